/*
 * Returns app-level constants: two fixed SDK key strings and the server base URL read from a
 * string resource.
 */
package com.tools;

import cn.belriria.core.utils.ApplicationSingleton;

import com.belsaria.lhxl.R;

/**
 * App层的常量
 */
public final class AppLayerConstant {

    private AppLayerConstant() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * Bugout 统计分析SDK的AppKey
     */
    public static String getStatisticalAnalysisBugoutSDKAppKey() {
        return "YOUR_BUGOUT_APP_KEY";
    }

    /**
     * 友盟 统计分析SDK的AppKey
     */
    public static String getStatisticalAnalysisUmengSDKAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    /**
     * App服务器的主url, 配置在资源 R.string.app_main_url 中
     * <br/> 需要先初始化 ApplicationSingleton
     */
    public static String getAppMainUrl() {
        // The resource is looked up on every call through the Application held by
        // ApplicationSingleton, so that singleton must be set before this is called.
        return ApplicationSingleton.getInstance.getApplication().getString(R.string.app_main_url);
    }
}
