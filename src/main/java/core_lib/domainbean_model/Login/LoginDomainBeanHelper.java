/*
 * Sets up the login call for the network engine: a POST with an empty special path, plus a check
 * on the reply that fails when it lacks a user id.
 */
package core_lib.domainbean_model.Login;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

public final class LoginDomainBeanHelper extends IDomainBeanHelper<LoginNetRequestBean, LoginNetRespondBean> {

    @Override
    public String specialUrlPath(LoginNetRequestBean netRequestBean) {
        return "";
    }

    @Override
    public String httpMethod(LoginNetRequestBean netRequestBean) {
        return "POST";
    }

    @Override
    public void netRespondBeanValidityTest(LoginNetRespondBean netRespondBean) throws SimpleException {
        // TextUtils.isEmpty treats null and "" alike, so a reply whose _id is missing or blank
        // fails with the Server_LostCoreField code.
        if (TextUtils.isEmpty(netRespondBean.getUserId())) {
            String errorMessage = "服务器返回的数据中, 丢失关键字段 userId.";
            throw new SimpleException(ErrorCodeEnum.Server_LostCoreField.getCode(), errorMessage);
        }
    }

}
