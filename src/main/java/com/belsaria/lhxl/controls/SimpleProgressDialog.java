/*
 * Dialog on a transparent, title-less window that shows only a spinning wheel and ignores the Back
 * key. show builds the dialog, makes it non-cancelable and displays it. onCreate sets the layout
 * and binds the views, after which onStart shows the root and starts the wheel, and onStop hides
 * the root and stops the wheel.
 */
package com.belsaria.lhxl.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belsaria.lhxl.R;

/**
 * desc:SimpleProgressDialog 超简的ProgressDialog
 */
public class SimpleProgressDialog extends Dialog {

    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;

    public SimpleProgressDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        // A zero-alpha drawable replaces the theme's window background, so the screen behind shows
        // through around the wheel.
        ColorDrawable d = new ColorDrawable();
        d.setAlpha(0);
        getWindow().setBackgroundDrawable(d);
    }

    public static SimpleProgressDialog show(Context context) {
        SimpleProgressDialog dialog = new SimpleProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.control_progress_dialog);

        // 绑定view
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        rootLayout.setVisibility(View.VISIBLE);
        progressWheel.startSpinning();
    }

    @Override
    protected void onStop() {
        super.onStop();

        rootLayout.setVisibility(View.GONE);
        progressWheel.stopSpinning();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // No key reaches super.dispatchKeyEvent. Back is reported as handled and every other key
        // as unhandled.
        return !(event.getKeyCode() == KeyEvent.KEYCODE_BACK);
    }
}
