/*
 * Shows one picked local photo as a rounded card with a GIF badge and a delete button. The
 * constructor inflates the layout into itself, binds the views, starts the image load and wires
 * the button, and the photo stays fixed for the control's life. Deletion is only reported through
 * the optional listener, so the owner decides what removing the control means.
 */
package com.belsaria.lhxl.submit_rich_media.rich_media_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.R;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfImage;

import core_lib.global_data_cache.GlobalConstant;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RichMediaControlOfImage extends RelativeLayout implements IRichMediaControlOfImage {

  @Bind(R.id.image)
  ImageView image;

  @Bind(R.id.delete_button)
  ImageView deleteButton;

  @Bind(R.id.is_gif_icon)
  ImageView isGifIcon;

  /**
   * Optional, and stays null until setOnDeleteImageListener is called.
   */
  private OnDeleteImageListener onDeleteImageListener;

  private final LocalPhoto localPhoto;

  public RichMediaControlOfImage(Context context, LocalPhoto localPhoto) {
    super(context);

    // Attaching the layout as children of this RelativeLayout must happen before binding, or the
    // ids could not be found.
    LayoutInflater.from(getContext()).inflate(R.layout.controls_rich_media_of_image,
        this, true);
    ButterKnife.bind(this);

    this.localPhoto = localPhoto;

    // Loads the photo from its file path as a bitmap, center-cropped with 8 dp corners rounded on
    // all four sides and no margin, showing the placeholder shape while it loads.
    Glide.with(context)
        .load(new File(localPhoto.getImage()))
        .asBitmap()
        .placeholder(R.drawable.shape_date_details_item)
        .centerCrop()
        .transform(
            new CenterCrop(getContext()),
            new RoundedCornersTransformation(getContext(),
                SimpleDensityTools.dpToPx(8),
                0,
                RoundedCornersTransformation.CornerType.ALL))
        .into(image);

    // The same isGif flag also picks GIF or Image in getRichMediaType, so the badge and the
    // reported type always agree.
    isGifIcon.setVisibility(localPhoto.isGif() ? VISIBLE : GONE);

    deleteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if(onDeleteImageListener != null) {
          onDeleteImageListener.onDeleteImage();
        }
      }
    });
  }

  @Override
  public LocalPhoto getLocalPhoto() {
    return localPhoto;
  }

  @Override
  public GlobalConstant.RichMediaTypeEnum getRichMediaType() {
    // For example, a photo whose isGif is true reports GIF, and any other photo reports Image.
    return localPhoto.isGif() ? GlobalConstant.RichMediaTypeEnum.GIF :
        GlobalConstant.RichMediaTypeEnum.Image;
  }

  public void setOnDeleteImageListener(RichMediaControlOfImage.OnDeleteImageListener onDeleteImageListener) {
    this.onDeleteImageListener = onDeleteImageListener;
  }

  /**
   * The callback carries no arguments, so each listener must know which control it was attached
   * to.
   */
  public interface OnDeleteImageListener {
    void onDeleteImage();
  }

}
