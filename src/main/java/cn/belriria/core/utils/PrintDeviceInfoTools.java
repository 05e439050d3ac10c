/*
 * Writes the device maker, model, Android release and API level, the screen size and density, and
 * the given configuration object to the log through DebugLog.e under the class's simple name.
 */
package cn.belriria.core.utils;

import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 打印设备信息
 */
public final class PrintDeviceInfoTools {
    private PrintDeviceInfoTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static final String TAG = PrintDeviceInfoTools.class.getSimpleName();

    /**
     * @param appConfig 应用配置, 以 toString() 打印
     */
    public static void printDeviceInfo(Application application, Object appConfig) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        DebugLog.e(TAG, "设备 : " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        DebugLog.e(TAG, "屏幕 : " + metrics.widthPixels + "*" + metrics.heightPixels + ", density = " + metrics.density);
        // String concatenation prints appConfig through its toString(), or "null" when it is null.
        DebugLog.e(TAG, "应用配置 : " + appConfig);
    }
}
