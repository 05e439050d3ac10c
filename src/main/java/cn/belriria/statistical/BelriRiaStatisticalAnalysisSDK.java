/*
 * Starts two third-party SDKs with one call: init first builds and applies a Bugout configuration,
 * then a Umeng analytics configuration, passing the same context and channel to both. The enum
 * holds no fields, so the only thing init calls share is their arguments.
 */
package cn.belriria.statistical;

import android.content.Context;

import com.testin.agent.Bugout;
import com.testin.agent.BugoutConfig;
import com.umeng.analytics.MobclickAgent;

public enum BelriRiaStatisticalAnalysisSDK {

    /**
     * The single enum constant is the shared instance; Java enums guarantee one instance per class
     * loader.
     */
    getInstance;

    /**
     * @param bugoutAppKey bugout的appKey
     * @param umengAppkey  友盟的appKey
     * @param channel      渠道
     */
    public void init(Context context, String bugoutAppKey, String umengAppkey,
                     String channel, boolean isDebug) {
        // 初始化Bugout
        initBugoutAnalysisSDK(context, bugoutAppKey, channel, isDebug);
        // 初始化友盟
        initUmengAnalysisSDK(context, umengAppkey, channel);
    }

    /**
     * Only isDebug varies per call; every other Bugout switch is fixed here, for example NDK
     * crashes are off while uploads are allowed off Wi-Fi.
     */
    private void initBugoutAnalysisSDK(Context context, String appKey,
                                       String channel, boolean isDebug) {
        // Bugout的初始化，配置可在此设置
        BugoutConfig config = new BugoutConfig.Builder(context)
                // appKey
                .withAppKey(appKey)
                // 采集信息应用渠道
                .withAppChannel(channel)
                // 调试开关
                .withDebugModel(isDebug)
                // 自动弹出提示框开关
                .withErrorActivity(true)
                // 采集NDK奔溃开关
                .withCollectNDKCrash(false)
                // 采集崩溃开关
                .withOpenCrash(true)
                // 采集异常开关
                .withOpenEx(true)
                //设置是否仅仅是在wifi条件下上传Bug
                .withReportOnlyWifi(false)
                //设置是否是在后台准备就绪的时候，是否上传Bug
                .withReportOnBack(true)
                //设置是否答题者模式
                .withQAMaster(false)
                //设置是否关闭所有参数采集选项
                .withCloseOption(false)
                //设置是否在日志中输出SDK获取到的信息
                .withLogCat(true)
                .build();

        //初始化Bugout
        Bugout.init(config);
    }

    /**
     * Umeng gets no debug flag; the scenario type is always the normal one.
     */
    private void initUmengAnalysisSDK(Context context, String appKey,
                                      String channel) {
        //友盟配置信息
        MobclickAgent.UMAnalyticsConfig umConfig = new MobclickAgent.UMAnalyticsConfig(context, appKey, channel, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.startWithConfigure(umConfig);
    }
}
