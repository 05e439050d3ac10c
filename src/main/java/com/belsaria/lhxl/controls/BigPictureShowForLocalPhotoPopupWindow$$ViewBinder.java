/*
 * Connects the full-screen local photo popup to its content layout. bind finds the back and choose
 * buttons, the root layout, the zoomable photo view and the GIF view by id and assigns them to the
 * popup's fields, and unbind nulls all five.
 */
package com.belsaria.lhxl.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

import uk.co.senab.photoview.PhotoView;

public class BigPictureShowForLocalPhotoPopupWindow$$ViewBinder<T extends BigPictureShowForLocalPhotoPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.choose_button, "field 'chooseButton'");
    target.chooseButton = finder.castView(view, R.id.choose_button, "field 'chooseButton'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // Both image views are looked up here even though the popup shows only one of them per photo.
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.gifView, "field 'gifView'");
    target.gifView = finder.castView(view, R.id.gifView, "field 'gifView'");
  }

  /**
   * Releases the popup's references to its views.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.chooseButton = null;
    target.rootLayout = null;
    target.photoView = null;
    target.gifView = null;
  }
}
