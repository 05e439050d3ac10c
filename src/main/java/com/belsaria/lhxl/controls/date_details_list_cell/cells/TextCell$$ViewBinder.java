/*
 * ButterKnife binder for TextCell: it finds the content text view by id, casts it into the cell's
 * field, and clears the field on unbind.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class TextCell$$ViewBinder<T extends TextCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This fails, naming the field, if the inflated text layout has no view with this id.
    view = finder.findRequiredView(source, R.id.date_details_content_textView, "field 'dateDetailsContentTextView'");
    target.dateDetailsContentTextView = finder.castView(view, R.id.date_details_content_textView, "field 'dateDetailsContentTextView'");
  }

  @Override public void unbind(T target) {
    target.dateDetailsContentTextView = null;
  }
}
