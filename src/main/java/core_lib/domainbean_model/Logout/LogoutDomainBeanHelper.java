/*
 * Sets up the logout call for the network engine as a POST to user/logout, with no reply check of
 * its own.
 */
package core_lib.domainbean_model.Logout;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class LogoutDomainBeanHelper extends IDomainBeanHelper<LogoutNetRequestBean, LogoutNetRespondBean> {

    @Override
    public String specialUrlPath(LogoutNetRequestBean netRequestBean) {
        return "user/logout";
    }

    @Override
    public String httpMethod(LogoutNetRequestBean netRequestBean) {
        return "POST";
    }

}
