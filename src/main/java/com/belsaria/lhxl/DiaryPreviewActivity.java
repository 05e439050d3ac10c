/*
 * Shows a preview of one diary entry and turns it into a single screenshot for sending. Callers
 * build the launch Intent with the static factory, which stores the diary and an optional star
 * event as extras keyed by enum names; onCreate reads them back, builds the dated weather header
 * in code, fills in content, star event and author, and wires the two title-bar buttons. The send
 * button captures diaryScreenShotLayout as a bitmap; when ImageTools.checkBitmapHeight with 4500
 * returns true it shows a too-long notice, otherwise it saves the image and opens
 * SendDiaryActivity. The progress dialog shown for sending is dismissed on the failure, too-long
 * and send paths and released in onDestroy.
 */
package com.belsaria.lhxl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SimpleScreenShot;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.controls.ActionSheet;
import com.belsaria.lhxl.controls.DiaryRichMediaContentsControls;
import com.tools.AppLayerTools;
import com.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.StarEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 日记预览Activity
 */
public class DiaryPreviewActivity extends ExAppCompatActivity {

    /**
     * 获取一个可以直接启动的Intent
     */
    public static Intent newActivityIntentWithDiaryInfoAndStarEvent(Context context, DiaryInfo diaryInfo, StarEvent starEvent)
            throws SimpleIllegalArgumentException {
        // diaryInfo is required because onCreate reads its date and author without null checks;
        // only starEvent may be null.
        if (context == null || diaryInfo == null) {
            throw new SimpleIllegalArgumentException("入参 context | diaryInfo 不能为空.");
        }
        Intent intent = new Intent(context, DiaryPreviewActivity.class);
        intent.putExtra(IntentExtraKeyEnum.DiaryInfo.name(), diaryInfo);
        // The StarEvent extra is written only when present, which is why onCreate tests hasExtra
        // before reading it and otherwise leaves starEvent null.
        if (starEvent != null) {
            intent.putExtra(IntentExtraKeyEnum.StarEvent.name(), starEvent);
        }
        return intent;
    }

