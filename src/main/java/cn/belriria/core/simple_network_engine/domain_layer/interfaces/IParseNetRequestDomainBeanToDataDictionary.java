/*
 * Converts a request bean into a string parameter map; SimpleNetworkEngine copies the result with
 * putAll into the map it sends.
 */
package cn.belriria.core.simple_network_engine.domain_layer.interfaces;

import java.util.Map;

/**
 * 把 NetRequestBean 转换成请求参数字典
 */
public interface IParseNetRequestDomainBeanToDataDictionary<NetRequestBean> {
    Map<String, String> parseNetRequestBeanToDataDictionary(NetRequestBean netRequestBean) throws Exception;
}
