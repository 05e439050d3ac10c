/*
 * ButterKnife binder for ImageTextCell: it finds the image view and the content text view by id,
 * casts each into its field on the cell, and sets both fields to null on unbind.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class ImageTextCell$$ViewBinder<T extends ImageTextCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_details_imageView, "field 'dateDetailsImageView'");
    target.dateDetailsImageView = finder.castView(view, R.id.date_details_imageView, "field 'dateDetailsImageView'");
    // Like the image view lookup above, this fails and names the field if the layout lacks the
    // text view id.
    view = finder.findRequiredView(source, R.id.date_details_content_textView, "field 'dateDetailsContentTextView'");
    target.dateDetailsContentTextView = finder.castView(view, R.id.date_details_content_textView, "field 'dateDetailsContentTextView'");
  }

  @Override public void unbind(T target) {
    // Clearing both fields drops the cell's references to the views it no longer uses.
    target.dateDetailsImageView = null;
    target.dateDetailsContentTextView = null;
  }
}
