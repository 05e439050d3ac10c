/*
 * Connects a TitleBar's title text view, left and right buttons and root layout to the views with
 * those ids in its inflated layout. The finder reports the quoted field description if a view is
 * missing, then casts it to the field's type. unbind nulls all four fields, and TitleBar's setters
 * dereference them, so they are for use only while bound.
 */
package com.belsaria.lhxl.controls;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class TitleBar$$ViewBinder<T extends TitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Must list the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.rootLayout = null;
  }
}
