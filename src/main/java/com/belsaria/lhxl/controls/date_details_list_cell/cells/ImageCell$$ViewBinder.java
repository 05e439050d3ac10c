/*
 * ButterKnife binder for ImageCell: it finds the image view by id in the inflated layout, casts it
 * into the cell's field, and nulls that field again on unbind.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class ImageCell$$ViewBinder<T extends ImageCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.date_details_imageView, "field 'dateDetailsImageView'");
    target.dateDetailsImageView = finder.castView(view, R.id.date_details_imageView, "field 'dateDetailsImageView'");
  }

  @Override public void unbind(T target) {
    target.dateDetailsImageView = null;
  }
}
