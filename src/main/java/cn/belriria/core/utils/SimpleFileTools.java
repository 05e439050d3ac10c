/*
 * Recursively deletes a folder's contents, optionally with the folder itself, and sums the byte
 * lengths of every file under a folder.
 */
package cn.belriria.core.utils;

import java.io.File;

/**
 * 文件工具
 */
public final class SimpleFileTools {
    private SimpleFileTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 删除文件夹中的所有内容
     *
     * @param isDeleteSelf 是否连同文件夹自身一起删除
     */
    public static void deleteFolder(File folder, boolean isDeleteSelf) {
        // listFiles returns null for a non-directory or an unreadable folder, so such a folder is
        // treated as empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are deleted before their folder because File.delete removes only
                    // empty directories. Failed deletes are ignored and the walk carries on.
                    deleteFolder(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (isDeleteSelf) {
            folder.delete();
        }
    }

    /**
     * 文件夹大小(字节)
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Directories add their recursive total and files add their length. Called on a
                // plain file, the method returns 0 because listFiles gives null.
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }
}
