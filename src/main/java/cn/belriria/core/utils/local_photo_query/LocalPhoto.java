/*
 * Holds one device image as an Android Parcelable. Name, file paths, byte size, pixel size and a
 * GIF flag are fixed when it is built, while the server ID and the selection flag can change.
 * Equality and hash code depend only on the image path, so two objects built from the same file
 * compare equal even when their selection or server ID differ. writeToParcel and the Parcel
 * constructor handle the same nine fields in the same order, and CREATOR links that constructor to
 * Android's unparceling.
 */
package cn.belriria.core.utils.local_photo_query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机里的图片 Model
 */

public class LocalPhoto implements Parcelable {
    /**
     * 手机里的图片上传到服务器获得的ID
     */
    private String photoIdFromServer;

    private final String name;
    /**
     * Stored as given and ignored by equals; the query tools in this package always pass an empty
     * string here.
     */
    private final String thumbnail; // File
    private final String image; // File
    private final long size;

    /**
     * 是否选中
     */
    private boolean isChecked;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 图片的高度和宽度
     */
    private int height, width;

    public boolean isGif() {
        return isGif;
    }

    /**
     * Gif Flag
     */
    private boolean isGif;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only the selection flag changes; equals and hashCode ignore it, so toggling does not move a
     * photo within a HashSet or HashMap.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * @param name      图片的名称
     * @param thumbnail 缩略图地址
     * @param image     图片地址
     * @param size      图片的大小
     * @param height    图片的高度
     * @param width     图片的宽度
     */
    public LocalPhoto(String name, String thumbnail, String image, long size, int height, int width) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.image = image;
        this.size = size;
        this.height = height;
        this.width = width;
        // The test is case-sensitive and checks only the path suffix: "/a/b.gif" gives true,
        // "/a/b.GIF" gives false. Because endsWith is called on image, image must not be null
        // here.
        this.isGif = image.endsWith(".gif");
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public long getSize() {
        return size;
    }

    public String getPhotoIdFromServer() {
        return photoIdFromServer;
    }

    public void setPhotoIdFromServer(String photoIdFromServer) {
        this.photoIdFromServer = photoIdFromServer;
    }

    @Override
    public String toString() {
        return "LocalPhoto{" +
                "photoIdFromServer='" + photoIdFromServer + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", image='" + image + '\'' +
                ", size=" + size +
                ", isChecked=" + isChecked +
                ", isGif=" + isGif +
                ", height=" + height +
                ", width=" + width +
                '}';
    }

    /**
     * 判断两个对象是否相同
     * 不能只是判断name
     * 最后采用是否和image相同来判断
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalPhoto that = (LocalPhoto) o;

        // Two null paths count as equal; name, size, dimensions and flags play no part.
        return (image != null) ? image.equals(that.image) : (that.image == null);
    }

    @Override
    public int hashCode() {
        return (image != null) ? image.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in LocalPhoto(Parcel) field by field; changing only
        // one side garbles every later value.
        dest.writeString(this.photoIdFromServer);
        dest.writeString(this.name);
        dest.writeString(this.thumbnail);
        dest.writeString(this.image);
        dest.writeLong(this.size);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    /**
     * isGif is read back from the parcel rather than recomputed from image.
     */
    protected LocalPhoto(Parcel in) {
        this.photoIdFromServer = in.readString();
        this.name = in.readString();
        this.thumbnail = in.readString();
        this.image = in.readString();
        this.size = in.readLong();
        this.isChecked = in.readByte() != 0;
        this.isGif = in.readByte() != 0;
        this.height = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Android finds this public static field by name when it rebuilds LocalPhoto objects and
     * arrays from a Parcel.
     */
    public static final Creator<LocalPhoto> CREATOR = new Creator<LocalPhoto>() {
        @Override
        public LocalPhoto createFromParcel(Parcel source) {
            return new LocalPhoto(source);
        }

        @Override
        public LocalPhoto[] newArray(int size) {
            return new LocalPhoto[size];
        }
    };
}
