/*
 * Static helpers for app screens: building an android.resource URI for a packaged resource, naming
 * the weekday of a millisecond timestamp, writing a bitmap as a JPEG into the screenshot
 * directory, and choosing how a PhotoView scales a loaded drawable. The weekday table is their
 * only shared state, so the methods may be called in any order.
 */
package com.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import uk.co.senab.photoview.PhotoView;

/**
 * App层的工具方法
 */
public final class AppLayerTools {

    /**
     * Throwing here also stops an instance from being made through reflection.
     */
    private AppLayerTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday 1 through
     * Saturday 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * app内资源的uri, 例如给 VideoView 播放 raw 中的视频
     */
    public static String getLocalResourcePath(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /**
     * 日期是星期几
     *
     * @param date 毫秒
     * @return 例如 "星期一"
     */
    public static String getWeekOfDate(long date) {
        // Calendar.getInstance uses the device's default time zone, so the weekday follows local
        // time rather than UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Example: a Monday timestamp gives DAY_OF_WEEK 2, hence index 1 and "星期一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 把日记长图保存到截图目录
     *
     * @return 图片文件的路径
     */
    public static String saveDiaryScreenshot(Bitmap bitmap) throws IOException {
        File directory = LocalCacheDataPathConstantTools.xinLuScreenshotCachePathInSDCard();
        // mkdirs is only tried when the directory is missing, so an existing directory is never
        // reported as a failure.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("创建截图目录失败");
        }
        // The millisecond timestamp gives each save its own file name.
        File file = new File(directory, "diary_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            // On a false result the IOException still passes through finally, so the stream is
            // closed, but the partly written file stays on disk.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("保存截图失败");
            }
        } finally {
            outputStream.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片比显示区域细长时横向铺满(可上下拖动), 否则完整显示
     */
    public static void adjustPhotoViewScaleType(GlideDrawable resource, PhotoView photoView) {
        // A view not yet laid out reports 0, so the screen size stands in for it.
        int viewWidth = photoView.getWidth();
        int viewHeight = photoView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            DisplayMetrics displayMetrics = photoView.getResources().getDisplayMetrics();
            viewWidth = displayMetrics.widthPixels;
            viewHeight = displayMetrics.heightPixels;
        }
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        // Compares height/width ratios. Example: a 1000x3000 image (ratio 3) in a 1080x1920 view
        // (about 1.78) gives CENTER_CROP. The imageWidth > 0 check sends drawables without an
        // intrinsic width to FIT_CENTER.
        if (imageWidth > 0 && (float) imageHeight / imageWidth > (float) viewHeight / viewWidth) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
