/*
 * Reports whether external storage is in the read-write mounted state.
 */
package cn.belriria.core.utils;

import android.os.Environment;

/**
 * 存储状态工具
 */
public final class SimpleStorageUtilTools {
    private SimpleStorageUtilTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 外部存储是否可写
     */
    public static boolean isExternalStoreWritable() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, not MEDIA_MOUNTED, so it counts as
        // not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
