/*
 * Looks up each of the seven views the photo picker uses by id, casts it to the field's declared
 * type and assigns it; unbind nulls all seven. Every lookup is required, so a layout missing any
 * of these ids fails during binding, and the fields after it stay unset.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewLocalPhotoPakerActivity$$ViewBinder<T extends NewLocalPhotoPakerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is assigned to its field before the next
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.popupwindow_show_mark, "field 'popupwindowShowMark'");
    // No cast here because the field is declared as a plain View; the activity only uses it as the
    // anchor for its popup window.
    target.popupwindowShowMark = view;
    view = finder.findRequiredView(source, R.id.titlebar_background, "field 'titlebarBackground'");
    // castView converts the found view to the field's type, so the layout element for each id must
    // match the type declared in the activity.
    target.titlebarBackground = finder.castView(view, R.id.titlebar_background, "field 'titlebarBackground'");
    view = finder.findRequiredView(source, R.id.title_checkBox, "field 'titleCheckBox'");
    target.titleCheckBox = finder.castView(view, R.id.title_checkBox, "field 'titleCheckBox'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.photo_gridView, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.photo_gridView, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.photo_album_listView, "field 'photoAlbumListView'");
    target.photoAlbumListView = finder.castView(view, R.id.photo_album_listView, "field 'photoAlbumListView'");
    view = finder.findRequiredView(source, R.id.photo_album_list_layout, "field 'photoAlbumListLayout'");
    target.photoAlbumListLayout = finder.castView(view, R.id.photo_album_list_layout, "field 'photoAlbumListLayout'");
  }

  /**
   * Nulling every field drops the activity's references to its views; any use after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.popupwindowShowMark = null;
    target.titlebarBackground = null;
    target.titleCheckBox = null;
    target.leftButton = null;
    target.photoGridView = null;
    target.photoAlbumListView = null;
    target.photoAlbumListLayout = null;
  }
}
