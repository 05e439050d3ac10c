/*
 * Shows one local photo full screen over a black background, with back and choose buttons. The
 * constructor does all setup: it inflates and binds the layout, wires the buttons, and loads the
 * photo either as an animated GIF or as a zoomable still. Either button dismisses the popup, and
 * every dismissal clears Glide's memory cache through unbind.
 */
package com.belsaria.lhxl.controls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.belsaria.lhxl.R;
import com.tools.AppLayerTools;

import uk.co.senab.photoview.PhotoView;

public class BigPictureShowForLocalPhotoPopupWindow extends PopupWindow {

    public interface OnChooseButtonClickListener {
        void onChooseButtonClick();
    }

    @Bind(R.id.back_button)
    TextView backButton;
    @Bind(R.id.choose_button)
    TextView chooseButton;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.photoView)
    PhotoView photoView;
    @Bind(R.id.gifView)
    ImageView gifView;

    /**
     * Kept for unbind, which needs a context to reach Glide.
     */
    private Context context;

    public BigPictureShowForLocalPhotoPopupWindow(final Context context, LocalPhoto localPhoto, final OnChooseButtonClickListener onChooseButtonClickListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_big_picture_show_for_local_album, null);
        ButterKnife.bind(this, contentView);

        this.context = context;

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(contentView);
        // Width and height both match parent so the popup covers the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus off, the popup does not take key input; it closes through its own buttons.
        setFocusable(false);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.black));
        setBackgroundDrawable(dw);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Dismisses before calling the listener, so the popup is gone by the time the choice is
        // handled; a null listener just closes it.
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onChooseButtonClickListener) {
                    onChooseButtonClickListener.onChooseButtonClick();
                }
            }
        });

        // Only one of the two image views stays visible: GIFs play in gifView with the source data
        // cached on disk, and stills go to the zoomable photoView.
        if (localPhoto.isGif()) {
            photoView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(localPhoto.getImage())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(gifView);
        } else {
            gifView.setVisibility(View.GONE);
            photoView.setZoomable(true);
            Glide.with(context)
                    .load(localPhoto.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            // The parent call puts the drawable in the view first, so the
                            // adjustment runs on the loaded image.
                            super.onResourceReady(resource, animation);
                            AppLayerTools.adjustPhotoViewScaleType(resource, photoView);
                        }
                    });
        }
    }

    /**
     * Anchored as a drop-down to the given view.
     */
    public void show(View view) {
        showAsDropDown(view);
    }

    /**
     * Every dismissal, whether from either button or from elsewhere, also runs unbind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbind();
    }

    /**
     * Clears all of Glide's in-memory cache, not just this photo's; Glide requires this call on
     * the main thread.
     */
    public void unbind() {
        Glide.get(context).clearMemory();
    }

}
