/*
 * Single-element enum that holds the app's AppConfig. init reads the version name from
 * PackageManager and pairs it with the fixed channel. getAppConfig returns null until init has
 * run.
 */
package core_lib.app_config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App配置管理
 * <br/> 使用前先调用 init(context)
 */
public enum MyAppConfigManage {
    getInstance;

    /**
     * 渠道
     */
    private static final String CHANNEL = "official";

    private AppConfig appConfig;

    public void init(Context context) {
        String versionName = "";
        try {
            // If the package lookup fails, the stack trace is printed and versionName keeps its
            // initial value.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appConfig = new AppConfig(versionName, CHANNEL);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
