/*
 * Connects a PreloadingView's four view fields to children of its inflated layout, and later
 * clears them. bind looks up each id through the finder, which reports the quoted field
 * description if the view is missing, then casts it to the field's type. unbind sets the same four
 * fields back to null, so the target stops holding those views.
 */
package com.belsaria.lhxl.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class PreloadingView$$ViewBinder<T extends PreloadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_imageView, "field 'refreshImageView'");
    target.refreshImageView = finder.castView(view, R.id.refresh_imageView, "field 'refreshImageView'");
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.preloading_view, "field 'preloadingView'");
    target.preloadingView = finder.castView(view, R.id.preloading_view, "field 'preloadingView'");
  }

  /**
   * Mirrors bind field for field, so any field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.refreshImageView = null;
    target.progressWheel = null;
    target.progressBar = null;
    target.preloadingView = null;
  }
}
