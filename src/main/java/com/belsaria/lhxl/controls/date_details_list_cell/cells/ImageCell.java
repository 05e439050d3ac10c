/*
 * Shows a diary entry's first content element as an image. The constructor inflates the image
 * layout into the cell and then binds the view field. bind loads that element's medium image URL
 * through Glide into the image view. The image is center-cropped, gets 8dp rounded corners on all
 * sides and is cached on disk, with a placeholder drawable shown while it loads.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.R;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能：
 * 日历详情 ListCell 类型为 ImageCell
 */
public class ImageCell extends BaseControl<DiaryInfo> {


  @Bind(R.id.date_details_imageView)
  ImageView dateDetailsImageView;

  public ImageCell(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.control_image_date_cell, this);
    // Binding must follow inflation, because ButterKnife looks the image view up in the hierarchy
    // that inflate just attached.
    ButterKnife.bind(this);
  }

  @Override
  public void bind(DiaryInfo diaryInfo) {
    List<RichMediaElement> contents = diaryInfo.getContents();
    // The first element is taken to be the image; an empty contents list makes get(0) throw
    // IndexOutOfBoundsException.
    RichMediaElement richMediaElement = contents.get(0);
    // The rounded-corner transform uses an 8dp radius converted to pixels and a margin of 0.
    Glide.with(getContext())
        .load(richMediaElement.getImage().getMediumImage().getImageUrl())
        .bitmapTransform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext
            (), SimpleDensityTools.dpToPx(8)  , 0, RoundedCornersTransformation.CornerType.ALL))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.shape_date_details_item)
        .into(dateDetailsImageView);

  }

  @Override
  public void unbind() {

  }


}
