/*
 * Overlay that covers content while it loads, then shows a refresh icon on failure and goes away
 * on success. The AttributeSet constructor inflates the layout into this view, binds the four
 * child fields, applies the optional background attribute, makes the overlay swallow taps and
 * starts in the loading state. Callers then move between showLoading, showError and hide. A tap on
 * the refresh icon re-enters loading and forwards the tap to the listener set with
 * setRefreshButtonOnClickListener.
 */
package com.belsaria.lhxl.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.belsaria.lhxl.R;

/**
 * 自定义Preloading View
 */
public class PreloadingView extends LinearLayout {

    /**
     * Class simple name, used as the log tag when constructor setup throws.
     */
    private final String TAG = getClass().getSimpleName();

    @Bind(R.id.preloading_view)
    RelativeLayout preloadingView;
    @Bind(R.id.progressBar)
    RelativeLayout progressBar;
    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;
    @Bind(R.id.refresh_imageView)
    ImageView refreshImageView;

    public PreloadingView(Context context) {
        super(context);
    }

    public PreloadingView(Context context, final AttributeSet attrs) {
        super(context, attrs);


        // The typed array is recycled in the finally block whether or not the setup below throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreloadingView);

        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.control_preloading_view, this, true);

            // 绑定view
            ButterKnife.bind(this);

            // The background attribute may hold a drawable or a color, and a drawable wins.
            // Otherwise the color is applied unless it reads as the -1 default; as an int color -1
            // is opaque white (0xFFFFFFFF), so white follows the same path as no value.
            Drawable background = a.getDrawable(R.styleable.PreloadingView_preloadingBackground);
            if (background != null) {
                preloadingView.setBackgroundDrawable(background);
            } else {
                int backgroundColor = a.getColor(R.styleable.PreloadingView_preloadingBackground, -1);
                if (backgroundColor != -1) {
                    preloadingView.setBackgroundColor(backgroundColor);
                }
            }

            // An empty handler makes the overlay consume taps, so views beneath it get no clicks
            // while it is shown.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //禁止向下传递
                }
            });

            refreshImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps flagged as fast double clicks are dropped, and nothing happens without
                    // a listener. Otherwise the overlay switches back to loading first, so the
                    // listener's work can end it with showError or hide.
                    if (!FastDoubleClickTestTools.isFastDoubleClick() && refreshButtonOnClickListener != null) {
                        showLoading();
                        refreshButtonOnClickListener.onClick(v);
                    }
                }
            });


            // 默认为show状态
            showLoading();

        } catch (Exception ex) {
            // Setup failures are only logged, which can leave bound fields or the background
            // unset.
            DebugLog.e(TAG, ex.getLocalizedMessage());
        } finally {
            a.recycle();
        }
    }

    /**
     * Sends the color to the inner preloading_view container rather than to this LinearLayout, so
     * it needs the bound field.
     */
    @Override
    public void setBackgroundColor(int color) {
        preloadingView.setBackgroundColor(color);
    }

    /**
     * Hides the refresh icon with INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void showLoading() {
        setVisibility(VISIBLE);

        progressBar.setVisibility(VISIBLE);
        progressWheel.startSpinning();
        refreshImageView.setVisibility(INVISIBLE);
    }

    /**
     * strMessage is not used. The wheel is stopped and the refresh icon shown so the user can
     * retry.
     */
    public void showError(String strMessage) {
        setVisibility(VISIBLE);

        progressBar.setVisibility(INVISIBLE);
        progressWheel.stopSpinning();
        refreshImageView.setVisibility(VISIBLE);
    }

    public void hide() {
        hide(GONE);
    }

    /**
     * Only the overlay's visibility and the wheel change. Child visibilities stay as they were
     * until the next showLoading or showError resets them.
     */
    public void hide(int visibility) {
        setVisibility(visibility);
        progressWheel.stopSpinning();
    }

    public boolean isLodaing() {
        // True only when both the overlay and the progress container are VISIBLE. After hide the
        // first check fails, and after showError the second one does.
        return getVisibility() == VISIBLE && progressBar.getVisibility() == VISIBLE;
    }

    /**
     * Null until set, and while null, refresh taps do nothing.
     */
    private OnClickListener refreshButtonOnClickListener;

    public void setRefreshButtonOnClickListener(OnClickListener onClickListener) {
        this.refreshButtonOnClickListener = onClickListener;
    }
}
