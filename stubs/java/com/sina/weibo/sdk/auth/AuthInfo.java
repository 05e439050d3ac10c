// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's key, redirect url and scope, kept as given. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
