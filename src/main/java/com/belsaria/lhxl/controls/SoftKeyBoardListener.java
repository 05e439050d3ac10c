/*
 * Detects the soft keyboard opening and closing by watching the decor view's visible frame height
 * on each global layout and comparing it with the last accepted height.
 */
package com.belsaria.lhxl.controls;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起(根据窗口可见高度的变化)
 */
public final class SoftKeyBoardListener {

    private SoftKeyBoardListener() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    // 可见高度变化超过这个值才算软键盘的弹出或收起
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static abstract class OnSoftKeyBoardChangeListener {
        public void keyBoardShow(int height) {
        }

        public void keyBoardHide(int height) {
        }
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each setListener call creates its own listener, so every registration keeps a
            // separate baseline.
            private int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (visibleHeight <= 0) {
                    return;
                }
                // The first positive height only sets the baseline; no callback fires for it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // For example, with a baseline of 1800 and a new height of 1000 the drop is 800 >
                // 200, so keyBoardShow(800) fires and the baseline becomes 1000. Going back to
                // 1800 then fires keyBoardHide(800). Changes of 200 or less fire nothing and leave
                // the baseline as it is.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 软键盘弹出
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 软键盘收起
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }
}
