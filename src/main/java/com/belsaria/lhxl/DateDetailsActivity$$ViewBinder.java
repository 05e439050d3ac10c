/*
 * Copies twelve views from an inflated hierarchy into the matching fields of a
 * DateDetailsActivity, and later clears them again. For each field, bind first looks the view up
 * by its id and then casts it to the field's declared type, so the fields are filled in the order
 * listed here. Butter Knife finds this class by its name when the activity calls
 * ButterKnife.bind(this), so that call has to come after the layout has been set.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranovel.xlistview.XListView;

import com.belsaria.lhxl.controls.PreloadingView;

public class DateDetailsActivity$$ViewBinder<T extends DateDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids stops
   * binding with an error quoting the field's description string; the castView call after it
   * reports the same description when the view is not of the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_icon, "field 'titleIcon'");
    target.titleIcon = finder.<ImageView>castView(view, R.id.title_icon, "field 'titleIcon'");
    view = finder.findRequiredView(source, R.id.date_month_textView, "field 'dateMonthTextView'");
    target.dateMonthTextView = finder.<TextView>castView(view, R.id.date_month_textView, "field 'dateMonthTextView'");
    view = finder.findRequiredView(source, R.id.date_day_textView, "field 'dateDayTextView'");
    target.dateDayTextView = finder.<TextView>castView(view, R.id.date_day_textView, "field 'dateDayTextView'");
    view = finder.findRequiredView(source, R.id.date_title_layout, "field 'dateTitleLayout'");
    target.dateTitleLayout = finder.<RelativeLayout>castView(view, R.id.date_title_layout, "field 'dateTitleLayout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.<LinearLayout>castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.date_star_imageView, "field 'dateStarImageView'");
    target.dateStarImageView = finder.<ImageView>castView(view, R.id.date_star_imageView, "field 'dateStarImageView'");
    view = finder.findRequiredView(source, R.id.star_event_title_textView, "field 'starEventTitleTextView'");
    target.starEventTitleTextView = finder.<TextView>castView(view, R.id.star_event_title_textView, "field 'starEventTitleTextView'");
    view = finder.findRequiredView(source, R.id.star_event_content_textView, "field 'starEventContentTextView'");
    target.starEventContentTextView = finder.<TextView>castView(view, R.id.star_event_content_textView, "field 'starEventContentTextView'");
    view = finder.findRequiredView(source, R.id.star_event_layout, "field 'starEventLayout'");
    target.starEventLayout = finder.<LinearLayout>castView(view, R.id.star_event_layout, "field 'starEventLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The view is cast to XListView, so the layout must declare that widget class for the id
    // listView, not a plain ListView.
    target.listView = finder.<XListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.write_diary_button, "field 'writeDiaryButton'");
    target.writeDiaryButton = finder.<Button>castView(view, R.id.write_diary_button, "field 'writeDiaryButton'");
    view = finder.findRequiredView(source, R.id.preloadingView, "field 'preloadingView'");
    target.preloadingView = finder.<PreloadingView>castView(view, R.id.preloadingView, "field 'preloadingView'");
  }

  /**
   * Clears the same twelve fields, so the target no longer holds the views; any code that reads
   * them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.titleIcon = null;
    target.dateMonthTextView = null;
    target.dateDayTextView = null;
    target.dateTitleLayout = null;
    target.bottomLayout = null;
    target.dateStarImageView = null;
    target.starEventTitleTextView = null;
    target.starEventContentTextView = null;
    target.starEventLayout = null;
    target.listView = null;
    target.writeDiaryButton = null;
    target.preloadingView = null;
  }
}
