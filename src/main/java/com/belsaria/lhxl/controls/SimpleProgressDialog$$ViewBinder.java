/*
 * Finds the dialog's wheel and root layout by id, reporting the quoted field name if either is
 * missing, and casts them into its fields. unbind nulls both fields; SimpleProgressDialog's
 * onStart and onStop rely on them being set.
 */
package com.belsaria.lhxl.controls;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class SimpleProgressDialog$$ViewBinder<T extends SimpleProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  @Override public void unbind(T target) {
    target.progressWheel = null;
    target.rootLayout = null;
  }
}
