/*
 * Immutable holder for the app's version name and channel string. MyAppConfigManage.init builds
 * it, and callers read it through the getters. toString prints both fields.
 */
package core_lib.app_config;

/**
 * App的配置信息
 */
public final class AppConfig {
    private final String appVersionName;
    private final String channel;

    public AppConfig(String appVersionName, String channel) {
        this.appVersionName = appVersionName;
        this.channel = channel;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    /**
     * 渠道
     */
    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "appVersionName='" + appVersionName + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
