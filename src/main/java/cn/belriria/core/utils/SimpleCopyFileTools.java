/*
 * Copies one file to another path, or writes a byte array to a path, and reports success as a
 * boolean instead of throwing.
 */
package cn.belriria.core.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件拷贝工具
 */
public final class SimpleCopyFileTools {
    private SimpleCopyFileTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 拷贝文件
     *
     * @return 成功返回 true
     */
    public static boolean copyFileUseBufferedStream(String srcPath, String destPath) {
        // try-with-resources closes both streams on every path, and closing the buffered output
        // flushes its last partial buffer. A missing source or an unwritable destination raises
        // FileNotFoundException, which is an IOException, so the method returns false.
        try (InputStream in = new BufferedInputStream(new FileInputStream(srcPath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(destPath))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // FileOutputStream truncates an existing destination, so a copy that fails partway can
            // leave a shorter file behind.
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把数据写入文件
     *
     * @return 成功返回 true
     */
    public static boolean copyFileUseBufferedStream(byte[] data, String destPath) {
        // Same overwrite and close-to-flush behaviour as the path-to-path copy, with the whole
        // array written in one call.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destPath))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
