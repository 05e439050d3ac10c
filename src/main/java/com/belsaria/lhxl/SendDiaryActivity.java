/*
 * Lets the user confirm sending a diary to the server. A caller builds the launch intent with
 * newActivityIntentWithDiaryInfo, and onCreate reads the diary info and screenshot path back out
 * of it. A debounced tap on the send button calls requestSendDiary, which hands the diary's
 * weather style, weather icon, date and contents to the submit singleton. A progress dialog is
 * shown when the request begins and dismissed when it ends, and onDestroy releases it. On success
 * the screen broadcasts SendDiarySucceed, opens the success screen with the screenshot path and
 * finishes itself.
 */
package com.belsaria.lhxl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.belsaria.lhxl.submit_rich_media.SubmitRichMediaElementsManageSingleton;
import com.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;
import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.toolutils.ToolsForThisProject;

/**
 * 发送到服务器
 */
public class SendDiaryActivity extends ExAppCompatActivity {

    /**
     * Each constant's name() is the extra key, so the builder and onCreate stay in step only while
     * both use the same constant.
     */
    public enum IntentExtraKeyEnum {
        DiaryInfo,
        ScreenshotPath
    }

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Throws SimpleIllegalArgumentException for a null context, a null diaryInfo, or a null or
     * empty path, before any intent is built. onCreate reads the diary back with
     * getSerializableExtra, so it travels in the intent as a Serializable.
     */
    public static Intent newActivityIntentWithDiaryInfo(Context context, DiaryInfo diaryInfo, String screenshotPath) throws SimpleIllegalArgumentException {
        if (null == context || null == diaryInfo || TextUtils.isEmpty(screenshotPath)) {
            throw new SimpleIllegalArgumentException("入参 context | diaryInfo | screenshotPath 不能为空");
        }
        Intent intent = new Intent(context, SendDiaryActivity.class);
        intent.putExtra(IntentExtraKeyEnum.DiaryInfo.name(), diaryInfo);
        intent.putExtra(IntentExtraKeyEnum.ScreenshotPath.name(), screenshotPath);
        return intent;
    }

    @Bind(R.id.close_button)
    Button closeButton;
    @Bind(R.id.send_button)
    Button sendButton;

    /**
     * 日记信息,透传参数
     */
    private DiaryInfo diaryInfo;
    /**
     * Screenshot path from the intent; it is never part of the submitted diary and is only
     * forwarded to the success screen.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_diary);
        // Binding must come before the listener setup below, because closeButton and sendButton
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        // requestSendDiary reads fields from diaryInfo without a null check, so the activity needs
        // an intent built by newActivityIntentWithDiaryInfo.
        diaryInfo = (DiaryInfo) getIntent().getSerializableExtra(IntentExtraKeyEnum.DiaryInfo.name());
        path = getIntent().getStringExtra(IntentExtraKeyEnum.ScreenshotPath.name());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回点击
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                requestSendDiary();
            }
        });
    }

    /**
     * The screenshot is not sent; only the four diary fields go to the submit singleton. All user
     * feedback runs in the listener's callbacks.
     */
    private void requestSendDiary() {
        SubmitRichMediaElementsManageSingleton.getInstance.submitDiary(
                diaryInfo.getWeatherStyle(),
                diaryInfo.getWeatherIcon(),
                diaryInfo.getDiaryDate(),
                diaryInfo.getContents(),
                new SubmitRichMediaElementsManageSingleton.SubmitRichMediaContentAsyncResponseListener<DiaryDetailNetRespondBean>() {
                    @Override
                    public void onBegin() {
                        // Shown at the start of the request and dismissed in onEnd, which runs
                        // whatever the outcome.
                        SimpleProgressDialogTools.show(SendDiaryActivity.this);
                    }

                    @Override
                    public void onSuccess(DiaryDetailNetRespondBean netRespondBean) {
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        // Failures only show a toast; the screen stays open so the user can tap
                        // send again.
                        Toast.makeText(SendDiaryActivity.this, "寄信失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    // Only a SUCCESS result moves the flow forward. Any other result leaves the
                    // user on this screen after the dialog closes.
                    @Override
                    public void onEnd(NetRequestResultEnum netRequestResultEnum, DiaryDetailNetRespondBean netRespondBean, ErrorBean errorBean) {
                        SimpleProgressDialogTools.dismiss(SendDiaryActivity.this);
                        if (netRequestResultEnum == NetRequestResultEnum.SUCCESS) {
                            try {
                                // 发送广播
                                ToolsForThisProject.sendBroadcast(GlobalConstant.BroadcastAction.SendDiarySucceed);
                                Toast.makeText(SendDiaryActivity.this, "寄信成功", Toast.LENGTH_SHORT).show();
                                // 发送成功
                                Intent intent = SendDiarySuccessActivity.newActivityIntentWithPath(SendDiaryActivity.this, path);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the success
                                // screen does not return to the send prompt.
                                finish();
                            } catch (SimpleIllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");
        // Releases the progress dialog that this activity showed, so it does not outlive the
        // activity.
        SimpleProgressDialogTools.destroy(this);
    }

}
