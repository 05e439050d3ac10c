/*
 * Tracks one OkHttp call for a domain-bean request so the business layer can cancel it and ask
 * whether it is idle. The volatile flags can be read from other threads. The request counts as
 * idle once it is either finished, through setFinished, or cancelled. A listener stored with
 * cacheDomainLayerAsyncListener is notified on cancel. clear drops both the call and the listener.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandle;
import cn.belriria.core.utils.DebugLog;

import okhttp3.Call;

public class NetRequestHandleOfOkHttpDomainBean implements NetRequestHandle {

    private final String TAG = getClass().getSimpleName();
    // 该操作是否被取消了
    private volatile boolean isCancelled = false;
    // 该操作是否已经结束了
    private volatile boolean isFinished = false;

    private Call call;
    private IRespondBeanAsyncResponseListener<?> domainLayerAsyncListener;

    public NetRequestHandleOfOkHttpDomainBean(Call call) {
        this.call = call;
        isCancelled = false;
        isFinished = false;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    @Override
    public boolean isIdle() {
        // 两者其中有一个为 true, 则该操作是处于空闲的状态
        return isFinished || isCancelled;
    }

    @Override
    public void cancel() {
        DebugLog.e(TAG, "业务层主动取消了本次网络请求.");
        isCancelled = true;
        if (call != null) {
            call.cancel();
        }

        // 先取出监听器再清理, 然后通知业务层本次请求已取消
        IRespondBeanAsyncResponseListener<?> tmp = domainLayerAsyncListener;
        clear();
        if (tmp != null) {
            tmp.onEnd();
            tmp.onEnd(NetRequestResultEnum.CANCEL, null, null);
        }
    }

    @Override
    public void cacheDomainLayerAsyncListener(IRespondBeanAsyncResponseListener<?> domainLayerAsyncListener) {
        this.domainLayerAsyncListener = domainLayerAsyncListener;
    }

    @Override
    public void clear() {
        domainLayerAsyncListener = null;
        call = null;
    }
}
