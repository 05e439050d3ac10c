/*
 * Turns a registration request bean into the string map sent as request parameters, and throws an
 * Exception if any field is missing.
 */
package core_lib.domainbean_model.Register;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.SimpleMD5Tools;

import java.util.HashMap;
import java.util.Map;

public final class RegisterParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<RegisterNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(RegisterNetRequestBean netRequestDomainBean) throws Exception {

        // TextUtils.isEmpty is true for null and for "", so either one throws, while a string of
        // spaces passes. The checks run in order, so the first empty field names the error.
        if(TextUtils.isEmpty(netRequestDomainBean.getPhone())) throw new Exception("phone 不能为空!");
        if(TextUtils.isEmpty(netRequestDomainBean.getPassword())) throw new Exception("password 不能为空!");
        if(TextUtils.isEmpty(netRequestDomainBean.getVerifcode())) throw new Exception("verifcode 不能为空!");


        Map<String,String> params = new HashMap<>();
        params.put("phone", netRequestDomainBean.getPhone());
        // The password goes out as the result of SimpleMD5Tools.getMd5, not as entered.
        params.put("password", SimpleMD5Tools.getMd5(netRequestDomainBean.getPassword()));
        params.put("verifcode", netRequestDomainBean.getVerifcode());
        return params;
    }
}
