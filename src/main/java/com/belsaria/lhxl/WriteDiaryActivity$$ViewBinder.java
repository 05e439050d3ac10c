/*
 * Binds the ten views that WriteDiaryActivity declares with @Bind to the matching ids of its
 * layout, and clears them again. bind handles one field per pair of calls: findRequiredView looks
 * up the id under source, then castView assigns it to the field's declared type, and the quoted
 * field name is used in the error message if the lookup or cast fails. unbind nulls the same ten
 * fields. Both lists must stay in step with the activity's @Bind fields and with the ids in its
 * layout.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WriteDiaryActivity$$ViewBinder<T extends com.belsaria.lhxl.WriteDiaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in onCreate, after setContentView, so every id must
   * already exist in activity_write_diary or the required lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls reuses the local view variable: the first call finds the view by id, and
    // the second call casts it to the field's type and stores it.
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
    target.titlebarLayout = finder.castView(view, R.id.titlebar_layout, "field 'titlebarLayout'");
    view = finder.findRequiredView(source, R.id.weather_top_bg, "field 'weatherTopBg'");
    target.weatherTopBg = finder.castView(view, R.id.weather_top_bg, "field 'weatherTopBg'");
    view = finder.findRequiredView(source, R.id.write_diary_weather_layout, "field 'writeDiaryWeatherLayout'");
    target.writeDiaryWeatherLayout = finder.castView(view, R.id.write_diary_weather_layout, "field 'writeDiaryWeatherLayout'");
    view = finder.findRequiredView(source, R.id.rich_media_contents_layout, "field 'richMediaContentsLayout'");
    target.richMediaContentsLayout = finder.castView(view, R.id.rich_media_contents_layout, "field 'richMediaContentsLayout'");
    view = finder.findRequiredView(source, R.id.weater_and_write_layout, "field 'weaterAndWriteLayout'");
    target.weaterAndWriteLayout = finder.castView(view, R.id.weater_and_write_layout, "field 'weaterAndWriteLayout'");
    view = finder.findRequiredView(source, R.id.add_image_button, "field 'addImageButton'");
    target.addImageButton = finder.castView(view, R.id.add_image_button, "field 'addImageButton'");
    view = finder.findRequiredView(source, R.id.complete_button, "field 'completeButton'");
    target.completeButton = finder.castView(view, R.id.complete_button, "field 'completeButton'");
    view = finder.findRequiredView(source, R.id.edit_toolbar, "field 'editToolbar'");
    target.editToolbar = finder.castView(view, R.id.edit_toolbar, "field 'editToolbar'");
  }

  /**
   * Drops the references to the views so the target no longer holds them. It nulls exactly the
   * fields that bind set.
   */
  @Override public void unbind(T target) {
    target.leftButton = null;
    target.rightButton = null;
    target.titlebarLayout = null;
    target.weatherTopBg = null;
    target.writeDiaryWeatherLayout = null;
    target.richMediaContentsLayout = null;
    target.weaterAndWriteLayout = null;
    target.addImageButton = null;
    target.completeButton = null;
    target.editToolbar = null;
  }
}
