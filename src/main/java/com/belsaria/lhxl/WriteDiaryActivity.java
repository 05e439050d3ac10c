/*
 * Composes a diary entry as a vertical stack of rich-media controls inside
 * richMediaContentsLayout, where text editors and picked photos alternate. onCreate draws a date
 * and weather header in code, wires the buttons and adds the first text control. Each photo
 * returned from the picker is appended together with a new text control after it. Deleting a photo
 * merges the two texts around it. isInputContentsValid decides whether the send button is enabled
 * and whether leaving asks for confirmation. getWriteContents turns the stack into
 * RichMediaElements, which are handed with the optional StarEvent to DiaryPreviewActivity.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SimpleRequestCodeMaker;
import cn.belriria.core.utils.SimpleSoftKeyboardTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.controls.ActionSheet;
import com.belsaria.lhxl.controls.SoftKeyBoardListener;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControl;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfImage;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfText;
import com.belsaria.lhxl.submit_rich_media.rich_media_controls.RichMediaControlOfImage;
import com.belsaria.lhxl.submit_rich_media.rich_media_controls.RichMediaControlOfText;
import com.tools.AppLayerTools;
import com.tools.SoftHideKeyBoardUtil;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.NewAlbum;
import core_lib.domainbean_model.DiaryDetail.NewImageInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.domainbean_model.DiaryDetail.StarEvent;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description 写日记 Activity
 */
public class WriteDiaryActivity extends ExAppCompatActivity
{
    private final String TAG = this.getClass().getSimpleName();
    /**
     * TAG is only used for the destroy log. This Handler is created on the UI thread with the
     * activity, so the delayed keyboard opening in addOtherTextElement runs on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * These fields are package-private so that the generated binder can assign them during
     * ButterKnife.bind in onCreate. They are null before that call and after unbind.
     */
    @Bind(R.id.left_button) TextView leftButton;
    @Bind(R.id.right_button) TextView rightButton;
    @Bind(R.id.titlebar_layout) RelativeLayout titlebarLayout;
    @Bind(R.id.weather_top_bg) ImageView weatherTopBg;
    @Bind(R.id.write_diary_weather_layout) RelativeLayout writeDiaryWeatherLayout;
    @Bind(R.id.rich_media_contents_layout) LinearLayout richMediaContentsLayout;
    @Bind(R.id.weater_and_write_layout) RelativeLayout weaterAndWriteLayout;
    @Bind(R.id.add_image_button) ImageView addImageButton;
    @Bind(R.id.complete_button) TextView completeButton;
    @Bind(R.id.edit_toolbar) RelativeLayout editToolbar;

    // region accessory

    private enum IntentExtraKeyEnum
    {
        /**
         * The constant's name() string is the Intent extra key, so the builder below and onCreate
         * agree on it.
         */
        StarEvent,
    }

    /**
     * Builds the launch intent. A null context is rejected with SimpleIllegalArgumentException. A
     * null starEvent is simply not put into the intent, so onCreate's hasExtra check fails and the
     * field stays null.
     */
    public static Intent newActivityIntentWithStarEvent(Context context, StarEvent starEvent) throws SimpleIllegalArgumentException
    {
        if (context == null)
        {
            throw new SimpleIllegalArgumentException("入参 context 不能为空.");
        }

        Intent intent = new Intent(context, WriteDiaryActivity.class);
        if (starEvent != null)
        {
            intent.putExtra(IntentExtraKeyEnum.StarEvent.name(), starEvent);
        }
        return intent;
    }

    // endregion

    // region lifecycle

