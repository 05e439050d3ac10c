// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

/** Answers Weibo API calls from the stand-in's own state, with no network. */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final WeiboParameters params, final String method,
                             final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = request(url, params, method);
                } catch (WeiboException e) {
                    listener.onWeiboException(e);
                    return;
                }
                listener.onComplete(response);
            }
        });
    }

    /**
     * oauth2/get_token_info: seconds left on a token the stand-in issued as "expire_in"
     * (unknown token: WeiboException); upload_pic: a new "pic_id"; anything else: {"result":true}.
     */
    public String request(String url, WeiboParameters params, String method) {
        if (url.endsWith("oauth2/get_token_info")) {
            long expiresTime = SsoHandler.expiresTimeOf((String) params.get("access_token"));
            if (expiresTime == 0) {
                throw new WeiboException("invalid_access_token");
            }
            long expireIn = Math.max(0, (expiresTime - System.currentTimeMillis()) / 1000);
            return "{\"expire_in\":" + expireIn + "}";
        }
        if (url.contains("upload_pic")) {
            return "{\"pic_id\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}";
        }
        return "{\"result\":true}";
    }
}
