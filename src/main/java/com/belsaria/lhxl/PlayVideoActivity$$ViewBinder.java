/*
 * Binds PlayVideoActivity's video view by id on bind and nulls it on unbind, which the activity
 * calls from onDestroy.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_video_videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.activity_video_videoView, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    // After this, the activity's null check in onDestroy is the only guard against using the view.
    target.mVideoView = null;
  }
}
