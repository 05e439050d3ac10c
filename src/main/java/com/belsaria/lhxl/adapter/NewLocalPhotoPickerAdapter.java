/*
 * Fills a three-column grid of local photos. Each row is sized as a square a third of the screen
 * wide, loaded with the photo's bitmap from disk, and marked when the photo is a GIF. Taps on the
 * image go to the one listener set through setOnPhotoClickListener.
 */
package com.belsaria.lhxl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.bumptech.glide.Glide;
import com.belsaria.lhxl.R;

import java.io.File;

public class NewLocalPhotoPickerAdapter extends SimpleBaseAdapterEx<LocalPhoto, NewLocalPhotoPickerAdapter.ViewHolder> {

    /**
     * Holds the cell's views; the binder writes these fields directly, so they stay
     * package-visible.
     */
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.icon_is_gif)
        ImageView iconIsGif;
        @Bind(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public NewLocalPhotoPickerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent, R.layout.cell_new_system_photo, NewLocalPhotoPickerAdapter.ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder holder, final LocalPhoto model, int position) {
        // Integer math: with a 1080 px screen and dpToPx(4) returning 12, each side is (1080 - 12)
        // / 3 = 356 px.
        int cellWidth = (OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(4)) / 3;
        ViewGroup.LayoutParams lp = holder.rootLayout.getLayoutParams();
        lp.width = cellWidth;
        lp.height = cellWidth;
        holder.rootLayout.setLayoutParams(lp);

        // Loads only when the path is non-empty and the file exists on disk; otherwise the image
        // view is cleared of a recycled cell's photo.
        Glide.clear(holder.image);
        if (!TextUtils.isEmpty(model.getImage())) {
            File imageFile = new File(model.getImage());
            if (imageFile.exists()) {
                Glide.with(getContext())
                        .load(imageFile)
                        .asBitmap()
                        .into(holder.image);
            }
        }

        // A new listener is set on each bind so the tap reports the model of the current position,
        // not the one from before the cell was recycled. The listener field is read at tap time,
        // so it may be set after binding.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPhotoClickListener) {
                    onPhotoClickListener.onClick(model);
                }
            }
        });

        // Set on every bind, since a recycled cell may still show the icon.
        holder.iconIsGif.setVisibility(model.isGif() ? View.VISIBLE : View.GONE);
    }

    /**
     * 照片点击事件监听
     */
    public interface OnPhotoClickListener {
        void onClick(LocalPhoto localPhoto);
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnPhotoClickListener onPhotoClickListener;

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }
}
