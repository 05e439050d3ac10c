/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard covers
 * part of the screen. A global-layout listener on the first child of android.R.id.content measures
 * the visible frame on each layout pass. It then sets the child's layout height, and the last
 * height it handled lets it skip passes with nothing new.
 */
package com.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时, 把页面内容的高度调整为可见区域的高度, 避免输入框被挡住
 */
public final class SoftHideKeyBoardUtil {

    private SoftHideKeyBoardUtil() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 在 setContentView 之后调用
     */
    public static void assistActivity(Activity activity) {
        // Must run after setContentView; before that, getChildAt(0) returns null and the next call
        // throws.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first positive measurement is always applied.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                childOfContent.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom - r.top;
                // requestLayout below triggers another global layout. That pass sees the same
                // height and returns here, which stops the loop.
                if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) {
                    return;
                }
                ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
                int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                // Quarter-of-root threshold. Example: root 1920 and visible 1100 give a difference
                // of 820 > 480, so the keyboard is treated as shown. A small gap such as 60
                // restores MATCH_PARENT.
                if (heightDifference > usableHeightSansKeyboard / 4) {
                    // 软键盘弹出
                    params.height = usableHeightNow;
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                childOfContent.requestLayout();
                usableHeightPrevious = usableHeightNow;
            }
        });
    }
}
