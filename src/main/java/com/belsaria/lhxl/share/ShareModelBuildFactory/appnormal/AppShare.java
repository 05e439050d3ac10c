/*
 * Carries the text and bitmap a caller wants to share; both are set in the constructor, exposed
 * only through getters, and the bitmap feeds the Weibo model builder.
 */
package com.belsaria.lhxl.share.ShareModelBuildFactory.appnormal;

import android.graphics.Bitmap;

public class AppShare {

    private String shareText;

    private Bitmap imageBitmap;

    public String getShareText() {
        return shareText;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public AppShare(final String shareText, final Bitmap bitmap) {
        this.shareText = shareText;
        this.imageBitmap = bitmap;
    }
}
