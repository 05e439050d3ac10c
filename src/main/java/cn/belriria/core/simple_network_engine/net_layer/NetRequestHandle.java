/*
 * Handle for bean requests that also reports cancellation and holds the caller's listener, which
 * the engine caches right after sending the request.
 */
package cn.belriria.core.simple_network_engine.net_layer;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;

/**
 * domainBean 请求的句柄: 缓存业务层的监听器, 取消时通知它
 */
public interface NetRequestHandle extends INetRequestHandle, INetRequestIsCancelled {

    void cacheDomainLayerAsyncListener(IRespondBeanAsyncResponseListener<?> domainLayerAsyncListener);

    /**
     * 解除对监听器等对象的引用
     */
    void clear();
}
