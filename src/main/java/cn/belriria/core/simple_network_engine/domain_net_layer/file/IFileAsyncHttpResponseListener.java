package cn.belriria.core.simple_network_engine.domain_net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

import java.io.File;

/**
 * <p><strong>文件 下载/上传 的回调 (UI线程).</strong></p>
 */
public abstract class IFileAsyncHttpResponseListener {

    public void onBegin() {
    }

    /**
     * @param file         下载保存的文件 / 上传的文件
     * @param responseBody 服务器返回的正文 (下载时为 null)
     */
    public void onSuccess(File file, String responseBody) {
    }

    public void onFailure(ErrorBean errorBean) {
    }

    public void onEnd() {
    }
}
