/*
 * One element of a diary's content. mediaType says which payload applies: text, image or gif.
 * DateCellUtil checks mediaType, and an element that is neither Text nor Image counts as neither.
 * gif has no setter, unlike the other fields.
 */
package core_lib.domainbean_model.DiaryDetail;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

/**
 * 日记中的一个富媒体元素 (文本 / 图片 / GIF)
 */
public final class RichMediaElement implements Serializable {
    private GlobalConstant.RichMediaTypeEnum mediaType;
    private String text;
    private NewAlbum image;
    private NewGifInfo gif;

    public GlobalConstant.RichMediaTypeEnum getMediaType() {
        return mediaType;
    }

    public void setMediaType(GlobalConstant.RichMediaTypeEnum mediaType) {
        this.mediaType = mediaType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public NewAlbum getImage() {
        return image;
    }

    public void setImage(NewAlbum image) {
        this.image = image;
    }

    public NewGifInfo getGif() {
        return gif;
    }
}
