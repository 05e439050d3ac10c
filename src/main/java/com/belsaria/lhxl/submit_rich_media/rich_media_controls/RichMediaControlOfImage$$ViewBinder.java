/*
 * Connects the image control's three view fields to the views inflated from its layout by id, and
 * clears them again on unbind, so it must run after the layout is inflated.
 */
package com.belsaria.lhxl.submit_rich_media.rich_media_controls;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class RichMediaControlOfImage$$ViewBinder<T extends RichMediaControlOfImage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain image, delete_button and is_gif_icon.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.is_gif_icon, "field 'isGifIcon'");
    target.isGifIcon = finder.castView(view, R.id.is_gif_icon, "field 'isGifIcon'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references means the control must not use these fields after unbind.
    target.image = null;
    target.deleteButton = null;
    target.isGifIcon = null;
  }
}
