/*
 * Sends a third-party login as POST on user/oauthlogin and maps the reply to LoginNetRespondBean,
 * the same type as phone login. netRespondBeanClass names that class explicitly.
 */
package core_lib.domainbean_model.OauthLogin;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

/**
 * 第三方登录, 服务器返回的用户信息与手机号登录相同
 */
public final class OauthLoginDomainBeanHelper extends IDomainBeanHelper<OauthLoginNetRequestBean, LoginNetRespondBean> {

    @Override
    public String specialUrlPath(OauthLoginNetRequestBean netRequestBean) {
        return "user/oauthlogin";
    }

    @Override
    public String httpMethod(OauthLoginNetRequestBean netRequestBean) {
        return "POST";
    }

    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() throws Exception {
        return LoginNetRespondBean.class;
    }
}
