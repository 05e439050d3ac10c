/*
 * Enum-based singleton holding the Application; getApplication returns null until init has been
 * called.
 */
package cn.belriria.core.utils;

import android.app.Application;

/**
 * 全局持有 Application
 */
public enum ApplicationSingleton {
    getInstance;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
