/*
 * Connects the send-diary screen's two buttons to its fields. bind finds each required view by id
 * in the source, casts it to the field's type and stores it on the target. unbind sets both fields
 * back to null so the target no longer holds the views.
 */
package com.belsaria.lhxl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class SendDiaryActivity$$ViewBinder<T extends SendDiaryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, so a missing close_button or send_button id is reported
        // against closeButton or sendButton.
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
        view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
        target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    }
    @Override
    public void unbind(T target) {
        target.closeButton = null;
        target.sendButton = null;
    }
}
