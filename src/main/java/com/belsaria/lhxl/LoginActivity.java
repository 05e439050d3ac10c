/*
 * Signs a user in through two steps. First a Sina Weibo OAuth flow yields an access token, then
 * that token is sent to the app server to be exchanged for the app's own login. When the server
 * call succeeds, the activity opens DateDetailsActivity and finishes itself. Every activity result
 * is passed to the OAuth helper. The request-handle field starts as a nil object so onStop can
 * cancel unconditionally, and the live handle replaces it once the server request is issued.
 */
package com.belsaria.lhxl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.share.sina_weibo.SimpleSinaOauth;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.OauthLogin.OauthLoginNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

public class LoginActivity extends ExAppCompatActivity {

    @Bind(R.id.wiebo_login_button)
    ImageButton wieboLoginButton;


    /**
     * A nil object rather than null lets onStop call cancel before any request was made;
     * requestOauthLogin overwrites it with the live handle.
     */
    private INetRequestHandle netRequestHandleForOauthLogin = new NetRequestHandleNilObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the button exists when the listener below is attached to
        // it.
        ButterKnife.bind(this);

        //微博登录
        wieboLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops a tap that comes too soon after the previous one, so the OAuth flow is not
                // launched twice.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                // getInstance is a static field, not a method; the callbacks below drive the
                // progress dialog and pass the token to requestOauthLogin on success.
                SimpleSinaOauth.getInstance.oauth(LoginActivity.this, new SimpleSinaOauth.SinaOauthAsyncResponseListener() {
                    @Override
                    public void onBegin() {
                        SimpleProgressDialogTools.show(LoginActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }

                    // The platform tag, uid, token and the helper's full token JSON all travel
                    // together in a single request bean.
                    @Override
                    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                        // 向应用服务器发起请求，使用第三方平台的Token换取应用服务器的自定义Token
                        LoginActivity.this.requestOauthLogin(
                                new OauthLoginNetRequestBean(
                                        GlobalConstant.ThirdPartyPlatformEnum.SinaWeibo,
                                        oauth2AccessToken.getUid(),
                                        oauth2AccessToken.getToken(),
                                        SimpleSinaOauth.getInstance.getAccessTokenJsonString()));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Shows the OAuth helper's error text; dismissing the dialog is left to
                        // onEnd.
                        Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEnd() {
                        SimpleProgressDialogTools.dismiss(LoginActivity.this);
                    }
                });
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Cancels the pending server login when the activity stops; before any request this
        // reaches the nil object.
        netRequestHandleForOauthLogin.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the progress dialog tied to this activity.
        SimpleProgressDialogTools.destroy(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the Weibo OAuth helper regardless of requestCode.
        SimpleSinaOauth.getInstance.onActivityResult(requestCode, resultCode, data);
    }


    // 向应用服务器发送第三方登录授权信息，以交换自定义登录信息
    private void requestOauthLogin(OauthLoginNetRequestBean oauthLoginNetRequestBean) {

        // The returned handle is kept so onStop can cancel it; a second login overwrites the
        // earlier handle.
        netRequestHandleForOauthLogin = AppNetworkEngineSingleton.getInstance.requestDomainBean(oauthLoginNetRequestBean, new IRespondBeanAsyncResponseListener<LoginNetRespondBean>() {
            @Override
            public void onBegin() {
                SimpleProgressDialogTools.show(LoginActivity.this);
            }

            @Override
            public void onSuccess(LoginNetRespondBean loginNetRespondBean) {

            }

            @Override
            public void onFailure(ErrorBean errorBean) {
            }

            @Override
            public void onEnd(NetRequestResultEnum netRequestResultEnum, LoginNetRespondBean loginNetRespondBean, ErrorBean errorBean) {
                // Navigation is decided here from the result enum, not in onSuccess or onFailure,
                // and the dialog is dismissed first for every outcome.
                SimpleProgressDialogTools.dismiss(LoginActivity.this);

                // 自定义登录成功
                if (netRequestResultEnum == NetRequestResultEnum.SUCCESS) {
                    // 跳转到UI界面

                    Intent intent = new Intent(LoginActivity.this, DateDetailsActivity.class);

                    LoginActivity.this.startActivity(intent);
                    // Finishing removes the login screen from the back stack, so back from
                    // DateDetailsActivity does not return here.
                    LoginActivity.this.finish();

                } else {
                    // Any result other than SUCCESS ends in this generic failure toast.
                    Toast.makeText(LoginActivity.this, "登录失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
