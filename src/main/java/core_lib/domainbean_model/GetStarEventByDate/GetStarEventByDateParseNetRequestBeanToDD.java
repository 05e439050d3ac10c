/*
 * Turns a star-event-by-date request into the request parameters, which hold a single entry keyed
 * time.
 */
package core_lib.domainbean_model.GetStarEventByDate;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据日期查询星历史信息
 */
public class GetStarEventByDateParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<GetStarEventByDateNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(GetStarEventByDateNetRequestBean netRequestBean)
            throws Exception {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the value into text whatever its type; a null object would
        // become the text "null" rather than throw.
        params.put("time", "" + netRequestBean.getTime());
        return params;
    }
}
