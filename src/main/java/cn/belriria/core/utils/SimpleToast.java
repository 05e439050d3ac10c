/*
 * Keeps the Application and a show-toasts flag in static fields, set once through init.
 */
package cn.belriria.core.utils;

import android.app.Application;

/**
 * Toast 工具, 需先 init
 */
public final class SimpleToast {
    private SimpleToast() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static Application application;
    private static boolean isShowToast;

    public static void init(Application application, boolean isShowToast) {
        // Static fields are shared process-wide, and a later init call replaces both values.
        SimpleToast.application = application;
        SimpleToast.isShowToast = isShowToast;
    }
}
