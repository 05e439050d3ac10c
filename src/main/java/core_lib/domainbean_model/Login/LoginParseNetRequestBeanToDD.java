/*
 * Checks a login request and builds its parameters: the phone as given, and the password replaced
 * by its MD5 digest.
 */
package core_lib.domainbean_model.Login;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.SimpleMD5Tools;

import java.util.HashMap;
import java.util.Map;

public final class LoginParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<LoginNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(LoginNetRequestBean netRequestBean)
            throws Exception {

        // Both checks run before the map is built, so a null or empty phone or password ends the
        // call with a plain Exception.
        if (TextUtils.isEmpty(netRequestBean.getPhone())) {
            throw new Exception("phone 不能为空!");
        }
        if (TextUtils.isEmpty(netRequestBean.getPassword())) {
            throw new Exception("password 不能为空!");
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", netRequestBean.getPhone());
        // Only the digest from SimpleMD5Tools goes into the map; the raw password is never put
        // there.
        params.put("password", SimpleMD5Tools.getMd5(netRequestBean.getPassword()));

        return params;
    }
}
