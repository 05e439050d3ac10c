/*
 * Returns a per-installation ID. The first call writes a random UUID to an INSTALLATION file in
 * the app's files directory, and every call reads that file back and caches the text for the
 * process.
 */
package cn.belriria.core.utils.android_device_unique_identifier;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 安装 ID: 首次调用时随机生成并写入应用私有目录, 卸载后失效
 */
public final class InstallationID {
    private InstallationID() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID;

    /**
     * Static synchronization stops two threads from both creating the file or filling the cache at
     * once.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // An existing file is never rewritten, so the ID lasts until the app's data is
                // cleared.
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    try {
                        out.write(UUID.randomUUID().toString().getBytes(Charset.forName("UTF-8")));
                    } finally {
                        out.close();
                    }
                }
                // The value is always read back from the file, even right after writing, so the
                // first and later calls take the same path and any file content is returned
                // verbatim.
                RandomAccessFile file = new RandomAccessFile(installation, "r");
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    file.readFully(bytes);
                    sID = new String(bytes, Charset.forName("UTF-8"));
                } finally {
                    file.close();
                }
            } catch (IOException e) {
                // Any I/O failure in creating or reading the file surfaces as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
