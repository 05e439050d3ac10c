/*
 * Global click throttle that reports a click as a double click when it comes within 500 ms of the
 * last accepted click.
 */
package cn.belriria.core.utils;

import android.os.SystemClock;

/**
 * 防止短时间内重复点击
 */
public final class FastDoubleClickTestTools {
    private FastDoubleClickTestTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    // 两次点击的最小间隔(毫秒)
    private static final long INTERVAL = 500;
    /**
     * Starting at -INTERVAL makes the very first check pass, since elapsedRealtime is never
     * negative.
     */
    private static long lastClickTime = -INTERVAL;

    /**
     * @return 距上次点击不足 INTERVAL 时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp: clicks at 1000, 1300 and 1600 ms give false,
        // true, false.
        lastClickTime = now;
        return false;
    }
}
