/*
 * Network-layer callback for bean requests; both hooks receive the request handle, so the engine
 * can check cancellation before parsing or reporting.
 */
package cn.belriria.core.simple_network_engine.net_layer.domainbean;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandle;

/**
 * 网络层 domainBean 请求的回调 (UI线程)
 */
public abstract class IDomainBeanRequestAsyncHttpResponseListener {

    /**
     * @param responseData 服务器返回的原始字节
     */
    public void onSuccess(NetRequestHandle netRequestHandle, byte[] responseData) {
    }

    public void onFailure(NetRequestHandle netRequestHandle, ErrorBean errorBean) {
    }
}
