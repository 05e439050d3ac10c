/*
 * Runs between unpack and parse; the code of any SimpleException it throws reaches the listener
 * unchanged through toErrorBean.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 检查服务器返回的数据是否有效, 无效时抛出带有错误码的异常
 */
public interface IServerResponseDataValidityTest {
    void serverResponseDataValidityTest(Object dataExchangeProtocolObject) throws SimpleException;
}
