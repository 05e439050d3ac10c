/*
 * Converts a request bean into a JSON body; a non-null result makes SimpleNetworkEngine send the
 * request as Json content.
 */
package cn.belriria.core.simple_network_engine.domain_layer.interfaces;

import org.json.JSONObject;

/**
 * 把 NetRequestBean 转换成 JSON 形式的请求参数
 */
public interface IParseNetRequestDomainBeanToJSONObject<NetRequestBean> {
    JSONObject parseNetRequestBeanToJSONObject(NetRequestBean netRequestBean) throws Exception;
}
