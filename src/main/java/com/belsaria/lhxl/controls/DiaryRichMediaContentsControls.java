/*
 * Renders a diary entry's contents as a vertical stack of views. bind clears what is shown, then
 * walks the entry's rich-media elements in order: each text element becomes a selectable text
 * view, and each image or GIF element becomes a sized, rounded image. The image height follows the
 * element's aspect ratio against a width derived from the screen. unbind empties both the copied
 * element list and the container.
 */
package com.belsaria.lhxl.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.R;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @explain 日记中的富媒体控件
 */

public class DiaryRichMediaContentsControls extends BaseControl<DiaryInfo> {

    @Bind(R.id.content_container)
    LinearLayout contentContainer;

    private final String TAG = getClass().getSimpleName();

    /**
     * Copy of the elements last bound; cleared and refilled on each bind and emptied on unbind.
     */
    private final List<RichMediaElement> richMediaElementList = new ArrayList<>();

    public DiaryRichMediaContentsControls(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.control_diary_rich_media_contents, this);
        ButterKnife.bind(this);
    }

    public DiaryRichMediaContentsControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.control_diary_rich_media_contents, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(DiaryInfo model) {
        // Clearing first means binding again, as when a list row is reused, replaces earlier
        // content instead of appending to it.
        richMediaElementList.clear();
        contentContainer.removeAllViews();

        richMediaElementList.addAll(model.getContents());

        for (RichMediaElement richMediaElement : richMediaElementList) {
            switch (richMediaElement.getMediaType()) {
                case Text:
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.diary_content_of_text, contentContainer, false);
                    // Focusable in touch mode together with selectable text lets readers select
                    // and copy the entry's text.
                    textView.setFocusableInTouchMode(true);
                    textView.setTextIsSelectable(true);
                    textView.setText(richMediaElement.getText());
                    contentContainer.addView(textView);
                    break;
                case GIF:
                case Image:
                    // GIF and image elements share one layout; the GIF case differs only in the
                    // shown icon and in where the size and URL come from.
                    View rootLayout = LayoutInflater.from(getContext()).inflate(R.layout.diary_content_of_image, contentContainer, false);
                    ImageView imageView = (ImageView) rootLayout.findViewById(R.id.imageView);
                    ImageView isGifIcon = (ImageView) rootLayout.findViewById(R.id.is_gif_icon);

                    // The image spans the screen width less 58 dp; for a 1080 px screen where
                    // dpToPx(58) returns 174, the width is 906 px.
                    int imageViewWidth = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(58);
                    int imageViewHeight = 0;
                    String imageUrl = "";
                    if (richMediaElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                        // A zero width or height leaves no usable ratio, so the height falls back
                        // to 75% of the width: 75 * 906 / 100 = 679 px. The URL is assigned only
                        // in the else branch.
                        if (richMediaElement.getGif().getHeight() == 0 || richMediaElement.getGif().getWidth() == 0) {
                            imageViewHeight = 75 * imageViewWidth / 100;
                        } else {
                            // Multiplying before dividing keeps integer precision: a 600x400 GIF
                            // at width 906 gives 400 * 906 / 600 = 604 px.
                            imageViewHeight = richMediaElement.getGif().getHeight() * imageViewWidth / richMediaElement.getGif().getWidth();
                            imageUrl = richMediaElement.getGif().getGifCoverImage();
                        }

                        isGifIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Still images are sized from their medium version, with the same zero
                        // check and ratio as GIFs.
                        if (richMediaElement.getImage().getMediumImage().getHeight() == 0 || richMediaElement.getImage().getMediumImage().getWidth() == 0) {
                            imageViewHeight = 75 * imageViewWidth / 100;
                        } else {
                            imageViewHeight = richMediaElement.getImage().getMediumImage().getHeight() * imageViewWidth / richMediaElement.getImage().getMediumImage().getWidth();
                            imageUrl = richMediaElement.getImage().getMediumImage().getImageUrl();
                        }
                        isGifIcon.setVisibility(View.GONE);
                    }

                    // Set before the view is added, so the first layout uses these sizes.
                    imageView.getLayoutParams().width = imageViewWidth;
                    imageView.getLayoutParams().height = imageViewHeight;

                    DebugLog.e(TAG, "图片信息 : width = " + imageViewWidth + ", height = " + imageViewHeight + ", url = " + imageUrl);

                    // Each image is center-cropped to the computed box and given 8 dp rounded
                    // corners on all sides, with a placeholder shown until it loads.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .crossFade()
                            .placeholder(R.drawable.shape_date_details_item)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CenterCrop(getContext()), new RoundedCornersTransformation(getContext(), SimpleDensityTools.dpToPx(8), 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(imageView);

                    contentContainer.addView(rootLayout);
                    break;
            }
        }
    }

    @Override
    public void unbind() {
        richMediaElementList.clear();
        contentContainer.removeAllViews();
    }
}
