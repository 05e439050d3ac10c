/*
 * Tracks one OkHttp call for a file request so the caller can cancel it or check whether it is
 * idle. Idle means either finished, through setFinished, or cancelled. Unlike the domain-bean
 * handle, it holds no listener, so cancelling notifies nobody.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;
import cn.belriria.core.utils.DebugLog;

import okhttp3.Call;

public class NetRequestHandleOfOkHttpFile implements INetRequestHandle, INetRequestIsCancelled {

    private final String TAG = getClass().getSimpleName();
    // 该操作是否被取消了
    private volatile boolean isCancelled = false;
    // 该操作是否已经结束了
    private volatile boolean isFinished = false;

    private Call call;

    public NetRequestHandleOfOkHttpFile(Call call) {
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
            // Dropping the reference makes a repeated cancel skip call.cancel(). It also releases
            // the Call.
            call = null;
        }
    }
}
