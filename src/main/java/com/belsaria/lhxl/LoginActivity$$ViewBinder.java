/*
 * Binds LoginActivity's weibo login button by id on bind and clears it on unbind, so the activity
 * must be bound before it reads that field.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain this button.
    view = finder.findRequiredView(source, R.id.wiebo_login_button, "field 'wieboLoginButton'");
    target.wieboLoginButton = finder.castView(view, R.id.wiebo_login_button, "field 'wieboLoginButton'");
  }

  @Override public void unbind(T target) {
    target.wieboLoginButton = null;
  }
}
