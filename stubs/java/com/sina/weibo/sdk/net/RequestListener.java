// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Result of AsyncWeiboRunner.requestAsync, answered on the main thread. */
public abstract class RequestListener {
    public void onComplete(String response) {
    }

    public void onWeiboException(WeiboException e) {
    }
}
