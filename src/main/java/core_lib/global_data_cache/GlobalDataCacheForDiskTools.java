/*
 * Persists small app state in a private SharedPreferences file: the cookie, first-launch flags, a
 * flag recording whether installed apps were sent, the last login response as Gson JSON, and a
 * per-version upgrade-dialog flag. init must run first, because every accessor uses the static
 * sharedPreferences and throws NullPointerException while it is null. The upgrade key also depends
 * on versionName. Writes use apply, which updates memory at once and writes to disk in the
 * background without reporting failure.
 */
package core_lib.global_data_cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

/**
 * 磁盘缓存(SharedPreferences), app重启后仍然保留
 * <br/> 使用前先调用 init(application, appName, versionName)
 */
public final class GlobalDataCacheForDiskTools {

    private GlobalDataCacheForDiskTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_FIRST_ENTER_MAIN_ACTIVITY = "isFirstEnterMainActivity";
    private static final String KEY_FIRST_ENTER_LAUNCHER_ACTIVITY = "isFirstEnterLauncherActivity";
    private static final String KEY_SENT_USER_INSTALLED_APPS_TO_SERVER = "isSentUserInstalledAppsToServer";
    private static final String KEY_LATEST_LOGIN_NET_RESPOND_BEAN = "latestLoginNetRespondBean";
    // 每个版本记录一次
    private static final String KEY_SHOWED_USER_UPGRADE_DIALOG = "isShowedUserUpgradeDialog_";

    private static SharedPreferences sharedPreferences;
    private static String versionName;

    public static void init(Application application, String appName, String versionName) {
        // The file name is appName plus "_disk_cache", and MODE_PRIVATE keeps it to this app.
        // Calling init again switches both the file and the version.
        GlobalDataCacheForDiskTools.sharedPreferences = application.getSharedPreferences(appName + "_disk_cache", Context.MODE_PRIVATE);
        GlobalDataCacheForDiskTools.versionName = versionName;
    }

    //------------------------------------ cookie ------------------------------------//

    public static String getCookice() {
        // Returns null when no cookie has been saved.
        return sharedPreferences.getString(KEY_COOKIE, null);
    }

    public static void setCookice(String cookie) {
        sharedPreferences.edit().putString(KEY_COOKIE, cookie).apply();
    }

    //------------------------------------ 首次标记 ------------------------------------//

    public static boolean isFirstEnterMainActivity() {
        // Defaults to true, so a fresh install reads true until the setter stores false.
        return sharedPreferences.getBoolean(KEY_FIRST_ENTER_MAIN_ACTIVITY, true);
    }

    public static void setFirstEnterMainActivity(boolean firstEnterMainActivity) {
        sharedPreferences.edit().putBoolean(KEY_FIRST_ENTER_MAIN_ACTIVITY, firstEnterMainActivity).apply();
    }

    public static boolean isFirstEnterLauncherActivity() {
        return sharedPreferences.getBoolean(KEY_FIRST_ENTER_LAUNCHER_ACTIVITY, true);
    }

    public static void setFirstEnterLauncherActivity(boolean firstEnterLauncherActivity) {
        sharedPreferences.edit().putBoolean(KEY_FIRST_ENTER_LAUNCHER_ACTIVITY, firstEnterLauncherActivity).apply();
    }

    /**
     * 没有发送过时为false
     */
    public static boolean isSentUserInstalledAppsToServer() {
        return sharedPreferences.getBoolean(KEY_SENT_USER_INSTALLED_APPS_TO_SERVER, false);
    }

    public static void setSentUserInstalledAppsToServer(boolean sentUserInstalledAppsToServer) {
        sharedPreferences.edit().putBoolean(KEY_SENT_USER_INSTALLED_APPS_TO_SERVER, sentUserInstalledAppsToServer).apply();
    }

    //------------------------------------ 登录用户 ------------------------------------//

    /**
     * @return 最后登录的用户, 已登出时为null
     */
    public static LoginNetRespondBean getLatestLoginNetRespondBean() {
        String json = sharedPreferences.getString(KEY_LATEST_LOGIN_NET_RESPOND_BEAN, null);
        // A new plain Gson is built on each call. It does not register
        // DomainBeanGsonTypeAdapterFactory, but reads and writes here still match because both use
        // the same plain Gson.
        return json == null ? null : new Gson().fromJson(json, LoginNetRespondBean.class);
    }

    /**
     * @param latestLoginNetRespondBean 为null时删除(登出)
     */
    public static void setLatestLoginNetRespondBean(LoginNetRespondBean latestLoginNetRespondBean) {
        if (latestLoginNetRespondBean == null) {
            // Removing the key, rather than storing a value, makes the getter return null
            // afterwards.
            sharedPreferences.edit().remove(KEY_LATEST_LOGIN_NET_RESPOND_BEAN).apply();
        } else {
            sharedPreferences.edit().putString(KEY_LATEST_LOGIN_NET_RESPOND_BEAN, new Gson().toJson(latestLoginNetRespondBean)).apply();
        }
    }

    //------------------------------------ 升级对话框 ------------------------------------//

    /**
     * 当前版本是否显示过升级对话框
     */
    public static boolean isShowedUserUpgradeDialog() {
        // If init got a null versionName, the key ends in "null", and the flag is still stored and
        // read under it.
        return sharedPreferences.getBoolean(KEY_SHOWED_USER_UPGRADE_DIALOG + versionName, false);
    }

    public static void setShowedUserUpgradeDialogMark(boolean showed) {
        sharedPreferences.edit().putBoolean(KEY_SHOWED_USER_UPGRADE_DIALOG + versionName, showed).apply();
    }
}
