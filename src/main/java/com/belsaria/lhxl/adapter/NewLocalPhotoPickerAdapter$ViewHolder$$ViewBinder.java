/*
 * Connects the photo picker's row holder to its layout: bind finds each required view by id in the
 * source and stores it, cast, in the holder's package-visible field, and unbind drops those
 * references.
 */
package com.belsaria.lhxl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class NewLocalPhotoPickerAdapter$ViewHolder$$ViewBinder<T extends NewLocalPhotoPickerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field, so a missing view can be reported against it.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.icon_is_gif, "field 'iconIsGif'");
    target.iconIsGif = finder.castView(view, R.id.icon_is_gif, "field 'iconIsGif'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Clearing the fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.iconIsGif = null;
    target.rootLayout = null;
  }
}
