/*
 * Singleton that authorizes the app with Sina Weibo and checks the stored access token. init
 * stores the app credentials and must run before oauth. oauth rebuilds the AuthInfo and
 * SsoHandler, then either starts interactive authorization or asks the server how long the stored
 * token has left. Authorization that finishes, fails or is cancelled reports to the listener and
 * then calls reset. The host activity must forward its results to onActivityResult while the
 * handler exists, or the authorization result never arrives.
 */
package cn.belriria.share.sina_weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The single constant is the shared instance, so all callers read and overwrite the same fields.
 */
public enum SimpleSinaOauth {
    getInstance;
    /**
     * Set only by init and used only for WbSdk.install, so oauth before init passes null there.
     */
    private Context context;
    /**
     * Rebuilt on every oauth call and cleared by reset.
     */
    private AuthInfo mAuthInfo;

    /**
     * 注意：SsoHandler 仅当 SDK 支持 SSO 时有效，如果手机上有安装微博客户端。会优先使用客户端来授权。
     * 如果SDK支持SSO时(用于通过客户端授权)，请保证该类的实例在 WeiboAuthListener 生命周期内是存在的。
     * 如果每次都通过 new 的方式来创建实例，将导致授权回调无法收到（此时在授权回调方法 onActivityResult
     * 中将 requestCode 和 resultCode 都返回为 0）
     */
    private SsoHandler mSsoHandler;
    /**
     * 当前应用的 appKey。
     */
    private String appKey;
    /**
     * 当前应用的 appSecret。
     */
    private String appSecret;
    /**
     * 当前应用的 redirect url
     */
    private String redirectUrl;
    /**
     * 当前应用程序中所需要申请的权限
     */
    private String scope;

