// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

/** The stand-in has no Weibo API: every request fails with a WeiboException. */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    /** Reports the failure to the listener on the main looper. */
    public void requestAsync(final String url, final WeiboParameters params, final String method,
                             final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("no Weibo API in the stand-in: " + url));
            }
        });
    }

    public String request(String url, WeiboParameters params, String method) {
        throw new WeiboException("no Weibo API in the stand-in: " + url);
    }
}
