/*
 * Error-level logging helper around android.util.Log that cannot be instantiated.
 */
package cn.belriria.core.utils;

import android.util.Log;

/**
 * 日志工具
 */
public final class DebugLog {
    private DebugLog() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    public static void e(String tag, String msg) {
        // Log.e 不接受 null
        Log.e(tag, String.valueOf(msg));
    }
}
