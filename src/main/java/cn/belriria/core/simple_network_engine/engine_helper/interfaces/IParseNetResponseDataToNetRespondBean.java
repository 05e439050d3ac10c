package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 把数据交换协议对象解析成 NetRespondBean
 */
public interface IParseNetResponseDataToNetRespondBean {
    <NetRespondBean> NetRespondBean parseNetResponseDataToNetRespondBean(Object dataExchangeProtocolObject, Class<?> netRespondBeanClass) throws SimpleException;
}
