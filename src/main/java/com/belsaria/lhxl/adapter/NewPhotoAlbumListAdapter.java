/*
 * Shows the device's photo albums as list rows. Each row gets a cover image, album name and photo
 * count from a PhotoAlbumListModel, with a mark on the selected album and a divider between rows.
 */
package com.belsaria.lhxl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.bumptech.glide.Glide;
import com.belsaria.lhxl.R;
import com.belsaria.lhxl.controls.PhotoAlbumListModel;

public class NewPhotoAlbumListAdapter extends SimpleBaseAdapterEx<PhotoAlbumListModel, NewPhotoAlbumListAdapter.ViewHolder> {

    static class ViewHolder {
        @Bind(R.id.current_selected_mark)
        View currentSelectedMark;
        @Bind(R.id.icon_imageView)
        ImageView iconImageView;
        @Bind(R.id.name_textVeiw)
        TextView nameTextVeiw;
        @Bind(R.id.total_textView)
        TextView totalTextView;
        @Bind(R.id.photo_info_layout)
        RelativeLayout photoInfoLayout;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public NewPhotoAlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row creation and holder reuse go through the base class, which is given the cell layout
        // and the holder type.
        return super.getView(position, convertView, parent, R.layout.cell_new_photo_album_list, ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder holder, final PhotoAlbumListModel model, int position) {
        // Set on every bind so a recycled row does not keep another album's mark.
        holder.currentSelectedMark.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
        // The cover is cropped to fill the icon and faded in.
        Glide.with(getContext())
                .load(model.getCoverImage())
                .centerCrop()
                .crossFade()
                .into(holder.iconImageView);
        holder.nameTextVeiw.setText(model.getPhotoAlbumName());
        // Concatenating with an empty string makes the count a CharSequence; TextView.setText(int)
        // would instead treat the number as a string resource id.
        holder.totalTextView.setText("" + model.getPhotosTotal());
        // The last row hides its divider, so dividers appear only between rows.
        holder.divider.setVisibility(isLastCell(position) ? View.GONE : View.VISIBLE);
    }
}
