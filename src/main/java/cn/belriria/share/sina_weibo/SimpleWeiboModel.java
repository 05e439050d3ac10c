/*
 * Value object holding the text of a post and its own copy of the photo list. equals and hashCode
 * cover both fields, which lets the HashSet in SimpleSinaSendWeibo refuse a duplicate post.
 */
package cn.belriria.share.sina_weibo;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import java.util.ArrayList;
import java.util.List;

public class SimpleWeiboModel {
    private String text;
    private List<LocalPhoto> localPhotos = new ArrayList<>();

    public SimpleWeiboModel(String text, List<LocalPhoto> localPhotos) {
        this.text = text;
        // Copies the elements, so later changes to the caller's list do not affect this model; a
        // null list throws NullPointerException.
        this.localPhotos.addAll(localPhotos);
    }

    public String getText() {
        return text;
    }

    public List<LocalPhoto> getLocalPhotos() {
        // Returns the internal list itself, which the equality and hash of this model depend on.
        return localPhotos;
    }

    @Override
    public String toString() {
        StringBuilder imagesStringBuilder = new StringBuilder();
        for (int index = 0; index < localPhotos.size(); index ++) {
            imagesStringBuilder.append("\n    image" + index + " = " + localPhotos.get(index).getImage() + ", ");
        }
        return "\nSimpleWeiboModel{" +
                "\ntext='" + text + '\'' +
                ", \nlocalPhotos=[" + imagesStringBuilder.toString() +
                "\n]}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleWeiboModel that = (SimpleWeiboModel) o;

        // Both fields must match with null-safe checks; list equality uses LocalPhoto.equals and
        // depends on the order of the photos.
        return !(text != null ? !text.equals(that.text) : that.text != null)
                && !(localPhotos != null ? !localPhotos.equals(that.localPhotos) : that.localPhotos != null);

    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (localPhotos != null ? localPhotos.hashCode() : 0);
        return result;
    }
}
