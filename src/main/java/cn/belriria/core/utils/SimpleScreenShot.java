/*
 * Renders a laid-out view at its full content height onto a white ARGB_8888 bitmap by re-measuring
 * and re-laying it out before drawing.
 */
package cn.belriria.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 截图工具
 */
public final class SimpleScreenShot {
    private SimpleScreenShot() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 截取 ScrollView 内布局的完整内容(包括没有显示在屏幕上的部分)
     *
     * @param view ScrollView 内的布局
     * @return 长图, 失败时返回 null
     */
    public static Bitmap takeScrollViewLongBitmap(View view) {
        int width = view.getWidth();
        if (width <= 0) {
            return null;
        }
        int layoutHeight = view.getHeight();
        // 宽度不变, 高度不受限地测量, 得到内容的完整高度
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Taking the larger of the unbounded measured height and the current height means the
        // capture is never shorter than what is already on screen.
        int height = Math.max(view.getMeasuredHeight(), layoutHeight);
        if (height <= 0) {
            return null;
        }
        // Re-layout at the full height so that draw covers the off-screen part. The view stays at
        // this size until the next layout pass.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        try {
            // ARGB_8888 uses 4 bytes per pixel, so 1080×5000 needs about 21.6 MB. An
            // OutOfMemoryError is caught and returns null.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 透明处填白色
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
