/*
 * Runs request-bean requests end to end: requestDomainBean finds a helper class by naming rule,
 * then builds parameters, URL and headers through the project-supplied IEngineHelper and hands
 * them to an HttpEngine. Raw bytes come back on the network callback and are parsed on the
 * AsyncTask thread pool. Results then reach the caller's listener through a main-thread Handler,
 * and cancellation is checked before each UI delivery. File download and upload wrap the caller's
 * listener in FileResponseListener, which drops callbacks once its handle reports cancelled. Every
 * public request method calls onBegin first; cookie calls are forwarded straight to the
 * HttpEngine.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub.DomainBeanStub;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToJSONObject;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IEngineHelper;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;
import cn.belriria.core.simple_network_engine.http_engine.HttpEngine;
import cn.belriria.core.simple_network_engine.net_layer.IClearCookie;
import cn.belriria.core.simple_network_engine.net_layer.IGetCookie;
import cn.belriria.core.simple_network_engine.net_layer.INetLayerInterface;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;
import cn.belriria.core.utils.DebugLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络引擎: 由 NetRequestBean 找到对应的 DomainBeanHelper, 发起请求, 把服务器的数据解析成 NetRespondBean.
 * <br/> 回调都在UI线程 (onSuccessInBackground 除外); 取消之后不再回调任何内容.
 * <br/> 返回的句柄永远不为 null, 请求没能发出时返回 {@link NetRequestHandleNilObject}.
 */
public class SimpleNetworkEngine implements IClearCookie, IGetCookie {

    /**
     * The log tag comes from the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Project-supplied hooks for URL splicing, headers, packaging, unpacking, validity checks,
     * parsing and caching; each hook is fetched again on every request.
     */
    private final IEngineHelper engineHelper;
    /**
     * Base address that is combined with each helper's special path by the URL splicer.
     */
    private final String mainUrl;
    /**
     * When stubbing is on, requests return canned beans without touching the helper lookup or the
     * network.
     */
    private final DomainBeanStub domainBeanStub;
    /**
     * Network layer for every request and the target of both cookie calls.
     */
    private final INetLayerInterface httpEngine;
    /**
     * Every listener callback except onBegin and onSuccessInBackground is posted through this
     * handler, so it runs on the UI thread even when the result comes from a pool thread or from
     * the request call itself.
     */
    private final Handler handlerToMainThread = new Handler(Looper.getMainLooper());

    /**
     * Creates its own HttpEngine from the context; the other three collaborators are kept as
     * given.
     */
    public SimpleNetworkEngine(Context context, IEngineHelper engineHelper, String mainUrl, DomainBeanStub domainBeanStub) {
        this.engineHelper = engineHelper;
        this.mainUrl = mainUrl;
        this.domainBeanStub = domainBeanStub;
        this.httpEngine = new HttpEngine(context);
    }


    //--------------------------- 1.domain对象网络请求 -------------------------------//

