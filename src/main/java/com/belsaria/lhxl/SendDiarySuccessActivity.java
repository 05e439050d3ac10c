/*
 * Shown after a diary is sent; it receives the screenshot path in its intent. On creation it
 * finishes every non-null activity recorded in ExAppCompatActivity.listActivities. Close and back
 * both return to DateDetailsActivity with CLEAR_TOP. Save tells the system gallery about the file
 * at the path. Share compresses the image with Luban, rejects results over 400 KB, and posts the
 * decoded bitmap to Weibo through ShareManage. Weibo reports its result by delivering a new
 * intent, which onNewIntent passes to the WbShareHandler created in onCreate.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.OtherTools;

import com.belsaria.lhxl.share.Private.ShareChannelEnum;
import com.belsaria.lhxl.share.Private.ShareSceneEnum;
import com.belsaria.lhxl.share.ShareManage;
import com.belsaria.lhxl.share.ShareModelBuildFactory.appnormal.AppShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SendDiarySuccessActivity extends ExAppCompatActivity {

    /**
     * The name() of the single constant is the extra key shared by the builder and onCreate.
     */
    public enum IntentExtraKeyEnum {
        ScreenshotPath,
    }

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Throws SimpleIllegalArgumentException when context is null or the path is null or empty, so
     * the share and save actions always get a path from a correctly built intent.
     */
    public static Intent newActivityIntentWithPath(Context context, String screenshotPath) throws SimpleIllegalArgumentException {
        if (null == context || TextUtils.isEmpty(screenshotPath)) {
            throw new SimpleIllegalArgumentException("入参 context | screenshotPath 不能为空");
        }
        Intent intent = new Intent(context, SendDiarySuccessActivity.class);
        intent.putExtra(IntentExtraKeyEnum.ScreenshotPath.name(), screenshotPath);
        return intent;
    }

    @Bind(R.id.close_button)
    Button closeButton;
    @Bind(R.id.save_image_button)
    Button saveImageButton;
    @Bind(R.id.share_weibo_button)
    Button shareWeiboButton;

    private String path;

    /**
     * Created in onCreate and used only in onNewIntent to decode the Weibo share result.
     */
    private WbShareHandler shareHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_diary_success);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(IntentExtraKeyEnum.ScreenshotPath.name());
        shareHandler = new WbShareHandler(this);
        // 关闭之前记录的页面
        for (Activity activity : ExAppCompatActivity.listActivities) {
            if (null != activity) {
                activity.finish();
            }
        }

        // 页面关闭
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDateDetailsActivity();
            }
        });

        // 保存图片
        saveImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知系统相册有新图片
                OtherTools.notifyAndroidSystemHasNewImageDownload(SendDiarySuccessActivity.this, new File(path));
                // 下载成功提示
                Toast.makeText(SendDiarySuccessActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });

        // 微博分享
        shareWeiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.e(TAG, path);
                File srcFile = new File(path);
                // Integer division gives whole kilobytes, for example 1,536 bytes logs as 1k.
                DebugLog.e(TAG, "原始图片大小：" + srcFile.length() / 1024 + "k");
                // computeSize is called twice; index 0 is logged as the width and index 1 as the
                // height.
                DebugLog.e(TAG, "原始图片宽高：" + ImageTools.computeSize(srcFile)[0] + "*" + ImageTools.computeSize(srcFile)[1]);
                // Luban compresses in the background after launch, and the outcome is reported
                // only through this listener.
                Luban.with(SendDiarySuccessActivity.this)
                        .load(srcFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                DebugLog.e(TAG, "luban start...");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Log.i("path", file.getAbsolutePath());
                                // The size is truncated to whole KB before the check. A
                                // 409,600-byte file gives 400 and is shared; a 410,624-byte file
                                // gives 401 and is rejected.
                                long fileLen = file.length() / 1024;
                                DebugLog.e(TAG, "压缩图片大小：" + fileLen + "k");
                                DebugLog.e(TAG, "压缩图片宽高：" + ImageTools.computeSize(file)[0] + "*" + ImageTools.computeSize(file)[1]);
                                if (fileLen > 400) {
                                    // 分享的图片大于400k了
                                    Toast.makeText(SendDiarySuccessActivity.this, "图片过大,分享失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                    //发微博
                                    // 图片聚合分享微博
                                    ShareManage.getInstance.share(SendDiarySuccessActivity.this, ShareSceneEnum.Normal, ShareChannelEnum.SINA, new AppShare("", bitmap));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                DebugLog.e(TAG, "luban error: " + e.getLocalizedMessage());
                                // Compression errors show the same failure toast as a failed Weibo
                                // share.
                                Toast.makeText(SendDiarySuccessActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
            }
        });
    }

    /**
     * CLEAR_TOP makes an existing DateDetailsActivity instance in the task come forward with the
     * activities above it removed. The finish call also removes this screen.
     */
    private void startDateDetailsActivity() {
        Intent intent = new Intent(this, DateDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 启动页面
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        startDateDetailsActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns here with a new intent. doResultIntent reads it and calls
        // exactly one of the three callbacks, each of which shows a toast.
        shareHandler.doResultIntent(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                Toast.makeText(SendDiarySuccessActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWbShareCancel() {
                Toast.makeText(SendDiarySuccessActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWbShareFail() {
                Toast.makeText(SendDiarySuccessActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound button fields once the activity is gone.
        ButterKnife.unbind(this);
    }
}
