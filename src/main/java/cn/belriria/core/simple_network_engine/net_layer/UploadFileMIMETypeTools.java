/*
 * Guesses an upload's MIME type from the file name extension through URLConnection.
 */
package cn.belriria.core.simple_network_engine.net_layer;

import java.io.File;
import java.net.URLConnection;

/**
 * 根据文件名获取上传文件的 MIME 类型
 */
public final class UploadFileMIMETypeTools {

    private UploadFileMIMETypeTools() {
        // The constructor throws, so even reflection cannot create an instance.
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 不认识的扩展名返回 "application/octet-stream"
     */
    public static String getMIMEType(File file) {
        // Only the file name is examined, never the file's contents.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
