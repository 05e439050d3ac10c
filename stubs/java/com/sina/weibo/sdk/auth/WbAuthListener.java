// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.auth;

/** Result of SsoHandler.authorize, answered on the main thread. */
public abstract class WbAuthListener {
    public void onSuccess(Oauth2AccessToken token) {
    }

    public void cancel() {
    }

    public void onFailure(WbConnectErrorMessage errorMessage) {
    }
}
