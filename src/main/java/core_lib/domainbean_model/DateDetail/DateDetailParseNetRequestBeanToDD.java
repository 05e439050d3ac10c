/*
 * Turns a DateDetailNetRequestBean into the key/value map the engine sends. A null or empty user
 * id throws an Exception before any map is built.
 */
package core_lib.domainbean_model.DateDetail;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class DateDetailParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<DateDetailNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(DateDetailNetRequestBean netRequestBean) throws Exception {

        if(TextUtils.isEmpty(netRequestBean.getUserId())) throw new Exception("userId 不能为空!");

        Map<String,String> params = new HashMap<>();
        params.put("userId", netRequestBean.getUserId());
        // Concatenating with "" writes the time as a decimal string, e.g. 1500000000000 becomes
        // "1500000000000".
        params.put("time", netRequestBean.getTime() + "");
        return params;
    }
}
