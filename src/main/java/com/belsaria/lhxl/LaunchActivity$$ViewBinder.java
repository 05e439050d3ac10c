/*
 * Binds the single splashImage field of a LaunchActivity to the required splash_image view,
 * casting it to the field's type, and nulls it again on unbind.
 */
package com.belsaria.lhxl;

import android.view.View;

import butterknife.ButterKnife;

public class LaunchActivity$$ViewBinder<T extends com.belsaria.lhxl.LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'splashImage'");
    target.splashImage = finder.castView(view, R.id.splash_image, "field 'splashImage'");
  }

  @Override
  public void unbind(T target) {
    target.splashImage = null;
  }
}
