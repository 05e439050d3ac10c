/*
 * Connects the success screen's three buttons (close, save image, share to Weibo) to the target's
 * fields. bind looks up each required view by id in the source and casts it before assigning it.
 * unbind clears all three fields.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class SendDiarySuccessActivity$$ViewBinder<T extends SendDiarySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
        view = finder.findRequiredView(source, R.id.save_image_button, "field 'saveImageButton'");
        target.saveImageButton = finder.castView(view, R.id.save_image_button, "field 'saveImageButton'");
        view = finder.findRequiredView(source, R.id.share_weibo_button, "field 'shareWeiboButton'");
        target.shareWeiboButton = finder.castView(view, R.id.share_weibo_button, "field 'shareWeiboButton'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to the views; after this the buttons
        // must not be used.
        target.closeButton = null;
        target.saveImageButton = null;
        target.shareWeiboButton = null;
    }
}
