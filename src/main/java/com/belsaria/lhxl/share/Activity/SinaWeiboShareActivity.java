/*
 * Shows a transparent screen with a spinner, hands a text, image and web page message to the Weibo
 * SDK share flow, and closes when the SDK reports a result. A caller gets the intent from
 * newActivityIntent, which keeps the ShareModel in a static field instead of putting it in the
 * intent. After a one-second delay, onCreate picks the image from a URL through Glide, from a
 * ready bitmap, or from a default resource, and sendMultiMessage builds and sends the message.
 * Results come back through onNewIntent to the share handler, which calls one of three callbacks;
 * each callback shows a toast and finishes, and finish clears the static model.
 */
package com.belsaria.lhxl.share.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.belsaria.lhxl.R;
import com.belsaria.lhxl.controls.ProgressWheel;
import com.belsaria.lhxl.share.Private.ShareModel;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class SinaWeiboShareActivity extends AppCompatActivity implements WbShareCallback {

    private final String TAG = getClass().getSimpleName();

    /**
     * Only non-null inputs are accepted, and the returned intent carries no extras. A later call
     * replaces the stored model, so the model must be used before another share is requested.
     */
    public static Intent newActivityIntent(final Context context,
                                           final ShareModel shareModel) throws SimpleIllegalArgumentException {
        if (context == null || shareModel == null) throw new SimpleIllegalArgumentException("入参 context | shareModel 为空.");

        Intent intent = new Intent(context, SinaWeiboShareActivity.class);
        SinaWeiboShareActivity.shareModel = shareModel;
        return intent;
    }

    /**
     * Shared across instances: newActivityIntent sets it and finish resets it to null, so a second
     * share started before the first finishes overwrites the first model.
     */
    private static ShareModel shareModel;
    private AuthInfo mAuthInfo;
    /**
     * Created when the activity is constructed, so the delayed runnable runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    private boolean isSended;
    private WbShareHandler shareHandler;

    @Bind(R.id.progressWheel) ProgressWheel progressWheel;
    @Bind(R.id.root_layout) RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the inflated layout is drawn over whatever
        // lies beneath.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_sina_weibo_share);
        ButterKnife.bind(this);
        progressWheel.startSpinning();

        // The SDK is installed with this auth info before the share handler is created and
        // registered, and registration happens before any message can be sent.
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/lhxl/callback");
        WbSdk.install(this , mAuthInfo);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        // The work waits 1000 ms; if the static model is null by then, nothing is sent and the
        // spinner keeps turning.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareModel != null) {
                    // An empty or null URL means a local image: the model's bitmap if one is set,
                    // otherwise its default drawable resource id decoded into a bitmap.
                    if (TextUtils.isEmpty(shareModel.getImageUrl())) {
                        Bitmap bitmap;
                        if (shareModel.getImageBitmap() == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), shareModel.getDefaultImage());
                        } else {
                            bitmap = shareModel.getImageBitmap();
                        }
                        sendMultiMessage(bitmap);
                    } else {
                        // Loading with the application context ties the request to the app rather
                        // than to this activity, which is why the target checks isFinishing before
                        // it sends.
                        Glide.with(ApplicationSingleton.getInstance.getApplication())
                                .load(shareModel.getImageUrl())
                                .asBitmap()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        DebugLog.e(TAG, "加载要分享的图片失败, 图片url = " +
                                                model +
                                                ", 原因 = " + (e != null ? e.getLocalizedMessage() : "null"));

                                        Toast.makeText(SinaWeiboShareActivity.this, "分享失败, 请稍后重试.", Toast.LENGTH_LONG).show();
                                        finish();
                                        // Returning false lets Glide go on to report the failure
                                        // to the target as usual after the activity has been
                                        // finished.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // Returning false lets Glide deliver the bitmap to the
                                        // target below.
                                        return false;
                                    }
                                })
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                        // A screen left while loading has no model left to send.
                                        if (!isFinishing())
                                            sendMultiMessage(bitmap);
                                    }
                                });
                    }
                }
            }
        }, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returned intent to the share handler, which reports the outcome through one
        // of the WbShareCallback methods with this activity as the receiver.
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * Reads the text and target URL from the static model, so it must run while that model is set;
     * text, the given image and a web page object go out in one message.
     */
    private void sendMultiMessage(Bitmap image) {

        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj(shareModel.getText());

        weiboMessage.imageObject = getImageObj(image);

        // 这里设置的是WebpageObject
        weiboMessage.mediaObject = getWebpageObj(shareModel.getTargetUrl());

        // 发送请求消息到微博，唤起微博分享界面
        shareHandler.shareMessage(weiboMessage, true);
        isSended = true;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(String actionUrl) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID on each call gives every shared web page its own identifier, and the
        // thumbnail is always the launcher icon, whatever image is being shared.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "去查看";
        mediaObject.description = "链接描述";

        // 设置 Bitmap 类型的缩略图到网页对象里
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = actionUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    @Override
    public void finish() {
        super.finish();
        shareModel = null;
    }

    /**
     * Each outcome callback shows a toast and then finishes, which also clears the static model.
     */
    @Override
    public void onWbShareSuccess() {
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
        finish();
    }
}