    /**
     * Log tag taken from the runtime class name, used by the log line in onDestroy.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * The bound fields are package-private because the generated ViewBinder in the same package
     * assigns and clears them directly.
     */
    @Bind(R.id.left_button)
    TextView leftButton;
    @Bind(R.id.right_button)
    TextView rightButton;
    @Bind(R.id.titlebar_layout)
    RelativeLayout titlebarLayout;
    @Bind(R.id.weather_top_bg)
    ImageView weatherTopBg;
    @Bind(R.id.write_diary_weather_layout)
    RelativeLayout writeDiaryWeatherLayout;
    @Bind(R.id.posts_contents_controls)
    DiaryRichMediaContentsControls postsContentsControls;
    @Bind(R.id.star_event_name_textView)
    TextView starEventNameTextView;
    @Bind(R.id.star_event_content_textView)
    TextView starEventContentTextView;
    @Bind(R.id.author_textView)
    TextView authorTextView;
    @Bind(R.id.ad_imageView)
    ImageView adImageView;
    @Bind(R.id.ad_layout)
    LinearLayout adLayout;
    @Bind(R.id.ad_textView)
    TextView adTextView;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.weater_and_write_layout)
    RelativeLayout weaterAndWriteLayout;
    @Bind(R.id.diary_screen_shot_layout)
    LinearLayout diaryScreenShotLayout;

    // 一篇日记所需要的全部信息
    private DiaryInfo diaryInfo;
    // Star事件，可能为空
    private StarEvent starEvent;

    /**
     * The constant names serve as the extra keys, so the factory and onCreate share one spelling
     * for each key.
     */
    private enum IntentExtraKeyEnum {
        DiaryInfo,
        StarEvent,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_preview);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; from here on every @Bind field is set.
        ButterKnife.bind(this);

        /**
         * 使weatherTopBg获取焦点，而不是日记内容组件。
         * 第一行设置focusable，第二行设置focusable in touch mode，第三行请求获取焦点
         */
        weatherTopBg.setFocusable(true);
        weatherTopBg.setFocusableInTouchMode(true);
        weatherTopBg.requestFocus();

        // Relies on the DiaryInfo extra that the factory requires; it is read back with
        // getSerializableExtra because it was stored as a Serializable.
        diaryInfo = (DiaryInfo) getIntent().getSerializableExtra(IntentExtraKeyEnum.DiaryInfo.name());
        if (getIntent().hasExtra(IntentExtraKeyEnum.StarEvent.name())) {
            starEvent = (StarEvent) getIntent().getSerializableExtra(IntentExtraKeyEnum.StarEvent.name());
        }

        // 日记上部日期界面布局元素

        /**
         * 新建天气背景ImageView
         */
        ImageView weatherImage = new ImageView(this);
        // The id lets the date texts align to this image's right edge and lets the lower
        // background piece place itself BELOW it.
        weatherImage.setId(R.id.weatherImage);

        // Width leaves 58 dp of the screen width unused, split evenly by the CENTER_HORIZONTAL
        // rule below.
        int imageViewWidth = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(58);
        // Height keeps the 302:173 proportion of the width, multiplying before dividing so integer
        // truncation happens once; for example, a 1080 px screen where dpToPx gives 174, 519 and
        // 906 for 58, 173 and 302 yields width 906 and height 906 * 519 / 906 = 519.
        int imageViewHeight = imageViewWidth * SimpleDensityTools.dpToPx(173) / SimpleDensityTools.dpToPx(302);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
        layoutParams.topMargin = SimpleDensityTools.dpToPx(34);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherImage.setLayoutParams(layoutParams);

        /**
         * 使用Glide加载图片，设置占位图和缓存策略，并裁剪为圆角
         */
        Glide.with(this)
                .load(R.mipmap.default_weather)
                .crossFade()
                .placeholder(R.drawable.shape_date_details_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(
                        new CenterCrop(this),
                        new RoundedCornersTransformation(this, SimpleDensityTools.dpToPx(8), 0, RoundedCornersTransformation.CornerType.ALL)
                )
                .into(weatherImage);

        // As the first child added here it is drawn beneath the texts and background pieces added
        // after it.
        writeDiaryWeatherLayout.addView(weatherImage);

        /**
         * 新建月份month_TextView
         */
        TextView monthTextView = new TextView(this);
        monthTextView.setId(R.id.monthTextView);
        // Treats the diary date as epoch milliseconds and formats its two-digit month, such as 03,
        // in the device's default time zone.
        monthTextView.setText(new SimpleDateFormat("MM").format(new Date(diaryInfo.getDiaryDate())));
        monthTextView.setTextSize(46F);
        monthTextView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams monthTextViewLayoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        monthTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        // With no BELOW rule, the 116 dp top margin is measured from the top of
        // writeDiaryWeatherLayout; the 15 dp right margin insets the text from the image's right
        // edge.
        monthTextViewLayoutParam.setMargins(0, SimpleDensityTools.dpToPx(116), SimpleDensityTools.dpToPx(15), 0);
        monthTextView.setLayoutParams(monthTextViewLayoutParam);

        writeDiaryWeatherLayout.addView(monthTextView);

        /**
         * 新建 星期x
         */
        TextView weekAndDayTextView = new TextView(this);
        weekAndDayTextView.setId(R.id.weekAndDayTextView);
        weekAndDayTextView.setText(AppLayerTools.getWeekOfDate(diaryInfo.getDiaryDate()));
        weekAndDayTextView.setTextSize(20F);
        weekAndDayTextView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams weekAndDayTextViewLayoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        // Placed under the month text with the same ALIGN_RIGHT anchor and 15 dp inset, so both
        // lines end at the same right edge.
        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.BELOW, R.id.monthTextView);
        weekAndDayTextViewLayoutParam.setMargins(0, 0, SimpleDensityTools.dpToPx(15), 0);
        weekAndDayTextView.setLayoutParams(weekAndDayTextViewLayoutParam);

        writeDiaryWeatherLayout.addView(weekAndDayTextView);

        /**
         * 天气背景下半部分图片
         */
        ImageView weatherBGImageBelow = new ImageView(this);
        weatherBGImageBelow.setId(R.id.weatherBGImageBelow);
        weatherBGImageBelow.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_below));

        RelativeLayout.LayoutParams weatherBGImageLayoutParamsBelow = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The lower piece starts at the bottom of the weather image, and the upper piece is then
        // anchored ABOVE this one, so the two pieces meet at that boundary.
        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.BELOW, R.id.weatherImage);
        weatherBGImageBelow.setLayoutParams(weatherBGImageLayoutParamsBelow);

        writeDiaryWeatherLayout.addView(weatherBGImageBelow);

        /**
         * 天气背景上半部分图片
         */
        ImageView weatherBGImageUp = new ImageView(this);
        weatherBGImageUp.setId(R.id.weatherBGImageUp);
        weatherBGImageUp.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_up));

        RelativeLayout.LayoutParams weatherBGImageLayoutParamsUp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.ABOVE, R.id.weatherBGImageBelow);
        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherBGImageUp.setLayoutParams(weatherBGImageLayoutParamsUp);

        // Added after the weather image, so where the two overlap this piece is drawn on top.
        writeDiaryWeatherLayout.addView(weatherBGImageUp);

        /**
         * 绑定日记内容
         */
        postsContentsControls.bind(diaryInfo);

        /**
         * Star事件
         */
        if (starEvent != null) {
            // An empty title or content is shown as an empty string and its view hidden, so each
            // star-event line appears only when it has text.
            starEventNameTextView.setText(TextUtils.isEmpty(starEvent.getTitle()) ? "" : starEvent.getTitle());          // StarEvent
            starEventContentTextView.setText(TextUtils.isEmpty(starEvent.getContent()) ? "" : starEvent.getContent());    // StarEvent
            starEventNameTextView.setVisibility(TextUtils.isEmpty(starEvent.getTitle()) ? View.GONE : View.VISIBLE);
            starEventContentTextView.setVisibility(TextUtils.isEmpty(starEvent.getContent()) ? View.GONE : View.VISIBLE);
        } else {
            // Without a star event both lines are hidden whatever their layout defaults are.
            starEventNameTextView.setVisibility(View.GONE);
            starEventContentTextView.setVisibility(View.GONE);
        }

        /**
         * 日记作者
         */
        authorTextView.setText("by " + diaryInfo.getAuthor().getNickname());

        // 左上角返回按钮
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this activity from listActivities, where the send path adds it, before
                // closing.
                if (listActivities.contains(DiaryPreviewActivity.this)) {
                    listActivities.remove(DiaryPreviewActivity.this);
                }
                finish();
            }
        });

        // 右上角发送按钮
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 防止短时间内重复点击两次
                if (!FastDoubleClickTestTools.isFastDoubleClick()) {
                    SimpleProgressDialogTools.show(DiaryPreviewActivity.this);

                    // Captures diaryScreenShotLayout as one bitmap; a null result is treated as
                    // capture failure just below.
                    Bitmap diaryScreenShotBitmap = SimpleScreenShot.takeScrollViewLongBitmap(diaryScreenShotLayout);

                    if (diaryScreenShotBitmap == null) {
                        SimpleProgressDialogTools.dismiss(DiaryPreviewActivity.this);
                        Toast.makeText(DiaryPreviewActivity.this, "生成长图失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dialog is dismissed before the action sheet appears, so it does not stay
                    // over the notice.
                    if (ImageTools.checkBitmapHeight(diaryScreenShotBitmap, 4500)) {
                        // 如果高度超限，显示提示对话框
                        SimpleProgressDialogTools.dismiss(DiaryPreviewActivity.this);
                        showActionSheet();
                    } else {
                        try {
                            // Saves the bitmap and hands its path, with the diary, to
                            // SendDiaryActivity; any exception while saving or starting shows its
                            // message and keeps the user on the preview.
                            String imagePath = AppLayerTools.saveDiaryScreenshot(diaryScreenShotBitmap);
                            Intent intent = SendDiaryActivity.newActivityIntentWithDiaryInfo(DiaryPreviewActivity.this, diaryInfo, imagePath);
                            startActivity(intent);
                            // The preview is recorded in listActivities only after the send screen
                            // has been started.
                            listActivities.add(DiaryPreviewActivity.this);
                        } catch (Exception e) {
                            Toast.makeText(DiaryPreviewActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Reached after both the success and the exception branch, so the dialog
                        // never stays up after a save attempt.
                        SimpleProgressDialogTools.dismiss(DiaryPreviewActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 显示日记过长的提示菜单
     */
    private void showActionSheet() {
        // The sheet has two rows and no cancel button: row 0 carries the message and row 1 the
        // acknowledgement.
        ActionSheet actionSheet = new ActionSheet(DiaryPreviewActivity.this);
        actionSheet.setShowCancelButton(false);
        actionSheet.addItems("辛苦您写了这么多，但是有点长邮筒君塞不下Σ( ° △ °|||)", "我知道啦");

        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // Tapping the message row does nothing; only the acknowledgement row closes the
                // preview.
                switch (itemPosition) {
                    case 0:
                        break;
                    case 1:
                        finish();
                        break;
                }
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");

        // Releases the progress dialog SimpleProgressDialogTools keeps for this activity, since
        // the send path shows one on it.
        SimpleProgressDialogTools.destroy(DiaryPreviewActivity.this);
    }

}
