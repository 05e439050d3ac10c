/*
 * Holds share content: text, bitmap, image URL, target URL and a fallback drawable resource id.
 */
package com.belsaria.lhxl.share.Private;

import android.graphics.Bitmap;

import com.belsaria.lhxl.R;

/**
 * 分享内容
 */
public class ShareModel {
    // 分享文字
    private String text;
    // 分享图片
    private Bitmap imageBitmap;
    // 分享图片的url
    private String imageUrl;
    // 点击跳转的url
    private String targetUrl;
    // 没有图片时使用的默认图片
    private int defaultImage = R.drawable.ic_launcher;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * A drawable resource id that defaults to the launcher icon, for use when no image is set.
     */
    public int getDefaultImage() {
        return defaultImage;
    }
}
