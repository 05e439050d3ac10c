/*
 * Builds the parameters for a third-party login. uid is required, and platform is always sent as
 * the text of its code; token and datasource are added only when they are non-empty.
 */
package core_lib.domainbean_model.OauthLogin;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class OauthLoginParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<OauthLoginNetRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(OauthLoginNetRequestBean netRequestDomainBean)
            throws Exception {

        // An empty or null uid ends the call with a plain Exception before any parameter is built.
        if (TextUtils.isEmpty(netRequestDomainBean.getUid())) {
            throw new Exception("uid 不能为空!");
        }

        Map<String, String> params = new HashMap<>();
        // A platform must be set here, because its code is read directly and turned into text by
        // concatenation.
        params.put("platform", "" + netRequestDomainBean.getPlatform().getCode());
        params.put("uid", netRequestDomainBean.getUid());
        // An empty optional value leaves its key out of the map entirely rather than sending empty
        // text.
        if (!TextUtils.isEmpty(netRequestDomainBean.getToken())) {
            params.put("token", netRequestDomainBean.getToken());
        }
        if (!TextUtils.isEmpty(netRequestDomainBean.getDatasource())) {
            params.put("datasource", netRequestDomainBean.getDatasource());
        }

        return params;
    }

}
