/*
 * File listener variant that receives progress; FileResponseListener forwards onProgress only to
 * this subtype.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.file;

/**
 * 需要在UI线程中接收进度的文件回调
 */
public abstract class IFileAsyncHttpResponseListenerOnProgressDoInUIThread extends IFileAsyncHttpResponseListener {

    public void onProgressDoInUIThread(long bytesWritten, long totalSize) {
    }
}
