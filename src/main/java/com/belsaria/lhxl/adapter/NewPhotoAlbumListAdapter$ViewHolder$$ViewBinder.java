/*
 * Links the album list's row holder to its layout: bind looks up seven required views by id and
 * assigns them to the holder's fields, and unbind sets the same seven fields back to null.
 */
package com.belsaria.lhxl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

public class NewPhotoAlbumListAdapter$ViewHolder$$ViewBinder<T extends NewPhotoAlbumListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is a plain View, so the found view is stored without a cast; the divider below is
    // handled the same way.
    view = finder.findRequiredView(source, R.id.current_selected_mark, "field 'currentSelectedMark'");
    target.currentSelectedMark = view;
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.icon_imageView, "field 'iconImageView'");
    view = finder.findRequiredView(source, R.id.name_textVeiw, "field 'nameTextVeiw'");
    target.nameTextVeiw = finder.castView(view, R.id.name_textVeiw, "field 'nameTextVeiw'");
    view = finder.findRequiredView(source, R.id.total_textView, "field 'totalTextView'");
    target.totalTextView = finder.castView(view, R.id.total_textView, "field 'totalTextView'");
    view = finder.findRequiredView(source, R.id.photo_info_layout, "field 'photoInfoLayout'");
    target.photoInfoLayout = finder.castView(view, R.id.photo_info_layout, "field 'photoInfoLayout'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    // Each findRequiredView call carries a message naming the field it fills, used when the id
    // cannot be found in the source.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Nulling every field drops the holder's hold on the row's views once it is no longer in use.
   */
  @Override public void unbind(T target) {
    target.currentSelectedMark = null;
    target.iconImageView = null;
    target.nameTextVeiw = null;
    target.totalTextView = null;
    target.photoInfoLayout = null;
    target.divider = null;
    target.rootLayout = null;
  }
}
