/*
 * Keeps one progress dialog per Activity in a static map. show creates it or shows it again,
 * dismiss hides it, and destroy hides it and drops the entry. Without destroy, the map keeps a
 * reference to the finished activity.
 */
package com.tools;

import android.app.Activity;

import com.belsaria.lhxl.controls.SimpleProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个Activity一个 SimpleProgressDialog
 */
public final class SimpleProgressDialogTools {

    private SimpleProgressDialogTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * A plain HashMap keyed by the activity, with no locking.
     */
    private static final Map<Activity, SimpleProgressDialog> dialogs = new HashMap<>();

    public static void show(Activity activity) {
        SimpleProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            // The first call stores the dialog returned by SimpleProgressDialog.show, and later
            // calls reuse it.
            dialogs.put(activity, SimpleProgressDialog.show(activity));
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        SimpleProgressDialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Activity 销毁时调用
     */
    public static void destroy(Activity activity) {
        dismiss(activity);
        dialogs.remove(activity);
    }
}
