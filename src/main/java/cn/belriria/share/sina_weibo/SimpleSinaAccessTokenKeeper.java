/*
 * Saves, loads and clears a Sina Weibo Oauth2AccessToken as five fields in one private
 * SharedPreferences file. readAccessToken rebuilds the token from whatever writeAccessToken last
 * stored.
 */
package cn.belriria.share.sina_weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把新浪微博的 Token 保存在 SharedPreferences 中
 */
public final class SimpleSinaAccessTokenKeeper {
    private SimpleSinaAccessTokenKeeper() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_PHONE_NUM = "phone_num";

    /**
     * 保存 Token
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply commits asynchronously in the background; a read in the same process still sees
        // the new values at once.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                .putLong(KEY_EXPIRES_IN, token.getExpiresTime())
                .putString(KEY_PHONE_NUM, token.getPhoneNum())
                .apply();
    }

    /**
     * 读取 Token, 没有保存过时返回一个空的 Token (不会返回 null)
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A new token is built on every call. Missing keys default to "" and an expiry of 0, so
        // nothing saved yields an empty token, never null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
        token.setPhoneNum(pref.getString(KEY_PHONE_NUM, ""));
        return token;
    }

    /**
     * 清除保存的 Token
     */
    public static void clear(Context context) {
        // clear wipes every key in this preferences file, not just the five written here.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
