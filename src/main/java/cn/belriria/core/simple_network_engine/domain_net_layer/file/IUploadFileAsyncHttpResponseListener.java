/*
 * Upload callback set whose success delivers parsed server file info instead of a raw body; every
 * hook is an empty default, so subclasses override only what they need.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

/**
 * 文件上传的回调, 成功时已经解析成服务器返回的文件信息
 */
public abstract class IUploadFileAsyncHttpResponseListener {

    public void onBegin() {
    }

    /**
     * @param progress 百分比 (0 ~ 100)
     */
    public void onProgress(float progress) {
    }

    public void onSuccess(UploadFileInfoFromServer uploadFileInfoFromServer) {
    }

    public void onFailure(ErrorBean errorBean) {
    }

    public void onEnd() {
    }
}
