/*
 * Shows one diary entry with its weather card, star event and author, and lets the user save or
 * share a screenshot of it. Callers build the launching Intent through one of two static
 * factories. onCreate reads the extras, binds the views and wires the buttons, then either renders
 * a DiaryInfo passed in directly or fetches the diary by id over the network. The pending request
 * handle is shared by requestDiaryDetail, onStop (which cancels it) and onRestart (which may send
 * the request again). The preloading view's loading state decides whether a failure is shown and
 * whether the request is retried.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SimpleScreenShot;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsaria.lhxl.controls.DiaryRichMediaContentsControls;
import com.belsaria.lhxl.controls.PreloadingView;
import com.belsaria.lhxl.share.Private.ShareChannelEnum;
import com.belsaria.lhxl.share.Private.ShareSceneEnum;
import com.belsaria.lhxl.share.ShareManage;
import com.belsaria.lhxl.share.ShareModelBuildFactory.appnormal.AppShare;
import com.tools.AppLayerTools;

import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRequestBean;
import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;
import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.StarEvent;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@SuppressWarnings("unchecked")
public class DiaryDetailsActivity extends ExAppCompatActivity {

    /**
     * Extras are stored under each constant's name(), so the key for a diary id is the string
     * "DiaryId". onCreate reads them back under the same names.
     */
    private enum IntentExtraKeyEnum {
        DiaryId,
        DiaryInfo,
        StarEvent,
    }

    /**
     * Builds an Intent that makes the screen load the diary from the network. A null context, or a
     * null or empty id, is rejected with an exception before any Intent is created.
     */
    public static Intent newActivityIntentWithDiaryId(Context context, String diaryId) throws SimpleIllegalArgumentException{

        if (context == null || TextUtils.isEmpty(diaryId))
            throw new SimpleIllegalArgumentException("入参 context | diaryId 不能为空.");

        Intent intent = new Intent(context, DiaryDetailsActivity.class);
        intent.putExtra(IntentExtraKeyEnum.DiaryId.name(), diaryId);
        return intent;
    }

    /**
     * Builds an Intent carrying an already loaded diary, so the screen renders it at once without
     * a request. The star event extra is added only when one is given; without it, the star event
     * text views are later hidden.
     */
    public static Intent newActivityIntentWithDiaryInfoAndStarEvent(Context context, DiaryInfo diaryInfo, StarEvent starEventOrNull) throws SimpleIllegalArgumentException {
        if (context == null || diaryInfo == null)
            throw new SimpleIllegalArgumentException("入参 context | diaryInfo 不能为空.");

        Intent intent = new Intent(context, DiaryDetailsActivity.class);
        intent.putExtra(IntentExtraKeyEnum.DiaryInfo.name(), diaryInfo);
        if (starEventOrNull != null)
            intent.putExtra(IntentExtraKeyEnum.StarEvent.name(), starEventOrNull);
        return intent;
    }

    /**
     * Set only from the DiaryId extra. requestDiaryDetail sends whatever this field holds, and
     * onRestart sends the request again only while it is non-null.
     */
    private String diaryId;
    private DiaryInfo diaryInfo;
    private StarEvent starEvent;
    /**
     * Starts as a NetRequestHandleNilObject instead of null, so onStop can call cancel() before
     * any request has been sent, with no null check. Each requestDiaryDetail call replaces it with
     * the handle of the newest request.
     */
    private INetRequestHandle netRequestHandleForDiaryDetail = new NetRequestHandleNilObject();

    @Bind(R.id.left_button) TextView leftButton;
    @Bind(R.id.right_button) TextView rightButton;
    @Bind(R.id.titlebar_layout) RelativeLayout titlebarLayout;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.weather_top_bg) ImageView weatherTopBg;
    @Bind(R.id.write_diary_weather_layout) RelativeLayout writeDiaryWeatherLayout;
    @Bind(R.id.posts_contents_controls) DiaryRichMediaContentsControls postsContentsControls;
    @Bind(R.id.star_event_name_textView) TextView starEventNameTextView;
    @Bind(R.id.star_event_content_textView) TextView starEventContentTextView;
    @Bind(R.id.author_textView) TextView authorTextView;
    @Bind(R.id.ad_imageView) ImageView adImageView;
    @Bind(R.id.ad_layout) LinearLayout adLayout;
    @Bind(R.id.ad_textView) TextView adTextView;
    @Bind(R.id.bottom_layout) RelativeLayout bottomLayout;
    @Bind(R.id.diary_screen_shot_layout) LinearLayout diaryScreenShotLayout;
    @Bind(R.id.save_in_local_button) TextView saveInLocalButton;
    @Bind(R.id.sina_share_button) TextView sinaShareButton;
    @Bind(R.id.share_layout) LinearLayout shareLayout;
    @Bind(R.id.preloadingView) PreloadingView preloadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_details);
        ButterKnife.bind(this);

        // Each extra is read only if present, so any field not supplied stays null. DiaryInfo and
        // StarEvent come back through getSerializableExtra, which matches how the factories stored
        // them.
        if (getIntent().hasExtra(IntentExtraKeyEnum.DiaryId.name()))
            diaryId = getIntent().getStringExtra(IntentExtraKeyEnum.DiaryId.name());

        if (getIntent().hasExtra(IntentExtraKeyEnum.DiaryInfo.name()))
            diaryInfo = (DiaryInfo) getIntent().getSerializableExtra(IntentExtraKeyEnum.DiaryInfo.name());

        if (getIntent().hasExtra(IntentExtraKeyEnum.StarEvent.name()))
            starEvent = (StarEvent) getIntent().getSerializableExtra(IntentExtraKeyEnum.StarEvent.name());

        // Making the top background image focusable and requesting focus on it gives the initial
        // focus to that image rather than to a focusable child further down the page.
        weatherTopBg.setFocusable(true);
        weatherTopBg.setFocusableInTouchMode(true);
        weatherTopBg.requestFocus();

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DiaryDetailsActivity.this.finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Jumps to the end of the scroll content in one step.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        saveInLocalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An exception from capturing, saving or notifying ends the sequence and is shown
                // in a toast with its localized message. The success toast therefore appears only
                // after all three steps have completed.
                try{

                    // 截图
                    Bitmap bitmap = SimpleScreenShot.takeScrollViewLongBitmap(diaryScreenShotLayout);

                    // 保存图片
                    String filePath = AppLayerTools.saveDiaryScreenshot(bitmap);

                    // 通知系统有新文件下载
                    OtherTools.notifyAndroidSystemHasNewImageDownload(DiaryDetailsActivity.this, new File(filePath));

                    Toast.makeText(DiaryDetailsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                } catch (Exception e)  {
                    Toast.makeText(DiaryDetailsActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        sinaShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Captures the same layout the save button captures, and passes the bitmap with an
                // empty string to the share manager for the SINA channel in the Normal scene. No
                // exception handling surrounds this path.
                Bitmap bitmap = SimpleScreenShot.takeScrollViewLongBitmap(diaryScreenShotLayout);
                ShareManage.getInstance.share(DiaryDetailsActivity.this, ShareSceneEnum.Normal,ShareChannelEnum.SINA, new AppShare("", bitmap));
            }
        });

        preloadingView.setRefreshButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Retries the fetch with the same diaryId.
                requestDiaryDetail();
            }
        });

        // A passed DiaryInfo takes priority over a diary id: when both extras exist, the diary is
        // rendered from the extra and no request is made. When neither exists, nothing is bound
        // and the preloading view is left as it is.
        if (getIntent().hasExtra(IntentExtraKeyEnum.DiaryInfo.name())) {
            bindDataSource(diaryInfo, starEvent);
            preloadingView.hide();
        }
        else if (getIntent().hasExtra(IntentExtraKeyEnum.DiaryId.name())) {
            requestDiaryDetail();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending detail request when the screen stops. Before any request has been
        // sent, this calls cancel() on the initial NetRequestHandleNilObject.
        netRequestHandleForDiaryDetail.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The detail request that onStop cancelled is sent again while the screen still waits for it.
        if (preloadingView.isLodaing() && diaryId != null)
            requestDiaryDetail();
    }

    /**
     * Sends the detail request for diaryId and keeps its handle so it can be cancelled later. All
     * result handling happens in onEnd, so onBegin, onSuccess and onFailure stay empty.
     */
    private void requestDiaryDetail() {

        DiaryDetailNetRequestBean requestBean = new DiaryDetailNetRequestBean(diaryId);
        netRequestHandleForDiaryDetail = AppNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<DiaryDetailNetRespondBean>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(DiaryDetailNetRespondBean domainRespondBean) {
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
            }

            @Override
            public void onEnd(NetRequestResultEnum requestResult, DiaryDetailNetRespondBean domainRespondBeanOrNil, ErrorBean errorBeanOrNil) {
                if (requestResult == NetRequestResultEnum.SUCCESS){

                    // On success, the response's diary replaces diaryInfo. starEvent is
                    // overwritten only when the response includes one, so an earlier value
                    // survives a response without a star event. The content is then bound and the
                    // loading view hidden.
                    diaryInfo = domainRespondBeanOrNil.getDiaryInfo();
                    if (domainRespondBeanOrNil.getStarEvent() != null)
                        starEvent = domainRespondBeanOrNil.getStarEvent();
                    bindDataSource(diaryInfo, starEvent);
                    preloadingView.hide();
                }
                else if (requestResult == NetRequestResultEnum.FAILURE) {
                    // A failure shows its message only while the loading view is still in its
                    // loading state. Any result other than SUCCESS or FAILURE leaves the screen
                    // unchanged.
                    if (preloadingView.isLodaing())
                        preloadingView.showError(errorBeanOrNil.getMsg());
                }
            }
        });
    }

    /**
     * Fills the diary content control, builds the weather card's five children in code and adds
     * them to writeDiaryWeatherLayout, then sets the author line and the star event texts. Each
     * call appends another set of these children, since none are removed first.
     */
    private void bindDataSource(DiaryInfo diaryInfo, StarEvent starEvent) {

        postsContentsControls.bind(diaryInfo);

        ImageView weatherImageView = new ImageView(this);
        // The ids set on these views let the RelativeLayout rules below refer to them. The month
        // and weekday align to the weather image's right edge, and the weekday sits below the
        // month. The lower background image sits below the weather image, and the upper one sits
        // above the lower one.
        weatherImageView.setId(R.id.weatherImage);
        // Width is the screen width less 58dp, and height keeps a 302:173 width-to-height ratio.
        // Suppose dpToPx returned its input and the screen were 480 pixels wide. Then W = 422 and
        // H = 173 * 422 / 302 = 73006 / 302 = 241 after integer division. Multiplying before
        // dividing means only the final division truncates.
        int weatherImageViewW = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(58);
        int weatherImageViewH = SimpleDensityTools.dpToPx(173) * weatherImageViewW / SimpleDensityTools.dpToPx(302);
        RelativeLayout.LayoutParams weatherImageViewLayoutParam = new RelativeLayout.LayoutParams(weatherImageViewW, weatherImageViewH);
        weatherImageViewLayoutParam.topMargin = SimpleDensityTools.dpToPx(34);
        weatherImageViewLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherImageView.setLayoutParams(weatherImageViewLayoutParam);
        // Loads the default weather picture, cropped to fill the computed box and then given 8dp
        // rounded corners on all sides, in that order. The placeholder shape shows until the image
        // arrives.
        Glide.with(this)
                .load(R.mipmap.default_weather)
                .crossFade()
                .placeholder(R.drawable.shape_date_details_item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(
                        new CenterCrop(this),
                        new RoundedCornersTransformation(this, SimpleDensityTools.dpToPx(8), 0, RoundedCornersTransformation.CornerType.ALL)
                )
                .into(weatherImageView);
        writeDiaryWeatherLayout.addView(weatherImageView);

        TextView monthTextView = new TextView(this);
        monthTextView.setId(R.id.monthTextView);
        // Formats the diary date, which Date reads as milliseconds since the epoch, as a two-digit
        // month in the default time zone, such as "03" for March.
        monthTextView.setText(new SimpleDateFormat("MM").format(new Date(diaryInfo.getDiaryDate())));
        monthTextView.setTextSize(46);
        monthTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams monthTextViewLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        monthTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        monthTextViewLayoutParam.setMargins(0, SimpleDensityTools.dpToPx(116), SimpleDensityTools.dpToPx(15), 0);
        monthTextView.setLayoutParams(monthTextViewLayoutParam);
        writeDiaryWeatherLayout.addView(monthTextView);

        TextView weekAndDayTextView = new TextView(this);
        weekAndDayTextView.setId(R.id.weekAndDayTextView);
        weekAndDayTextView.setText(AppLayerTools.getWeekOfDate(diaryInfo.getDiaryDate()));
        weekAndDayTextView.setTextSize(20);
        weekAndDayTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams weekAndDayTextViewLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.weatherImage);
        weekAndDayTextViewLayoutParam.addRule(RelativeLayout.BELOW, R.id.monthTextView);
        weekAndDayTextViewLayoutParam.setMargins(0, 0, SimpleDensityTools.dpToPx(15), 0);
        weekAndDayTextView.setLayoutParams(weekAndDayTextViewLayoutParam);
        writeDiaryWeatherLayout.addView(weekAndDayTextView);

        // WRAP_CONTENT keeps each background image at its drawable's own size, and both images are
        // centered horizontally in the layout.
        ImageView weatherBGImageViewBelow = new ImageView(this);
        weatherBGImageViewBelow.setId(R.id.weatherBGImageBelow);
        weatherBGImageViewBelow.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_below));
        RelativeLayout.LayoutParams weatherBGImageLayoutParamsBelow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherBGImageLayoutParamsBelow.addRule(RelativeLayout.BELOW, R.id.weatherImage);
        weatherBGImageViewBelow.setLayoutParams(weatherBGImageLayoutParamsBelow);
        writeDiaryWeatherLayout.addView(weatherBGImageViewBelow);

        ImageView weatherBGImageViewUp = new ImageView(this);
        weatherBGImageViewUp.setId(R.id.weatherBGImageUp);
        weatherBGImageViewUp.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bg_up));
        RelativeLayout.LayoutParams weatherBGImageLayoutParamsUp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.ABOVE, R.id.weatherBGImageBelow);
        weatherBGImageLayoutParamsUp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherBGImageViewUp.setLayoutParams(weatherBGImageLayoutParamsUp);
        writeDiaryWeatherLayout.addView(weatherBGImageViewUp);

        // The diary must carry an author, because getAuthor() is dereferenced without a check.
        authorTextView.setText("by " + diaryInfo.getAuthor().getNickname());

        // 明星事件可能为空, 此时隐藏相关控件
        String starEventTitle = starEvent == null ? null : starEvent.getTitle();
        String starEventContent = starEvent == null ? null : starEvent.getContent();
        // A null or empty title or content becomes an empty string, and its view is set to GONE. A
        // star event with a title but no content therefore still shows the title line.
        starEventNameTextView.setText(TextUtils.isEmpty(starEventTitle) ? "" : starEventTitle);
        starEventContentTextView.setText(TextUtils.isEmpty(starEventContent) ? "" : starEventContent);

        starEventNameTextView.setVisibility(TextUtils.isEmpty(starEventTitle) ? View.GONE : View.VISIBLE);
        starEventContentTextView.setVisibility(TextUtils.isEmpty(starEventContent) ? View.GONE : View.VISIBLE);
    }
}
