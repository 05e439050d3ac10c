/*
 * Looks up the progress wheel and root layout by id in the given source, casts them, and stores
 * them on the activity's fields; a missing required view fails the bind, and unbind clears both
 * references.
 */
package com.belsaria.lhxl.share.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;
import com.belsaria.lhxl.controls.ProgressWheel;

public class SinaWeiboShareActivity$$ViewBinder<T extends SinaWeiboShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Nulling the fields drops the view references, and both fields must stay visible to this
   * package so the binder can assign them.
   */
  @Override public void unbind(T target) {
    target.progressWheel = null;
    target.rootLayout = null;
  }
}