    private final String TAG = this.getClass().getSimpleName();

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }

    public AuthInfo getmAuthInfo() {
        return mAuthInfo;
    }

    public SsoHandler getmSsoHandler() {
        return mSsoHandler;
    }

    /**
     * Only stores the values; nothing is validated, and a later call overwrites them for every
     * caller.
     */
    public void init(Context context, String appKey, String appSecret, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public void oauth(final Activity activity, final SinaOauthAsyncResponseListener oauthAsyncResponseListener) {
        mAuthInfo = new AuthInfo(activity, appKey, redirectUrl, scope);
        // Runs on every oauth call, with the context from init rather than the activity.
        WbSdk.install(context, mAuthInfo);
        // The handler must stay referenced until onActivityResult delivers the result, which is
        // why it is a field and not a local.
        mSsoHandler = new SsoHandler(activity);
        // Reads the token saved by SimpleSinaAccessTokenKeeper, using the application object
        // rather than the activity.
        final Oauth2AccessToken accessToken = getOauth2AccessToken();
        if(! accessToken.isSessionValid()) {
            authorize(activity, oauthAsyncResponseListener);
        } else {
            WeiboParameters weiboParameters = new WeiboParameters(appKey);
            weiboParameters.put("access_token", accessToken.getToken());
            AsyncWeiboRunner asyncWeiboRunner = new AsyncWeiboRunner(activity);
            // Asks the server for the token's remaining lifetime instead of trusting the stored
            // expiry alone.
            asyncWeiboRunner.requestAsync("https://api.weibo.com/oauth2/get_token_info", weiboParameters, "POST", new RequestListener() {
                @Override
                public void onComplete(String response) {
                    try{
                        JSONObject jsonResponse = new JSONObject(response);
                        // A missing or non-numeric field throws here, and the catch below turns
                        // that into a fresh authorization.
                        long remainingTime = jsonResponse.getLong("expire_in");
                        // For example, expire_in 599 leads to reauthorization, while 600 reports
                        // success with the stored token.
                        if(remainingTime < 600) {//授权时间小于10分钟，重新授权
                            // Thrown only so that control reaches the catch below and
                            // reauthorizes.
                            throw new Exception("\u6388\u6743\u8fc7\u671f");
                        } else {
                            if(oauthAsyncResponseListener != null) {
                                // Reads the token from storage again rather than reusing the local
                                // variable; it is the same saved token.
                                oauthAsyncResponseListener.onSuccess(getOauth2AccessToken());
                                oauthAsyncResponseListener.onEnd();
                            }
                        }
                    } catch (Exception e){
                        authorize(activity, oauthAsyncResponseListener);
                    }
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    // A network or SDK error on the check is treated like an expired token.
                    authorize(activity, oauthAsyncResponseListener);
                }
            });
        }
        // onBegin runs after the check or authorization has been started, not before it.
        if (oauthAsyncResponseListener != null) {
            oauthAsyncResponseListener.onBegin();
        }
    }

    /**
     * Uses the handler that oauth just created, so it may only be reached through oauth.
     */
    private void authorize(final Activity activity, final SinaOauthAsyncResponseListener oauthAsyncResponseListener) {
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
                DebugLog.e(TAG, "\u6388\u6743\u5b8c\u6210. " + (oauth2AccessToken != null ? oauth2AccessToken.toString() : "\u670d\u52a1\u5668\u6ca1\u6709\u8fd4\u56de\u4efb\u4f55\u6570\u636e!!!"));
                oauth2AccessToken.getPhoneNum();
                // Only a token with a valid session is saved and reported as a success.
                if(oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
                    // 保存 Token
                    SimpleSinaAccessTokenKeeper.writeAccessToken(activity, oauth2AccessToken);
                    if (oauthAsyncResponseListener != null) {
                        oauthAsyncResponseListener.onSuccess(oauth2AccessToken);
                        oauthAsyncResponseListener.onEnd();
                    }
                } else {
                    // The server's code from the token bundle is put into the failure text.
                    String code = oauth2AccessToken.getBundle().getString("code");
                    if (oauthAsyncResponseListener != null) {
                        oauthAsyncResponseListener.onFailure("\u6388\u6743\u5931\u8d25(" + code + ")");
                        oauthAsyncResponseListener.onEnd();
                    }
                }
                // Every outcome clears the handler, so the next oauth builds a new one and later
                // onActivityResult calls do nothing.
                SimpleSinaOauth.this.reset();
            }
            @Override
            public void cancel() {
                if (oauthAsyncResponseListener != null) {
                    oauthAsyncResponseListener.onCancel();
                    oauthAsyncResponseListener.onEnd();
                }
                SimpleSinaOauth.this.reset();
            }
            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                if (oauthAsyncResponseListener != null) {
                    oauthAsyncResponseListener.onFailure(errorMessage.getErrorMessage());
                    oauthAsyncResponseListener.onEnd();
                }
                SimpleSinaOauth.this.reset();
            }
        });
    }

    /**
     * Returns true whether or not a handler was waiting for the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        return true;
    }

    private void reset() {
        mAuthInfo = null;
        mSsoHandler = null;
    }

    /**
     * Clears the in-memory handler and the saved token, so the next oauth has to authorize
     * interactively.
     */
    public void deauthorize() {
        reset();
        SimpleSinaAccessTokenKeeper.clear(ApplicationSingleton.getInstance.getApplication());
    }

    public Oauth2AccessToken getOauth2AccessToken() {
        return SimpleSinaAccessTokenKeeper.readAccessToken(ApplicationSingleton.getInstance.getApplication());
    }

    /**
     * Returns an empty string when the stored session is not valid; otherwise a flat JSON object
     * of string values.
     */
    public String getAccessTokenJsonString() {
        Oauth2AccessToken accessToken = getOauth2AccessToken();
        String accessTokenString = "";
        if(accessToken.isSessionValid()) {
            Map<String,String> jsonMap = new HashMap<String,String>();
            jsonMap.put("uid", accessToken.getUid());
            jsonMap.put("access_token", accessToken.getToken());
            // The expiry time from the token is converted to a string under the key expires_in.
            jsonMap.put("expires_in", accessToken.getExpiresTime() + "");
            jsonMap.put("refresh_token", accessToken.getRefreshToken());
            jsonMap.put("phone_num", accessToken.getPhoneNum());
            JSONObject jsonObject = new JSONObject(jsonMap);
            accessTokenString = jsonObject.toString();
        }
        return accessTokenString;
    }

    /**
     * For each oauth call, onBegin fires once, and each success, failure or cancel is followed by
     * onEnd.
     */
    public static interface SinaOauthAsyncResponseListener {
        public void onBegin();

        public void onCancel();

        public void onSuccess(Oauth2AccessToken accessToken);

        public void onFailure(String errorInfo);

        public void onEnd();
    }
}
