/*
 * Holds one album's row data: cover image path, album name, photo count, count of selected photos
 * and a selection flag. Only the flag can change after construction, and equality and hashing
 * depend on the album name alone.
 */
package com.belsaria.lhxl.controls;

/**
 * @explain 图片专辑列表模型
 */
public class PhotoAlbumListModel {
    private final String coverImage;
    private final String photoAlbumName;
    private final int photosTotal;
    private final int selectedPhotoTotal;
    /**
     * The only mutable field, so a list can move the selection between albums without rebuilding
     * models.
     */
    private boolean isSelected;

    public PhotoAlbumListModel(String coverImage, String photoAlbumName, int photosTotal, int selectedPhotoTotal, boolean isSelected) {
        this.coverImage = coverImage;
        this.photoAlbumName = photoAlbumName;
        this.photosTotal = photosTotal;
        this.selectedPhotoTotal = selectedPhotoTotal;
        this.isSelected = isSelected;
    }

    /**
     * For albums that start with nothing selected and are not marked.
     */
    public PhotoAlbumListModel(String coverImage, String photoAlbumName, int photosTotal) {
        this.coverImage = coverImage;
        this.photoAlbumName = photoAlbumName;
        this.photosTotal = photosTotal;
        this.selectedPhotoTotal = 0;
        this.isSelected = false;
    }

    //==========【Set..】===========================================================================

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    //==========【Get..】===========================================================================

    public String getCoverImage() {
        return coverImage;
    }

    public String getPhotoAlbumName() {
        return photoAlbumName;
    }

    public int getPhotosTotal() {
        return photosTotal;
    }

    public int getSelectedPhotoTotal() {
        return selectedPhotoTotal;
    }

    public boolean isSelected() {
        return isSelected;
    }

    //==========【转换、判断、验证】=================================================================

    @Override
    public String toString() {
        return "PhotoAlbumListModel{" +
                "coverImage='" + coverImage + '\'' +
                ", photoAlbumName='" + photoAlbumName + '\'' +
                ", photosTotal=" + photosTotal +
                ", selectedPhotoTotal=" + selectedPhotoTotal +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoAlbumListModel that = (PhotoAlbumListModel) o;

        // Compares names only, and is null-safe. Two albums with the same name are equal whatever
        // their counts, cover or selection, and two null names are equal.
        return !(photoAlbumName != null ? !photoAlbumName.equals(that.photoAlbumName) : that.photoAlbumName != null);
    }

    @Override
    public int hashCode() {
        return photoAlbumName != null ? photoAlbumName.hashCode() : 0;
    }
}
