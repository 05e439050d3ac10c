// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

/** Authorises a fixed stand-in account with a fresh token valid for 30 days. */
public class SsoHandler {
    /** The stand-in account's uid. */
    public static final String STAND_IN_UID = "1000000001";
    private static final long TOKEN_LIFETIME = 30L * 24 * 60 * 60 * 1000;

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(STAND_IN_UID);
        token.setToken(UUID.randomUUID().toString().replace("-", ""));
        token.setRefreshToken(UUID.randomUUID().toString().replace("-", ""));
        token.setExpiresTime(System.currentTimeMillis() + TOKEN_LIFETIME);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(token);
            }
        });
    }

    /** The stand-in answers in authorize itself; nothing comes back here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
