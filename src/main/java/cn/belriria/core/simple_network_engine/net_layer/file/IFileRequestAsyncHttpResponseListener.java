package cn.belriria.core.simple_network_engine.net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

/**
 * 网络层 文件下载/上传 的回调 (UI线程)
 */
public abstract class IFileRequestAsyncHttpResponseListener {

    public void onProgress(long current, long total) {
    }

    /**
     * @param responseBody 上传时为服务器返回的正文, 下载时为 null
     */
    public void onSuccess(byte[] responseBody) {
    }

    public void onFailure(ErrorBean errorBean) {
    }
}