    private final int RequestCodeForPhotoPicker = SimpleRequestCodeMaker.requestCodeMaker(this, 0);
    /**
     * Captured once, when the activity is constructed. The same timestamp feeds the month and week
     * labels in the header and the DiaryInfo sent to preview, so both show the same moment.
     */
    private long writeDiaryTime = System.currentTimeMillis();
    private StarEvent starEvent = null; // Intent 传递进来的数据。

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_write_diary);
        ButterKnife.bind(this);

        SoftHideKeyBoardUtil.assistActivity(this);


        // 获取 Intent 传入的 StarEvent
        if (getIntent().hasExtra(IntentExtraKeyEnum.StarEvent.name()))
        {
            // The cast requires the sender to have stored a StarEvent under this key, which
            // newActivityIntentWithStarEvent does.
            this.starEvent = (StarEvent) getIntent().getSerializableExtra(IntentExtraKeyEnum.StarEvent.name());
        }

        // 天气图片初始化 region weatherImage
        ImageView weatherImage = new ImageView(this);
        weatherImage.setId(R.id.weatherImage);
        // The card is the screen width minus 58dp (29dp of margin per side).
        int imageViewWidth = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(58);
        // Keeps a 302:173 aspect ratio by multiplying before dividing, so integer math loses
        // little. At density 3 on a 1080px screen the width is 1080-174=906 and the height is
        // 519*906/906=519.
        int imageViewHeight = SimpleDensityTools.dpToPx(173) * imageViewWidth / SimpleDensityTools.dpToPx(302);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
        layoutParams.topMargin = SimpleDensityTools.dpToPx(34);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        weatherImage.setLayoutParams(layoutParams);

        // The bundled default weather image is loaded through Glide, center-cropped and given 8dp
        // rounded corners on all sides. The placeholder drawable shows until the load finishes.
        Glide.with(this)
                .load(R.mipmap.default_weather)
                .crossFade()
                .placeholder(R.drawable.shape_date_details_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CenterCrop(this), new RoundedCornersTransformation(this, SimpleDensityTools.dpToPx(8), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(weatherImage);
        writeDiaryWeatherLayout.addView(weatherImage);
        //endregion

        // region 月份 textview 初始化
        TextView monthTextView = new TextView(this);
        monthTextView.setId(R.id.monthTextView);
        // Two-digit month of writeDiaryTime, for example "03", taken in the default locale and
        // time zone.
        monthTextView.setText(new SimpleDateFormat("MM").format(new Date(writeDiaryTime)));
        monthTextView.setTextSize(46);
        monthTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams monthTextViewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning to the weather image needs that image's id (set with setId) and its view added
        // first. The week label below refers to monthTextView's id in the same way.
        monthTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        monthTextViewLayoutParam.setMargins(0, SimpleDensityTools.dpToPx(116), SimpleDensityTools.dpToPx(15), 0);
        monthTextView.setLayoutParams(monthTextViewLayoutParam);
        writeDiaryWeatherLayout.addView(monthTextView);
        // endregion

        // region 周和日 textview 初始化
        TextView weekAndDayTextView = new TextView(this);
        weekAndDayTextView.setId(R.id.weekAndDayTextView);
        weekAndDayTextView.setText(AppLayerTools.getWeekOfDate(writeDiaryTime));
        weekAndDayTextView.setTextSize(20);
        weekAndDayTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams weekAndDayTextViewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.BELOW, R.id.monthTextView);
        weekAndDayTextViewLayoutParam.setMargins(0, 0, SimpleDensityTools.dpToPx(15), 0);
        weekAndDayTextView.setLayoutParams(weekAndDayTextViewLayoutParam);
        writeDiaryWeatherLayout.addView(weekAndDayTextView);
        // endregion

        // region 天气 bg 初始化
        ImageView weatherBGImageBelow = new ImageView(this);
        weatherBGImageBelow.setId(R.id.weatherBGImageBelow);
        // The lower decoration sits below the weather card. The upper one is placed ABOVE this
        // view by id, so this one must get its id before the upper rule is resolved.
        weatherBGImageBelow.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_below));
        RelativeLayout.LayoutParams weatherBGImageLayoutParamsBelow = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.BELOW, R.id.weatherImage);
        weatherBGImageBelow.setLayoutParams(weatherBGImageLayoutParamsBelow);
        writeDiaryWeatherLayout.addView(weatherBGImageBelow);

        ImageView weatherBGImageUp = new ImageView(this);
        weatherBGImageUp.setId(R.id.weatherBGImageUp);
        weatherBGImageUp.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_up));
        RelativeLayout.LayoutParams weatherBGImageLayoutParamsUp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.ABOVE, R.id.weatherBGImageBelow);
        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherBGImageUp.setLayoutParams(weatherBGImageLayoutParamsUp);
        writeDiaryWeatherLayout.addView(weatherBGImageUp);
        // endregion

        // 其他 UI 事件处理和初始化
        leftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every button here ignores a click that FastDoubleClickTestTools reports as too
                // soon after the previous one.
                if (FastDoubleClickTestTools.isFastDoubleClick() == false)
                {
                    finishActivity();
                }
            }
        });

        // Send starts disabled. Only the text watchers and the image add and remove paths
        // re-enable it, through isInputContentsValid.
        rightButton.setEnabled(false);
        rightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FastDoubleClickTestTools.isFastDoubleClick() == false)
                {
                    try
                    {
                        // The weather style and icon are always the Default enum values, turned
                        // into strings. Content comes from getWriteContents, so empty text
                        // controls are already dropped.
                        DiaryInfo diaryInfo = new DiaryInfo(
                                GlobalConstant.WeatherIconEnum.Default.getWeatherStyle() + "",
                                GlobalConstant.WeatherIconEnum.Default.getWeatherIcon() + "",
                                writeDiaryTime,
                                LoginManageSingleton.getInstance.getLatestLoginNetRespondBean(),
                                getWriteContents());

                        Intent intent = DiaryPreviewActivity.newActivityIntentWithDiaryInfoAndStarEvent(WriteDiaryActivity.this, diaryInfo, starEvent);
                        startActivity(intent);
                        // The activity stays open behind the preview. It is recorded in the
                        // inherited listActivities list, and finishActivity takes it out again
                        // when the user confirms discarding.
                        listActivities.add(WriteDiaryActivity.this);
                    } catch (SimpleIllegalArgumentException e)
                    {
                        // If building the intent throws, the error is only printed and no preview
                        // starts.
                        e.printStackTrace();
                    }
                }
            }
        });

        addImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FastDoubleClickTestTools.isFastDoubleClick() == false)
                {
                    Intent intent = new Intent(WriteDiaryActivity.this, NewLocalPhotoPakerActivity.class);
                    // The picked photo comes back in onActivityResult, matched by
                    // RequestCodeForPhotoPicker.
                    startActivityForResult(intent, RequestCodeForPhotoPicker);
                }
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeSoftKeyboard();
            }
        });

        // 软键盘适配
        editToolbar.setVisibility(View.GONE);
        // The edit toolbar holding the image and complete buttons is visible only while the soft
        // keyboard is shown.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                editToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                editToolbar.setVisibility(View.GONE);
            }
        });

        // Runs last, after richMediaContentsLayout has been bound. It puts the first text control
        // at index 0, which the rest of the class treats as the start of the stack.
        addFirstTextElement();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The window background is white only while the activity is started. onStop sets it back
        // to transparent.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void finish()
    {
        super.finish();

        // Passing 0 means no enter animation for the screen underneath. The diary screen itself
        // slides out to the bottom. This also applies when the confirmation path calls finish.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through the same check as the left button, so a non-empty draft asks for
        // confirmation instead of closing.
        finishActivity();
    }

    // endregion

    // region activity result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other request code, a cancelled picker and any non-OK result are ignored.
        if (requestCode == RequestCodeForPhotoPicker && resultCode == Activity.RESULT_OK)
        {
            if (data != null)
            {
                // An OK result without data shows a failure toast and adds nothing.
                LocalPhoto localPhoto = NewLocalPhotoPakerActivity.getSelectedPhotoFormActivityResultData(data);
                addImageElement(localPhoto);
            }
            else
            {
                Toast.makeText(this, "选取图片失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // endregion

    // region UI 处理

    /**
     * @Description 添加日记的第一个元素，文本的。
     */
    private void addFirstTextElement()
    {
        // The first control carries the long prompt as its hint. addOtherTextElement clears that
        // hint as soon as a second text control exists.
        final RichMediaControlOfText textView = new RichMediaControlOfText(this);
        textView.setHint("快写一些什么吧，记录你和鹿晗的一切。");

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(SimpleDensityTools.dpToPx(29), 0, SimpleDensityTools.dpToPx(29), 0);

        // Inserted at index 0, so the stack always begins with a text control.
        richMediaContentsLayout.addView(textView, 0, layoutParams);

        textView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Re-evaluated after every edit, so deleting text down to under two characters in
                // a single-control stack disables send again.
                rightButton.setEnabled(isInputContentsValid());
            }
        });

        // 打开软键盘
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                SimpleSoftKeyboardTools.openSoftKeyboard(textView);
            }
        }, 500);
    }

    /**
     * @Description 添加日记的其他文本元素，文本的。
     */
    private void addOtherTextElement()
    {
        final RichMediaControlOfText textView = new RichMediaControlOfText(this);
        // The hint is taken off the first text control, which is child 0, or child 1 when child 0
        // is not a text control. Only the first control shows a prompt.
        View firstElement = richMediaContentsLayout.getChildAt(0);
        if (firstElement instanceof RichMediaControlOfText)
        {
            ((RichMediaControlOfText) firstElement).setHint("");
        }
        else
        {
            ((RichMediaControlOfText) (richMediaContentsLayout.getChildAt(1))).setHint("");
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(SimpleDensityTools.dpToPx(29), 0, SimpleDensityTools.dpToPx(29), 0);

        // Appended at the end, after the photo that addImageElement just added, so photos are
        // always followed by a text control.
        richMediaContentsLayout.addView(textView, richMediaContentsLayout.getChildCount(), layoutParams);

        textView.setFocusable(true);
        // Focus moves to the new control so that typing continues below the photo.
        textView.requestFocus();

        textView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                rightButton.setEnabled(isInputContentsValid());
            }
        });

        // 打开软键盘
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                SimpleSoftKeyboardTools.openSoftKeyboard(textView);
            }
        }, 500);
    }

    /**
     * Appends the photo, updates send and the image limit, then adds a text control after it
     * through addOtherTextElement.
     */
    private void addImageElement(LocalPhoto localPhoto)
    {
        final RichMediaControlOfImage imageView = new RichMediaControlOfImage(this, localPhoto);
        int imageViewWidth = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(58);
        // Scales the photo's height to the card width and keeps its aspect ratio. With a 906px
        // width, a 4000x3000 photo gives 3000*906/4000 = 679 after integer truncation.
        int imageViewHeight = localPhoto.getHeight() * imageViewWidth / localPhoto.getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
        layoutParams.setMargins(SimpleDensityTools.dpToPx(29), 0, SimpleDensityTools.dpToPx(29), 0);

        richMediaContentsLayout.addView(imageView, richMediaContentsLayout.getChildCount(), layoutParams);
        imageView.setOnDeleteImageListener(new RichMediaControlOfImage.OnDeleteImageListener()
        {
            @Override
            public void onDeleteImage()
            {
                // The listener holds this exact view, so removeImageElement finds the photo's
                // current index even if earlier photos were removed.
                removeImageElement(imageView);
            }
        });

        rightButton.setEnabled(isInputContentsValid());
        // The counter is incremented before the comparison. After the 8th photo 8<9 keeps the
        // button enabled, and after the 9th 9<9 disables it.
        addImageButton.setEnabled((++imageTotal < 9));

        addOtherTextElement();
    }

    /**
     * Number of photos currently in the stack. addImageElement increments it and
     * removeImageElement decrements it, clamped at zero.
     */
    private int imageTotal = 0;

    /**
     * @Description 删除图片元素，就是移除 imageView，并将它前后两个文本控件合并。
     */
    private void removeImageElement(View imageView)
    {
        // The code relies on the text-image-text alternation: after the photo is removed, index-1
        // is the text above it and index is the text that followed it. The casts fail if either is
        // not a RichMediaControlOfText.
        int index = richMediaContentsLayout.indexOfChild(imageView);
        richMediaContentsLayout.removeViewAt(index);

        RichMediaControlOfText previousTextControl = ((RichMediaControlOfText) richMediaContentsLayout.getChildAt(index - 1));
        RichMediaControlOfText nextTextControl = ((RichMediaControlOfText) richMediaContentsLayout.getChildAt(index));
        StringBuilder mergeText = new StringBuilder(previousTextControl.getText());
        // A newline is inserted only when both parts are non-empty. "a" and "b" give "a\nb", while
        // "" and "b" give "b".
        if (!TextUtils.isEmpty(mergeText) && !TextUtils.isEmpty(nextTextControl.getText()))
        {
            mergeText.append("\n");
        }
        mergeText.append(nextTextControl.getText());

        // The control that keeps the merged text is the focused one, or the lower one otherwise.
        // The cursor moves to the end of the merged text and the other control is removed.
        if (previousTextControl.isFocused())
        {
            previousTextControl.setText(mergeText.toString());
            previousTextControl.setSelection(mergeText.length());
            richMediaContentsLayout.removeView(nextTextControl);
        }
        else
        {
            nextTextControl.setText(mergeText.toString());
            nextTextControl.setSelection(mergeText.length());
            nextTextControl.requestFocus();
            richMediaContentsLayout.removeView(previousTextControl);
        }

        // A placeholder hint is restored on the remaining text control when only one control is
        // left (child 0) or two are left (child 1).
        if (richMediaContentsLayout.getChildCount() == 1)
        {
            ((RichMediaControlOfText) richMediaContentsLayout.getChildAt(0)).setHint("输入内容...");
        }
        else if (richMediaContentsLayout.getChildCount() == 2)
        {
            ((RichMediaControlOfText) richMediaContentsLayout.getChildAt(1)).setHint("输入内容...");
        }

        rightButton.setEnabled(isInputContentsValid());

        --imageTotal;
        if (imageTotal < 0) imageTotal = 0;
        // After a removal the count is always below the limit again, so adding photos is
        // re-enabled unconditionally.
        addImageButton.setEnabled(true);
    }

    /**
     * @Description 结束 Activity
     */
    public void finishActivity()
    {
        closeSoftKeyboard();

        // A draft that fails isInputContentsValid is discarded without asking.
        if (!isInputContentsValid())
        {
            finish();
        }
        else
        {
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.setTitle("这篇日记还没有寄出，确定丢弃么?");
            actionSheet.addItems("确认");
            actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener()
            {
                @Override
                public void onItemClick(int itemPosition)
                {
                    // Only position 1 discards and finishes. Any other position, or touching
                    // outside the sheet, leaves the editor open.
                    switch (itemPosition)
                    {
                        case 1:
                            // This undoes the listActivities.add made when the preview was
                            // started.
                            if (listActivities.contains(WriteDiaryActivity.this))
                            {
                                listActivities.remove(WriteDiaryActivity.this);
                            }
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }
    }

    /**
     * @Description 获取日记内容
     */
    private List<RichMediaElement> getWriteContents()
    {
        // First pass: every image control is kept, and a text control is kept only if its string
        // is non-empty. Each child must implement IRichMediaControl or the cast fails.
        List<IRichMediaControl> contents = new ArrayList<>();
        for (int i = 0; i < richMediaContentsLayout.getChildCount(); i++)
        {
            IRichMediaControl richMediaControl = (IRichMediaControl) richMediaContentsLayout.getChildAt(i);
            if ((richMediaControl.getRichMediaType() != GlobalConstant.RichMediaTypeEnum.Text) ||
                    !TextUtils.isEmpty(((RichMediaControlOfText) richMediaControl).getTextString()))
            {
                contents.add(richMediaControl);
            }
        }

        List<RichMediaElement> richMediaElementList = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++)
        {
            IRichMediaControl richMediaControl = contents.get(i);
            switch (richMediaControl.getRichMediaType())
            {
                case Text:
                {
                    String text = ((IRichMediaControlOfText) richMediaControl).getTextString();
                    // Only the last kept element, if it is text, goes through
                    // OtherTools.trimEndEnterAndSpace. It is dropped if nothing remains, so a
                    // trailing blank control never reaches the list.
                    if (i + 1 == contents.size())
                    {
                        text = OtherTools.trimEndEnterAndSpace(text);
                    }
                    if (!TextUtils.isEmpty(text))
                    {
                        RichMediaElement textRichMediaElement = new RichMediaElement();
                        textRichMediaElement.setMediaType(GlobalConstant.RichMediaTypeEnum.Text);
                        textRichMediaElement.setText(text);
                        richMediaElementList.add(textRichMediaElement);
                    }
                }
                break;

                case Image:
                {
                    // Each image becomes an element whose album has only a medium image. Its url
                    // is the local photo's image value, and its height, width and size are copied
                    // from the LocalPhoto.
                    LocalPhoto image = ((IRichMediaControlOfImage) richMediaControl).getLocalPhoto();
                    RichMediaElement imageRichMediaElement = new RichMediaElement();
                    imageRichMediaElement.setMediaType(GlobalConstant.RichMediaTypeEnum.Image);

                    NewImageInfo newImageInfo = new NewImageInfo();
                    newImageInfo.setHeight(image.getHeight());
                    newImageInfo.setWidth(image.getWidth());
                    newImageInfo.setImageUrl(image.getImage());
                    newImageInfo.setSize(image.getSize());

                    NewAlbum newAlbum = new NewAlbum();
                    newAlbum.setMediumImage(newImageInfo);
                    imageRichMediaElement.setImage(newAlbum);

                    richMediaElementList.add(imageRichMediaElement);
                }
                break;
            }
        }

        return richMediaElementList;
    }

    private void closeSoftKeyboard()
    {
        // Every EditText child is asked to close the keyboard, since any of them may hold focus.
        for (int i = 0; i < richMediaContentsLayout.getChildCount(); i++)
        {
            View childView = richMediaContentsLayout.getChildAt(i);
            if (childView instanceof EditText)
            {
                SimpleSoftKeyboardTools.closeSoftKeyboard((EditText) childView);
            }
        }
    }

    /**
     * @Description 判断当前编辑的日记字数是否满足最小要求
     */
    private boolean isInputContentsValid()
    {
        // Any stack other than a single control counts as valid, which covers every stack with at
        // least one photo. Only a lone text control is checked for content.
        if (richMediaContentsLayout.getChildCount() != 1)
        {
            return true;
        }
        else if (!(richMediaContentsLayout.getChildAt(0) instanceof RichMediaControlOfText))
        {
            return true;
        }
        else
        {
            // A lone text control is valid when its text, after OtherTools.trimEndEnterAndSpace,
            // is at least 2 characters long. "ab" passes and "a" does not.
            String contents = OtherTools.trimEndEnterAndSpace(((RichMediaControlOfText) richMediaContentsLayout.getChildAt(0)).getText());
            return contents.length() >= 2;
        }
    }

    // endregion

    // region other

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destruction is only logged at error level under TAG.
        DebugLog.e(TAG, "onDestroy");
    }

    // endregion
}
