/*
 * Forwards every network-layer call unchanged to one OkHttp-based engine built from the given
 * Android context: file download, domain-bean request, file upload, and clearing and reading
 * cookies. Callers hold this class as an INetLayerInterface, so the engine behind it can be
 * changed here without touching them. Each method returns whatever the delegate returns, including
 * its request handle.
 */
package cn.belriria.core.simple_network_engine.http_engine;

import android.content.Context;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.http_engine.ok_http.HttpEngineOfOkHttp;
import cn.belriria.core.simple_network_engine.net_layer.INetLayerInterface;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc 直接使用 okHttp 还是使用 AsyncHttpClient 加 HttpUrlConnection 再或者使用
 * 其他的框架, 则是处理 HTTP 请求的引擎要做的事
 */
public class HttpEngine implements INetLayerInterface {

    private final String TAG = getClass().getSimpleName();
    /**
     * The only delegate; it is final and set once in the constructor, so all requests and cookie
     * calls go to the same engine instance.
     */
    private final INetLayerInterface httpEngineOfOkHttp;

    public HttpEngine(Context context) {

        // The context is only handed on to the OkHttp engine; this class keeps no reference to it.
        this.httpEngineOfOkHttp = new HttpEngineOfOkHttp(context);
    }

    @Override
    public INetRequestHandle requestDownloadFile(String urlString, boolean isNeedContinuingly, String requestMethod,
            Map<String, String> httpParams, File cacheFile,
            IFileRequestAsyncHttpResponseListener fileAsyncHttpResponseListener) {
        // The delegate's handle is returned as is, so cancelling it or checking whether it is idle
        // acts on that engine's request directly.
        return httpEngineOfOkHttp.requestDownloadFile(urlString, isNeedContinuingly, requestMethod,
                httpParams, cacheFile, fileAsyncHttpResponseListener);
    }

    @Override
    public INetRequestHandle requestDomainBean(String urlString, String httpMethod, RequestContentTypeEnum contentType,
            Map<String, String> httpHeaders, Map<String, String> httpParams,
            JSONObject httpParamsForJSON, IPostDataPackage customPostDataPackageHandler,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanAsyncHttpResponseListener) {
        return httpEngineOfOkHttp.requestDomainBean(urlString, httpMethod, contentType, httpHeaders, httpParams,
                httpParamsForJSON, customPostDataPackageHandler, domainBeanAsyncHttpResponseListener);
    }

    @Override
    public INetRequestHandle requestUploadFile(String urlString, Map<String, String> httpParams, String uploadFileKey,
            File uploadFile, IFileRequestAsyncHttpResponseListener uploadFileAsyncHttpResponseListener)
            throws Exception {
        // The method declares Exception, so anything the delegate throws during upload reaches the
        // caller unchanged.
        return httpEngineOfOkHttp.requestUploadFile(urlString, httpParams, uploadFileKey, uploadFile,
                uploadFileAsyncHttpResponseListener);
    }

    @Override
    public void clearCookie() {
        // Cookie state is kept only by the delegate; this class stores none of its own.
        httpEngineOfOkHttp.clearCookie();
    }

    @Override
    public String getCookie() {
        return httpEngineOfOkHttp.getCookie();
    }
}
