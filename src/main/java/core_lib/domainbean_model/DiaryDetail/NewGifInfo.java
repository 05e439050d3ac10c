/*
 * GIF data: cover image URL and pixel size. There are no setters, so the values come from parsed
 * data.
 */
package core_lib.domainbean_model.DiaryDetail;

import java.io.Serializable;

/**
 * GIF 图片信息
 */
public final class NewGifInfo implements Serializable {
    private String gifCoverImage;// 封面图 url
    private int width;
    private int height;

    public String getGifCoverImage() {
        return gifCoverImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
