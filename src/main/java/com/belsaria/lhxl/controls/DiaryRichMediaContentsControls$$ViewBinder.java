/*
 * Binds the rich-media control's single content container by id on bind, and clears the reference
 * on unbind.
 */
package com.belsaria.lhxl.controls;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class DiaryRichMediaContentsControls$$ViewBinder<T extends DiaryRichMediaContentsControls> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
  }

  /**
   * After this the control no longer holds the container.
   */
  @Override public void unbind(T target) {
    target.contentContainer = null;
  }
}
