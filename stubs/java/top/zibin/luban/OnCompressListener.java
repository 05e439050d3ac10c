// Working replacement for Luban 1.x (image compression; not served by any registry here).
package top.zibin.luban;

import java.io.File;

/** Answered on the UI thread: onStart, then onSuccess or onError. */
public abstract class OnCompressListener {
    public void onStart() {
    }

    public void onSuccess(File file) {
    }

    public void onError(Throwable e) {
    }
}
