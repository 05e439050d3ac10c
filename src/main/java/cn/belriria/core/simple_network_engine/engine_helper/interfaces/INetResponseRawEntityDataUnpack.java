/*
 * First step of response handling: it receives the body decoded as a UTF-8 String and returns the
 * object that is later validated and parsed.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 把服务器返回的原始数据 (UTF-8 字符串) 解包成数据交换协议对象 (如 JSONObject)
 */
public interface INetResponseRawEntityDataUnpack {
    Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws SimpleException;
}
