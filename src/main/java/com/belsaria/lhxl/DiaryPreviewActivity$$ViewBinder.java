/*
 * Wires the fifteen view fields of a DiaryPreviewActivity to views looked up by resource id, and
 * clears them again. bind runs against one inflated layout: for each field it asks the finder for
 * the required view under source, then casts it to the field's declared type. Each call passes a
 * field description that appears in the error if the view is missing or has the wrong type. unbind
 * sets the same fields back to null, dropping the activity's references to those views.
 */
package com.belsaria.lhxl;

import android.view.View;

import butterknife.ButterKnife;

public class DiaryPreviewActivity$$ViewBinder<T extends com.belsaria.lhxl.DiaryPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view only until it is cast into its field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field below
    // is non-null once bind completes, and a layout lacking any of these ids stops binding at that
    // id.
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
    // This field has the custom DiaryRichMediaContentsControls type, so the layout entry for this
    // id must be that control or a subclass, or castView fails.
    view = finder.findRequiredView(source, R.id.posts_contents_controls, "field 'postsContentsControls'");
    target.postsContentsControls = finder.castView(view, R.id.posts_contents_controls, "field 'postsContentsControls'");
    view = finder.findRequiredView(source, R.id.star_event_name_textView, "field 'starEventNameTextView'");
    target.starEventNameTextView = finder.castView(view, R.id.star_event_name_textView, "field 'starEventNameTextView'");
    view = finder.findRequiredView(source, R.id.star_event_content_textView, "field 'starEventContentTextView'");
    target.starEventContentTextView = finder.castView(view, R.id.star_event_content_textView, "field 'starEventContentTextView'");
    view = finder.findRequiredView(source, R.id.author_textView, "field 'authorTextView'");
    target.authorTextView = finder.castView(view, R.id.author_textView, "field 'authorTextView'");
    view = finder.findRequiredView(source, R.id.ad_imageView, "field 'adImageView'");
    target.adImageView = finder.castView(view, R.id.ad_imageView, "field 'adImageView'");
    view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.ad_textView, "field 'adTextView'");
    target.adTextView = finder.castView(view, R.id.ad_textView, "field 'adTextView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.weater_and_write_layout, "field 'weaterAndWriteLayout'");
    target.weaterAndWriteLayout = finder.castView(view, R.id.weater_and_write_layout, "field 'weaterAndWriteLayout'");
    // diaryScreenShotLayout is the view the send button later captures as one bitmap.
    view = finder.findRequiredView(source, R.id.diary_screen_shot_layout, "field 'diaryScreenShotLayout'");
    target.diaryScreenShotLayout = finder.castView(view, R.id.diary_screen_shot_layout, "field 'diaryScreenShotLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, in the same order, so a binding added above needs a
    // matching line here.
    target.leftButton = null;
    target.rightButton = null;
    target.titlebarLayout = null;
    target.weatherTopBg = null;
    target.writeDiaryWeatherLayout = null;
    target.postsContentsControls = null;
    target.starEventNameTextView = null;
    target.starEventContentTextView = null;
    target.authorTextView = null;
    target.adImageView = null;
    target.adLayout = null;
    target.adTextView = null;
    target.bottomLayout = null;
    target.weaterAndWriteLayout = null;
    target.diaryScreenShotLayout = null;
  }
}
