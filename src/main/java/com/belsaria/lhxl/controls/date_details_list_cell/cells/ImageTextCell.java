/*
 * Shows a diary entry that has both an image and text. The constructor inflates the image-text
 * layout and then binds the two view fields. bind scans the contents for the first image element
 * and the first text element. It loads the image's medium URL through Glide, center-cropped with
 * 8dp corners rounded on the top edge only. The first text element's text goes into the content
 * text view.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.R;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能：
 * 日历详情 ListCell 类型为 ImageTextCell
 */
public class ImageTextCell extends BaseControl<DiaryInfo> {


  /**
   * The log tag is the runtime simple class name, so a subclass logs under its own name.
   */
  private final String TAG = getClass().getSimpleName();

  @Bind(R.id.date_details_imageView)
  ImageView dateDetailsImageView;
  @Bind(R.id.date_details_content_textView)
  TextView dateDetailsContentTextView;

  public ImageTextCell(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.control_image_text_date_cell, this);
    ButterKnife.bind(this);
  }

  @Override
  public void bind(DiaryInfo diaryInfo) {

    List<RichMediaElement> contents = diaryInfo.getContents();
    // Both indexes start at contents.size(), one past the end. If no element of a type is found,
    // the later get for it throws IndexOutOfBoundsException.
    int imageIndex = contents.size();
    int textIndex = contents.size();
    // 媒体类型编码：2 为图片，1 为文字
    for (int i = 0; i < contents.size(); i++) {
      if (contents.get(i).getMediaType().getCode() == GlobalConstant.RichMediaTypeEnum.Image.getCode()) {
        imageIndex = i;
        break;
      }
    }
    for (int i = 0; i < contents.size(); i++) {
      if (contents.get(i).getMediaType().getCode() == GlobalConstant.RichMediaTypeEnum.Text.getCode()) {
        textIndex = i;
        break;
      }
    }
    RichMediaElement imageElement = contents.get(imageIndex);
    DebugLog.e(TAG,imageElement.getImage().getMediumImage().getImageUrl());
    // Only the top corners are rounded here, unlike ImageCell, which rounds all four.
    Glide.with(getContext())
        .load(imageElement.getImage().getMediumImage().getImageUrl())
        .bitmapTransform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext
            (), SimpleDensityTools.dpToPx(8), 0, RoundedCornersTransformation.CornerType.TOP))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.shape_date_details_item)
        .into(dateDetailsImageView);

    // Only the first text element is shown; later text elements are ignored.
    RichMediaElement text = contents.get(textIndex);
    dateDetailsContentTextView.setText(text.getText());
  }

  @Override
  public void unbind() {

  }


}
