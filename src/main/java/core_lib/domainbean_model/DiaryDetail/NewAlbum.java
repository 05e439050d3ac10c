/*
 * Wraps the medium-size image of a diary picture. RichMediaElement.getImage returns it, and it is
 * Serializable so it can travel inside DiaryInfo.
 */
package core_lib.domainbean_model.DiaryDetail;

import java.io.Serializable;

/**
 * 图片 (中图)
 */
public final class NewAlbum implements Serializable {
    private NewImageInfo mediumImage;

    public NewImageInfo getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(NewImageInfo mediumImage) {
        this.mediumImage = mediumImage;
    }
}