    @SuppressWarnings("unchecked")
    public <NetRequestBean, NetRespondBean> INetRequestHandle requestDomainBean(final NetRequestBean netRequestBean, final IRespondBeanAsyncResponseListener<NetRespondBean> listener) {
        // onBegin runs synchronously on the caller's thread before any work, so it fires even for
        // stub or failing requests.
        listener.onBegin();
        try {
            // Stub mode delivers the stub bean as a success on the main thread, and the returned
            // Nil handle cannot cancel that delivery.
            if (domainBeanStub.isUseStubDomainBean()) {
                final NetRespondBean stubBean = domainBeanStub.getNetRespondBeanStubByNetRequestBean(netRequestBean);
                handlerToMainThread.post(() -> deliverSuccess(listener, stubBean));
                return new NetRequestHandleNilObject();
            }

            // Resolves the helper from the request bean's class name; a misnamed bean or missing
            // helper throws and ends in the catch below as a failure.
            final IDomainBeanHelper helper = domainBeanHelper(netRequestBean);

            // 请求参数, 没有 ParseNetRequestBeanToDD 时为空字典 (网络层会遍历它)
            Map<String, String> params = new HashMap<>();
            // Both converters are optional: a helper may supply either, both or neither.
            IParseNetRequestDomainBeanToDataDictionary toDataDictionary = helper.parseNetRequestDomainBeanToDataDictionaryFunction();
            if (toDataDictionary != null) {
                params.putAll(toDataDictionary.parseNetRequestBeanToDataDictionary(netRequestBean));
            }
            IParseNetRequestDomainBeanToJSONObject toJSONObject = helper.parseNetRequestDomainBeanToJSONObjectFunction();
            // A non-null JSON object switches the content type to Json below, and the plain params
            // map is still passed alongside it.
            JSONObject jsonParams = toJSONObject != null ? toJSONObject.parseNetRequestBeanToJSONObject(netRequestBean) : null;

            // The full URL is splicer(mainUrl, helper path for this bean); the helper also picks
            // the HTTP method from the bean.
            String url = engineHelper.spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, helper.specialUrlPath(netRequestBean));
            // Captured for the background parse, which passes it to the project parser as the
            // target type.
            final Class<?> netRespondBeanClass = helper.netRespondBeanClass();

            // Headers and the post-data packager are fetched fresh from the engine helper for each
            // request; per ICustomHttpHeaders the headers may be null.
            INetRequestHandle netRequestHandle = httpEngine.requestDomainBean(url, helper.httpMethod(netRequestBean),
                    jsonParams != null ? RequestContentTypeEnum.Json : RequestContentTypeEnum.Normal,
                    engineHelper.customHttpHeadersFunction().customHttpHeaders(), params, jsonParams,
                    engineHelper.postDataPackageFunction(),
                    new IDomainBeanRequestAsyncHttpResponseListener() {
                        @Override
                        public void onSuccess(final NetRequestHandle handle, final byte[] responseData) {
                            // A cancel that arrives between network completion and this callback
                            // drops the response before any parsing starts.
                            if (handle.isCancelled()) {
                                return;
                            }
                            // 解析放到后台线程
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                                // Runs on a pool thread; any exception from unpacking, validation,
                                // parsing, caching or onSuccessInBackground becomes an ErrorBean
                                // through toErrorBean.
                                try {
                                    final NetRespondBean netRespondBean = parseNetRespondBean(netRequestBean, helper, netRespondBeanClass, responseData);
                                    // Called on the pool thread before the UI delivery, and it is
                                    // not skipped if the request was cancelled during parsing.
                                    listener.onSuccessInBackground(netRespondBean);
                                    handlerToMainThread.post(() -> {
                                        // Cancellation is checked again on the main thread,
                                        // because cancel may have been called while parsing ran.
                                        if (!handle.isCancelled()) {
                                            deliverSuccess(listener, netRespondBean);
                                        }
                                    });
                                } catch (Exception e) {
                                    final ErrorBean errorBean = toErrorBean(e);
                                    handlerToMainThread.post(() -> {
                                        if (!handle.isCancelled()) {
                                            deliverFailure(listener, errorBean);
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onFailure(NetRequestHandle handle, ErrorBean errorBean) {
                            // Network failures are delivered directly, since the network layer
                            // already calls back on the UI thread.
                            if (!handle.isCancelled()) {
                                deliverFailure(listener, errorBean);
                            }
                        }
                    });

            // 取消时由句柄通知业务层
            if (netRequestHandle instanceof NetRequestHandle) {
                ((NetRequestHandle) netRequestHandle).cacheDomainLayerAsyncListener(listener);
            }
            // Callers use this handle to cancel; callbacks that are already posted check its
            // isCancelled before running.
            return netRequestHandle;
        } catch (Exception e) {
            // Any setup exception, from helper lookup, conversion or URL splicing, becomes a
            // failure posted to the main thread.
            final ErrorBean errorBean = toErrorBean(e);
            handlerToMainThread.post(() -> deliverFailure(listener, errorBean));
            // A Nil handle keeps the return value non-null; cancelling it does not stop the posted
            // failure.
            return new NetRequestHandleNilObject();
        }
    }

    /**
     * <Prefix>NetRequestBean -> <Prefix>DomainBeanHelper
     */
    private static IDomainBeanHelper domainBeanHelper(Object netRequestBean) throws Exception {
        // For example, a class named com.x.LoginNetRequestBean maps to
        // com.x.LoginDomainBeanHelper, in the same package.
        String tag = "NetRequestBean";
        String className = netRequestBean.getClass().getName();
        // A name without the suffix fails with a plain Exception, which toErrorBean reports as
        // UNKNOWN.
        if (!className.endsWith(tag)) {
            throw new Exception("NetRequestBean 命名不符合规则, 必须以 " + tag + " 结尾: " + className);
        }
        // Reflection creates a new helper for each request and needs an accessible no-arg
        // constructor; a missing class or a non-helper class throws, and requestDomainBean catches
        // it.
        return (IDomainBeanHelper) Class.forName(className.substring(0, className.length() - tag.length()) + "DomainBeanHelper").newInstance();
    }

    /**
     * [后台线程] 解码 -> 解包 -> 有效性检查 -> 解析 -> 缓存
     */
    @SuppressWarnings("unchecked")
    private <NetRequestBean, NetRespondBean> NetRespondBean parseNetRespondBean(NetRequestBean netRequestBean, IDomainBeanHelper helper, Class<?> netRespondBeanClass, byte[] responseData) throws Exception {
        // Null bytes are reported as Server_NoResponseData (-1201) instead of reaching the
        // decoder.
        if (responseData == null) {
            throw new SimpleException(ErrorCodeEnum.Server_NoResponseData);
        }
        // 网络层给的是字节, 按 UTF-8 解码后再解包
        Object dataExchangeProtocolObject = engineHelper.netResponseRawEntityDataUnpackFunction()
                .unpackNetResponseRawEntityDataToDataExchangeProtocolObject(new String(responseData, StandardCharsets.UTF_8));
        // The validity test rejects bad server data by throwing a SimpleException, and toErrorBean
        // keeps that exception's code.
        engineHelper.serverResponseDataValidityTestFunction().serverResponseDataValidityTest(dataExchangeProtocolObject);

        // The project parser builds the bean from the unpacked object and the class captured from
        // the helper.
        NetRespondBean netRespondBean = engineHelper.parseNetResponseDataToNetRespondBeanFunction()
                .parseNetResponseDataToNetRespondBean(dataExchangeProtocolObject, netRespondBeanClass);
        // Helper checks run after the generic parse: first the validity test, then
        // netRespondBeanComplement, which receives both the request bean and the response bean.
        helper.netRespondBeanValidityTest(netRespondBean);
        helper.netRespondBeanComplement(netRequestBean, netRespondBean);

        // 通知业务层之前先缓存 (如: 登录用户信息)
        engineHelper.cacheNetRespondBeanFunction().cacheNetRespondBean(netRequestBean, netRespondBean);
        // Caching runs on the pool thread before the main-thread post, so caches are updated even
        // if the request is cancelled afterwards.
        return netRespondBean;
    }

    /**
     * The order is fixed: onSuccess, then the no-arg onEnd, then onEnd with SUCCESS and the bean,
     * so a listener can use either onEnd form.
     */
    private static <NetRespondBean> void deliverSuccess(IRespondBeanAsyncResponseListener<NetRespondBean> listener, NetRespondBean netRespondBean) {
        listener.onSuccess(netRespondBean);
        listener.onEnd();
        listener.onEnd(NetRequestResultEnum.SUCCESS, netRespondBean, null);
    }

    /**
     * Mirrors deliverSuccess, using onFailure and FAILURE; the error is also logged, which is why
     * this method uses the instance TAG.
     */
    private <NetRespondBean> void deliverFailure(IRespondBeanAsyncResponseListener<NetRespondBean> listener, ErrorBean errorBean) {
        DebugLog.e(TAG, "请求失败: " + errorBean);
        listener.onFailure(errorBean);
        listener.onEnd();
        listener.onEnd(NetRequestResultEnum.FAILURE, null, errorBean);
    }

    /**
     * A SimpleException keeps its own code and message; any other exception maps to UNKNOWN
     * (-1000) with its localized message, which may be null.
     */
    private static ErrorBean toErrorBean(Exception e) {
        if (e instanceof SimpleException) {
            return new ErrorBean(((SimpleException) e).getCode(), e.getMessage());
        }
        return new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage());
    }


    //--------------------------- 2.文件网络请求 -------------------------------//

    /**
     * 下载文件 (GET)
     */
    public INetRequestHandle requestFileDownload(String url, Map<String, String> params, String filePath, boolean isNeedContinuingly, IFileAsyncHttpResponseListener listener) {
        // This method has no catch, and requestDownloadFile declares no checked exception.
        listener.onBegin();
        // The adapter is built before the request so it can serve as the callback; its handle is
        // filled in from the return value.
        FileResponseListener fileResponseListener = new FileResponseListener(new File(filePath), listener);
        // Any callback that arrives before this assignment sees a null handle and is treated as
        // not cancelled.
        fileResponseListener.handle = httpEngine.requestDownloadFile(url, isNeedContinuingly, "GET", params, fileResponseListener.file, fileResponseListener);
        return fileResponseListener.handle;
    }

    /**
     * 上传文件 (multipart POST)
     */
    public INetRequestHandle requestFileUpload(String url, Map<String, String> params, String fileKey, String filePath, IFileAsyncHttpResponseListener listener) {
        listener.onBegin();
        final FileResponseListener fileResponseListener = new FileResponseListener(new File(filePath), listener);
        try {
            // 网络层会遍历参数, 所以 null 换成空字典
            fileResponseListener.handle = httpEngine.requestUploadFile(url, params != null ? params : new HashMap<String, String>(),
                    fileKey, fileResponseListener.file, fileResponseListener);
            return fileResponseListener.handle;
        } catch (Exception e) {
            // Exceptions from requestUploadFile become UNKNOWN errors routed through the adapter,
            // so onFailure and onEnd run on the main thread.
            final ErrorBean errorBean = new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage());
            handlerToMainThread.post(() -> fileResponseListener.onFailure(errorBean));
            // The adapter's handle stays null here, so the posted failure is never filtered out as
            // cancelled.
            return new NetRequestHandleNilObject();
        }
    }

    /**
     * 把网络层的文件回调转给业务层 (都在UI线程); 取消之后不再回调
     */
    private static final class FileResponseListener extends IFileRequestAsyncHttpResponseListener {
        /**
         * The same File object that is given to the network layer and passed back to the caller in
         * onSuccess.
         */
        private final File file;
        private final IFileAsyncHttpResponseListener listener;
        // 请求发出后赋值
        private INetRequestHandle handle;

        FileResponseListener(File file, IFileAsyncHttpResponseListener listener) {
            this.file = file;
            this.listener = listener;
        }

        /**
         * Only handles that implement INetRequestIsCancelled can report cancellation; a null or
         * Nil handle always reads as not cancelled.
         */
        private boolean isCancelled() {
            return handle instanceof INetRequestIsCancelled && ((INetRequestIsCancelled) handle).isCancelled();
        }

        @Override
        public void onProgress(long current, long total) {
            // Progress is forwarded only to listeners of the UI-thread progress subclass; plain
            // listeners never receive it.
            if (!isCancelled() && listener instanceof IFileAsyncHttpResponseListenerOnProgressDoInUIThread) {
                ((IFileAsyncHttpResponseListenerOnProgressDoInUIThread) listener).onProgressDoInUIThread(current, total);
            }
        }

        @Override
        public void onSuccess(byte[] responseBody) {
            if (isCancelled()) {
                return;
            }
            // Body bytes are decoded as UTF-8; a null body, as in downloads, is passed on as null.
            listener.onSuccess(file, responseBody != null ? new String(responseBody, StandardCharsets.UTF_8) : null);
            listener.onEnd();
        }

        @Override
        public void onFailure(ErrorBean errorBean) {
            if (isCancelled()) {
                return;
            }
            listener.onFailure(errorBean);
            listener.onEnd();
        }
    }


    //--------------------------- 3.Cookie -------------------------------//

    @Override
    public void clearCookie() {
        // Cookie storage lives entirely in the network layer; the engine only forwards these
        // calls.
        httpEngine.clearCookie();
    }

    @Override
    public String getCookie() {
        return httpEngine.getCookie();
    }
}
