/*
 * Contract the engine uses to reach the HTTP layer: one call for bean requests and one each for
 * file download and upload, plus cookie access inherited from two interfaces. Each request call
 * takes a network-layer listener and returns a handle.
 */
package cn.belriria.core.simple_network_engine.net_layer;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络层 (Http 引擎) 的接口, 回调都在UI线程
 */
public interface INetLayerInterface extends IClearCookie, IGetCookie {

    /**
     * The engine sets contentType to Json exactly when httpParamsForJSON is non-null, and it
     * always passes the plain map as well.
     */
    INetRequestHandle requestDomainBean(String urlString, String httpMethod, RequestContentTypeEnum contentType,
            Map<String, String> httpHeaders, Map<String, String> httpParams,
            JSONObject httpParamsForJSON, IPostDataPackage customPostDataPackageHandler,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanAsyncHttpResponseListener);

    INetRequestHandle requestDownloadFile(String urlString, boolean isNeedContinuingly, String requestMethod,
            Map<String, String> httpParams, File cacheFile,
            IFileRequestAsyncHttpResponseListener fileAsyncHttpResponseListener);

    /**
     * Only upload declares a checked exception; the engine catches it and reports an UNKNOWN
     * error.
     */
    INetRequestHandle requestUploadFile(String urlString, Map<String, String> httpParams, String uploadFileKey,
            File uploadFile, IFileRequestAsyncHttpResponseListener fileAsyncHttpResponseListener) throws Exception;
}
