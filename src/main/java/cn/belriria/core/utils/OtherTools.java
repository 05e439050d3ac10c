/*
 * Holds unrelated static helpers: process lookup, screen width, media-scanner notification,
 * trailing-whitespace trimming, GET query building, package presence, WebView cookie clearing and
 * calendar-day differences. getDaysBetween relies on startOfDay to normalise both dates before
 * subtracting; the other methods stand alone.
 */
package cn.belriria.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 杂项工具
 */
public final class OtherTools {
    private OtherTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 当前进程名, 找不到时返回 null
     */
    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            // The current process is found by matching its own pid against the running-process
            // list, which the code treats as possibly null.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidthPixels() {
        // Reads from the Application held by ApplicationSingleton, so that singleton has to be set
        // before this is called.
        return ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 通知系统媒体库扫描新图片, 使其出现在相册中
     */
    public static void notifyAndroidSystemHasNewImageDownload(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 去除尾部的换行和空格
     */
    public static String trimEndEnterAndSpace(CharSequence text) {
        // Walks back from the end past only '\n', '\r' and ' ', so tabs and leading whitespace
        // stay. For example, "ab \r\n" gives "ab", and an all-blank or empty input gives "".
        int end = text.length();
        while (end > 0) {
            char c = text.charAt(end - 1);
            if (c != '\n' && c != '\r' && c != ' ') {
                break;
            }
            end--;
        }
        return text.subSequence(0, end).toString();
    }

    /**
     * 把参数拼成 HTTP GET 的 "k1=v1&k2=v2", value 做 URL 编码
     */
    public static String formatHttpGetParams(Map<String, String> params) throws UnsupportedEncodingException {
        // Keys are appended as they are and only values are URL-encoded in UTF-8, so {"q": "a b"}
        // gives "q=a+b". A null map gives "", a null value gives "k=", and the pair order is the
        // map's iteration order.
        StringBuilder result = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                result.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return result.toString();
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only "not installed" signal used here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 清除 WebView 的 cookie
     */
    public static void removeWebViewCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Passing null skips the completion callback; flush then writes the cookie store's current
        // state to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * 两个日期相差的天数(按日历日计算, 忽略时分秒), end 早于 start 时为负数
     */
    public static int getDaysBetween(Calendar start, Calendar end) {
        // Both dates are cut to midnight in their own calendar's time zone. A gap of 23 hours
        // across a daylight-saving change is 0.958 days and rounds to 1; reversed, it is -0.958
        // and rounds to -1.
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        // 四舍五入, 避开夏令时的一小时误差
        return Math.round((endDay - startDay) / (24f * 60 * 60 * 1000));
    }

    private static long startOfDay(Calendar calendar) {
        // Works on a clone, so the caller's Calendar keeps its time fields.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
