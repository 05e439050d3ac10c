/*
 * Connects the activity's annotated view fields to the views of its inflated layout, and releases
 * them again. bind runs once the layout is in place. It looks up each id in the source through the
 * finder and stores the cast result in the matching field of the target. unbind clears the same
 * nineteen fields, so the target no longer holds those views. Both methods read and write the
 * activity's package-visible fields directly, so the field names and types here must match the
 * @Bind declarations in the activity.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belsaria.lhxl.controls.DiaryRichMediaContentsControls;
import com.belsaria.lhxl.controls.PreloadingView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class DiaryDetailsActivity$$ViewBinder<T extends DiaryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs one lookup per field in a fixed sequence. When an id is absent from the source,
   * findRequiredView fails with an error that quotes the given description, such as "field
   * 'leftButton'". A layout missing any of these ids therefore stops binding at that field, and
   * the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    // castView converts the found View to the declared type of leftButton, here TextView. A layout
    // element of another type makes the cast fail instead of leaving a wrongly typed field.
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
    target.titlebarLayout = finder.castView(view, R.id.titlebar_layout, "field 'titlebarLayout'");
    view = finder.findRequiredView(source, R.id.weather_top_bg, "field 'weatherTopBg'");
    target.weatherTopBg = finder.castView(view, R.id.weather_top_bg, "field 'weatherTopBg'");
    view = finder.findRequiredView(source, R.id.write_diary_weather_layout, "field 'writeDiaryWeatherLayout'");
    target.writeDiaryWeatherLayout = finder.castView(view, R.id.write_diary_weather_layout, "field 'writeDiaryWeatherLayout'");
    view = finder.findRequiredView(source, R.id.posts_contents_controls, "field 'postsContentsControls'");
    // The cast target is the app's own DiaryRichMediaContentsControls, so the layout must declare
    // that custom control under this id.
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
    view = finder.findRequiredView(source, R.id.diary_screen_shot_layout, "field 'diaryScreenShotLayout'");
    target.diaryScreenShotLayout = finder.castView(view, R.id.diary_screen_shot_layout, "field 'diaryScreenShotLayout'");
    view = finder.findRequiredView(source, R.id.save_in_local_button, "field 'saveInLocalButton'");
    target.saveInLocalButton = finder.castView(view, R.id.save_in_local_button, "field 'saveInLocalButton'");
    view = finder.findRequiredView(source, R.id.sina_share_button, "field 'sinaShareButton'");
    target.sinaShareButton = finder.castView(view, R.id.sina_share_button, "field 'sinaShareButton'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The activity calls fullScroll on this field from a click listener. That listener is
    // registered in onCreate only after bind has run, so the field is already set when a click
    // arrives.
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.preloadingView, "field 'preloadingView'");
    target.preloadingView = finder.castView(view, R.id.preloadingView, "field 'preloadingView'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the target no longer
   * references views of the old layout. After this call, any use of these fields by the target
   * meets null.
   */
  @Override public void unbind(T target) {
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
    target.diaryScreenShotLayout = null;
    target.saveInLocalButton = null;
    target.sinaShareButton = null;
    target.shareLayout = null;
    target.scrollView = null;
    target.preloadingView = null;
  }
}
