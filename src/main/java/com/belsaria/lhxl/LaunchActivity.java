/*
 * Shows a splash image, initialises the app's shared services and after five seconds routes to the
 * next screen. onCreate runs initApp before the splash is drawn, then posts one delayed Runnable:
 * on the first launch it clears the first-launch flag and opens PlayVideoActivity, later launches
 * open DateDetailsActivity when a user is logged in and LoginActivity otherwise. Each route starts
 * its target and finishes the splash. onDestroy cancels the pending Runnable, recycles the splash
 * bitmap and only then unbinds the views.
 */
package com.belsaria.lhxl;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.PrintDeviceInfoTools;
import cn.belriria.core.utils.SimpleToast;
import cn.belriria.share.sina_weibo.SimpleSinaOauth;
import cn.belriria.statistical.BelriRiaStatisticalAnalysisSDK;

import com.tools.AppLayerConstant;

import core_lib.app_config.MyAppConfigManage;
import core_lib.engine_helper.project.CacheManageSingleton;
import core_lib.global_data_cache.GlobalDataCacheForDiskTools;
import core_lib.global_data_cache.GlobalDataCacheForMemorySingleton;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.project_module.FirstMarkManage;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

public class LaunchActivity extends ExAppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    /**
     * Created with the activity on the main thread, so the delayed Runnable runs there too, and
     * onDestroy cancels it through this same instance.
     */
    private Handler handler = new Handler();

    @Bind(R.id.splash_image)
    ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        DebugLog.e(TAG, "onCreate : 当前进程 = " + OtherTools.getProcessName(this));

        // 初始化App
        initApp(getApplication());

        // The decoded bitmap belongs to this activity alone and is recycled in onDestroy, which
        // casts the view's drawable back to the BitmapDrawable that setImageBitmap installs.
        splashImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.splash));

        // 5秒后自动跳转
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before navigating, so the next launch takes the login or
                // diary route even if the video screen is left early.
                if (FirstMarkManage.getInstance.isFirstEnterLauncherActivity()) {
                    FirstMarkManage.getInstance.setFirstEnterLauncherActivity(false);
                    // 第一次启动
                    gotoPlayVideoActivity();
                } else {
                    // On later launches the stored login state picks between the diary screen and
                    // the login screen.
                    if (LoginManageSingleton.getInstance.isHasLoginUser()) {
                        gotoDateDetailsActivity();
                    } else {
                        gotoLoginActivity();
                    }
                }
            }
        }, 5000);
    }

    // 跳转到播放视频Activity
    private void gotoPlayVideoActivity() {
        // Each goto method finishes the splash after starting its target, so Back from the next
        // screen does not return here.
        Intent intent = new Intent(this, PlayVideoActivity.class);
        startActivity(intent);
        finish();
    }

    // 跳转到日期详情Activity
    private void gotoDateDetailsActivity() {
        Intent intent = new Intent(this, DateDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    // 跳转到登录Activity
    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.e(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        DebugLog.e(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DebugLog.e(TAG, "onDestroy");
        super.onDestroy();
        // Leaving during the splash opens nothing and keeps the first-launch flag.
        handler.removeCallbacksAndMessages(null);

        // This must run before ButterKnife.unbind below, which sets splashImage to null.
        if (splashImage != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) splashImage.getDrawable();

            if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                // Recycling frees the pixel memory at once instead of waiting for the view to be
                // collected.
                bitmapDrawable.getBitmap().recycle();
                System.gc();
            }
        }

        // 解绑View
        ButterKnife.unbind(this);
    }

    // 初始化App
    private void initApp(Application application) {
        // 初始化ApplicationSingleton
        ApplicationSingleton.getInstance.init(application);

        // 初始化SimpleToast
        SimpleToast.init(application, true);

        // 初始化AppConfig
        MyAppConfigManage.getInstance.init(application.getApplicationContext());

        // 创建本地缓存文件夹
        LocalCacheDataPathConstantTools.init("diary");
        // This block follows MyAppConfigManage.init because the disk cache set up next reads the
        // app version name from its config, and the device-info print and statistical SDK below
        // read the same config.
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();

        // 初始化缓存组件
        GlobalDataCacheForDiskTools.init(getApplication(), "diary", MyAppConfigManage.getInstance.getAppConfig().getAppVersionName());
        GlobalDataCacheForMemorySingleton.getInstance.init();

        // 初始化CacheManageSingleton
        CacheManageSingleton.getInstance.init();

        // 打印设备信息
        PrintDeviceInfoTools.printDeviceInfo(application, MyAppConfigManage.getInstance.getAppConfig());

        // 初始化统计分析SDK
        BelriRiaStatisticalAnalysisSDK.getInstance.init(application, AppLayerConstant.getStatisticalAnalysisBugoutSDKAppKey(),
                AppLayerConstant.getStatisticalAnalysisUmengSDKAppKey(), MyAppConfigManage.getInstance.getAppConfig().getChannel(), false);

        // 初始化网络引擎
        AppNetworkEngineSingleton.getInstance.init(this, AppLayerConstant.getAppMainUrl());

        // 初始化 SimpleSinaOauth 新浪微博开放平台
        SimpleSinaOauth.getInstance.init(application.getApplicationContext(), "YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/lhxl/callback", "follow_app_official_microblog");

        // 初始化业务逻辑层登录管理类
        LoginManageSingleton.getInstance.init(application, "YOUR_APP_KEY");
    }

}
