/*
 * Mutable image description: URL (a local path while writing a diary), pixel size, and file size
 * in bytes. size has a setter but no getter in this class.
 */
package core_lib.domainbean_model.DiaryDetail;

import java.io.Serializable;

/**
 * 图片信息 (写日记时 imageUrl 是本地路径)
 */
public final class NewImageInfo implements Serializable {
    private String imageUrl;
    private int width;
    private int height;
    private long size;// 文件大小 (字节)

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
