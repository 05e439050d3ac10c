/*
 * Implements the network layer's request interface on top of one OkHttpClient: form or JSON
 * requests for domain data, file downloads that can resume, and multipart file uploads. The
 * request methods build an OkHttp Request, wrap the Call in a handle the caller can use to cancel
 * it, enqueue the call and return the handle at once. OkHttp's background callbacks check the
 * response and hand results, errors and progress to the main thread through one Handler bound to
 * the main looper. There the handle is marked finished before the listener runs. Cookies set by
 * responses are kept by an inner CookieJar backed by a persistent store, and clearCookie and
 * getCookie use that same jar.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.http_engine.tools.RequestParams;
import cn.belriria.core.simple_network_engine.net_layer.INetLayerInterface;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.UploadFileMIMETypeTools;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * 基于 OKHttp 的网络引擎
 */
public class HttpEngineOfOkHttp implements INetLayerInterface {

    private static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final MediaType MEDIA_TYPE_FORM_URLENCODED
            = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /** 这是UI线程的 */
    private Context context;


    /** 协助与主线程亲密接触的 Handler */
    private final Handler handlerToMainThread;
    /**
     * OKHttp 引擎
     */
    private OkHttpClient okHttpClient;

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 构造引擎实例
     *
     * @param context UI线程的 Context 实例
     */
    public HttpEngineOfOkHttp(Context context) {
        // Bound to the main looper whatever thread builds the engine, so every post below runs on
        // the UI thread. The client built next gives each call 40-second connect, read and write
        // timeouts. It also installs the CookiesManager that clearCookie and getCookie later cast
        // back from cookieJar().
        handlerToMainThread = new Handler(Looper.getMainLooper());

        // POS --- Context 的保存
        this.context = context;

        // CREATE --- 构造 OkHttpClient 实例
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(40L, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(40L, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(40L, TimeUnit.SECONDS)//设置写入超时时间
                .cookieJar(new CookiesManager(context))
                .build();
        // END --- 构造 OkHttpClient 实例
    }

    /**
     * 向 {@link Request} 中添加 Http 的请求附加参数
     *
     * @param headers Http 需要的头
     * @return Request.Builder, 内含各种头参数
     */
    private Request.Builder addHeaders(Map<String, String> headers) {

        // 用来记载 请求参数的 Request
        Request.Builder builder = new Request.Builder();

        // CREATE --- 向请求中添加 Http 的附加头
        if (headers != null) {

            // Each entry is appended with addHeader, so keys that differ only in letter case
            // become separate header lines. A null map yields a bare builder, and callers chain
            // url, method and build onto the returned builder.
            for (Map.Entry<String, String> entry : headers.entrySet()) {

                String key   = entry.getKey();
                String value = entry.getValue();

                builder.addHeader(key, value);
            }

        }
        // END --- 向请求中添加 Http 的附加头

        return builder;
    }

    /**
     * 向 FormBody 中添加 Http 的请求参数
     *
     * @param params Http 的请求参数
     * @return 构造 RequestBody 的内容
     */
    private RequestBody buildFormBody(Map<String, String> params) {

        // A null map gives an empty form body, so POST and PUT still carry a body.
        FormBody.Builder builder = new FormBody.Builder();

        // CREATE --- 添加请求的 body 参数
        if (params != null) {

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key   = entry.getKey();
                String value = entry.getValue();

                // add percent-encodes keys and values itself, so "1+1" arrives unchanged.
                builder.add(key, value);
            }

        }
        // END --- 添加请求的 body 参数

        return builder.build();
    }

    /**
     * 将请求/下载/上传过程中的进度, 回调到 UI 线程
     *
     * @param current                         当前进度, 已下载/已上传
     * @param total                           是文件的总大小
     * @param fileRequestAsyncHttpResponseListener 进度回调
     */
    private void postProgressToMainThread(
            final long                                 current, final long total,
            final IFileRequestAsyncHttpResponseListener fileRequestAsyncHttpResponseListener
    ) {

        // 只有回调不为空时, 才把进度发布到主线程
        if (fileRequestAsyncHttpResponseListener != null) {

            // One runnable is posted per call, and they run in posting order on the main looper. A
            // download posts one per chunk read (up to 4 KB), and an upload one per chunk written
            // (up to 2048 bytes).
            handlerToMainThread.post(new Runnable() {
                @Override
                public void run() {

                    DebugLog.e(TAG, "进度 : current = " + current + ", total = " + total);
                    fileRequestAsyncHttpResponseListener.onProgress(current, total);
                }
            });

        }
    }

    /**
     * [必须和 GUI 线程亲密接触] 协助发布请求成功的内容
     *
     * @param netRequestHandle                      请求句柄
     * @param domainBeanRequestAsyncHttpResponseListener 异步请求回调
     * @param data                                  服务器响应的数据
     */
    private void postRequestDomainBeanSuccessToMainThread(
            final NetRequestHandleOfOkHttpDomainBean                 netRequestHandle,
            final IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener,
            final byte[]                                    data
    ) {

        // Runs on the main thread. The handle is marked finished and cleared before onSuccess, so
        // a listener that inspects it already sees the request done. The data array is handed over
        // exactly as read from the response body.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {

                // 设置请求已经完成
                netRequestHandle.setFinished(true);

                // 请求解引用
                netRequestHandle.clear();

                // 如果请求回调不为空, 则回调正文内容
                if (domainBeanRequestAsyncHttpResponseListener != null) {
                    domainBeanRequestAsyncHttpResponseListener.onSuccess(netRequestHandle, data);
                }
            }
        });

    }

    /**
     * [必须和 GUI 线程亲密接触] 协助发布请求失败的错误内容
     *
     * @param netRequestHandle                      请求句柄
     * @param domainBeanRequestAsyncHttpResponseListener 异步请求回调
     * @param errorData                             错误内容
     */
    private void postRequestDomainBeanFailedToMainThread(
            final NetRequestHandleOfOkHttpDomainBean                 netRequestHandle,
            final IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener,
            final ErrorBean errorData
    ) {

        // Same order as the success post: finished flag, clear, then onFailure with the ErrorBean
        // built on the OkHttp thread.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {

                // 设置请求已经完成
                netRequestHandle.setFinished(true);

                // 请求解引用
                netRequestHandle.clear();

                // 如果请求回调不为空, 则回调错误内容
                if (domainBeanRequestAsyncHttpResponseListener != null) {
                    domainBeanRequestAsyncHttpResponseListener.onFailure(netRequestHandle, errorData);
                }
            }
        });

    }

    /**
     * 发布下载/上传请求成功的内容数据
     *
     * @param netRequestHandle                      请求句柄
     * @param successCallBack                       异步请求回调
     * @param responseBody                          服务器响应的字节流的数据
     */
    private void postRequestFileSuccessToMainThread(
            final NetRequestHandleOfOkHttpFile          netRequestHandle,
            final IFileRequestAsyncHttpResponseListener successCallBack,
            final byte[]                                responseBody
    ) {

        // 强制把下载请求的返回, 调整到 主线程 的 Runnable 中发布.
        handlerToMainThread.post(new Runnable() {
            // Unlike the domain-bean posts, the file posts only set the finished flag and do not
            // call clear(). For downloads responseBody is null because the bytes were already
            // written to the file. For uploads it holds the server's reply.
            @Override
            public void run() {

                // debug
                DebugLog.e(TAG, "下载/上传 成功.");

                // 设置请求已经完毕
                netRequestHandle.setFinished(true);

                // 如果回调不为空, 则回调下载或上传成功事件
                if (successCallBack != null) {
                    // 返回服务器响应的数据
                    successCallBack.onSuccess(responseBody);
                }
            }
        });

    }

    /**
     * 发布下载/上传请求失败的错误内容
     *
     * @param netRequestHandle    请求句柄
     * @param failedCallBack      异步请求回调
     * @param errorData           错误内容
     */
    private void postRequestFileFailedToMainThread(
            final NetRequestHandleOfOkHttpFile          netRequestHandle,
            final IFileRequestAsyncHttpResponseListener failedCallBack,
            final ErrorBean                             errorData
    ) {

        // 强制把下载请求的返回, 调整到 主线程 的 Runnable 中发布.
        handlerToMainThread.post(new Runnable() {
            // Failure counterpart of the file success post: the finished flag is set first, then
            // onFailure runs if a listener was given.
            @Override
            public void run() {

                // 设置请求已经完毕
                netRequestHandle.setFinished(true);

                // 如果回调不为空, 则回调下载或上传失败事件
                if (failedCallBack != null) {
                    failedCallBack.onFailure(errorData);
                }
            }
        });

    }

    /**
     * 执行一个 Http 的发起请求
     *
     * @param urlString                                   请求的正常URL
     * @param httpMethod                                  请求的Http方法
     * @param requestContentTypeEnum                      请求的内容类型
     * @param httpHeaders                                 需要添加的Http头
     * @param httpParams                                  请求参数
     * @param httpParamsForJSON                           请求参数[JSON形式]
     * @param domainBeanRequestAsyncHttpResponseListener  异步回调
     * @return 请求句柄
     */
    @Override
    public INetRequestHandle requestDomainBean(
            String                                          urlString,
            String                                          httpMethod,
            RequestContentTypeEnum                          requestContentTypeEnum,
            Map<String, String>                             httpHeaders,
            Map<String, String>                             httpParams,
            JSONObject                                      httpParamsForJSON,
            IPostDataPackage        customPostDataPackageHandler,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener
    ) {

        // CREATE --- 根据 请求类型, 分发请求
        if (requestContentTypeEnum == RequestContentTypeEnum.Json) {

            // 请求类型为 JSON 类型
            return requestDomainBeanAndContentTypeUseJSON(urlString, httpMethod, httpHeaders, httpParams,
                    httpParamsForJSON, customPostDataPackageHandler, domainBeanRequestAsyncHttpResponseListener);

        } else {

            // 默认走Normal类型
            return requestDomainBeanAndContentTypeUseNormal(urlString, httpMethod, httpHeaders, httpParams,
                    customPostDataPackageHandler, domainBeanRequestAsyncHttpResponseListener);

        }
        // END --- 根据 请求类型, 分发请求
    }

    /**
     * 执行一个 Http 的发起请求
     *
     * @param urlString                                   请求的正常URL
     * @param httpMethod                                  请求的Http方法
     * @param httpHeaders                                 需要添加的Http头
     * @param httpParams                                  请求参数
     * @param domainBeanRequestAsyncHttpResponseListener  异步回调
     * @return 请求句柄
     */
    public INetRequestHandle requestDomainBeanAndContentTypeUseNormal(
            String                                          urlString,
            String                                          httpMethod,
            Map<String, String>                             httpHeaders,
            Map<String, String>                             httpParams,
            IPostDataPackage        customPostDataPackageHandler,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener
    ) {

        // The form-or-query path. The HTTP method decides where httpParams go: into a form body
        // for POST and PUT, or into the query string for GET. The Call is enqueued and the handle
        // returned before any response arrives.
        DebugLog.e(TAG, ">>>>>>>>>>>>>>>>>>>");
        DebugLog.e(TAG, "");
        DebugLog.e(TAG, "");
        DebugLog.e(TAG, "requestDomainBeanAndContentTypeUseNormal");

        // This cast holds because okHttpClient is only assigned in the constructor, which installs
        // a CookiesManager as its cookie jar.
        DebugLog.e(TAG, "getCookieText().length() = " + ((CookiesManager)okHttpClient.cookieJar()).getCookieText().length());

        // CREATE --- 构造 Request
        Request request;
        // Matching is exact and case-sensitive. A null method throws NullPointerException from the
        // string switch, and anything other than POST, GET or PUT, such as "post", reaches the
        // default and throws.
        switch (httpMethod) {
            case "POST":
                request = addHeaders(httpHeaders)
                        .url(urlString)
                        .post(buildFormBody(httpParams))
                        .build();

                DebugLog.e(TAG, "网络层 : OKHttp : POST 请求 : " + "\n url = " + urlString + "\n params = " + httpParams.toString());
                break;

            case "GET":
                // CREATE --- 修正URL
                String reallyURL = "";
                try {
                    // The formatted string is joined to urlString with a literal "?". A GET sends
                    // no body, so the query string is the only place the parameters travel.
                    String httpGetParams = OtherTools.formatHttpGetParams(httpParams);
                    reallyURL = urlString + "?" + httpGetParams;
                    request = addHeaders(httpHeaders)
                            .url(reallyURL)
                            .get()
                            .build();

                    DebugLog.e(TAG, "网络层 : OKHttp : GET 请求 : " + "\n" + reallyURL);
                } catch (UnsupportedEncodingException e) {
                    // The checked encoding exception is rethrown unchecked, so it reaches this
                    // method's caller synchronously and never a listener.
                    throw new RuntimeException("上层传递的参数, 在进行 HTTP GET 请求格式化时发生异常, e = " + e.getLocalizedMessage());
                }
                // END --- 修正URL
                break;

            case "PUT":
                request = addHeaders(httpHeaders)
                        .url(urlString)
                        .put(buildFormBody(httpParams))
                        .build();

                DebugLog.e(TAG, "网络层 : OKHttp : PUT 请求 : " + "\n url = " + urlString + "\n params = " + httpParams.toString());
                break;
            default:
                // Thrown before any Call exists, so no listener is told about an unknown method.
                throw new RuntimeException("上层传递了, 网络层不能识别的 HttpMethod.");
        }
        // END --- 构造 Request

        // 获取一个 Call, 并且执行
        Call call = okHttpClient.newCall(request);

        // 将 call 包装后, 返回给上层, 以提供请求的取消
        final NetRequestHandleOfOkHttpDomainBean netRequestHandle =
                new NetRequestHandleOfOkHttpDomainBean(call);

        // 异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp reports connection errors, timeouts and cancellation here as an
                // IOException. All of them become the UNKNOWN code with the exception's message.
                postRequestDomainBeanFailedToMainThread(
                        netRequestHandle,
                        domainBeanRequestAsyncHttpResponseListener,
                        new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Stays UNKNOWN unless the server answered with a non-2xx status, in which case
                // the HTTP code itself becomes the error code. For example, a 404 answer yields an
                // ErrorBean with code 404 and the message "http error, code = 404".
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();

                // Each rejection is raised as an exception so that one catch block builds the
                // failure. An IOException from reading the body lands there too and keeps the
                // UNKNOWN code.
                try {

                    // check response
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }
                    else if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }
                    else if (response.body() == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // POS --- 走到这里保证 response 是有效的
                    byte[] bytes = response.body().bytes();

                    // 发布成功的数据
                    postRequestDomainBeanSuccessToMainThread(
                            netRequestHandle,
                            domainBeanRequestAsyncHttpResponseListener,
                            bytes
                    );

                } catch (Exception e) {

                    e.printStackTrace();

                    // Reached for a bad status, a missing body or a read error. For one response
                    // the listener gets either this failure or the success above, never both.
                    postRequestDomainBeanFailedToMainThread(
                            netRequestHandle,
                            domainBeanRequestAsyncHttpResponseListener,
                            new ErrorBean(errorCode, e.getLocalizedMessage())
                    );
                } finally {
                    // A non-2xx answer's body is never read: closing it frees the connection.
                    if (response != null) response.close();
                }
            }
        });

        DebugLog.e(TAG, "<<<<<<<<<<<<<<<<<<<");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");

        // 执行完毕, 将句柄返回给上层
        netRequestHandle.setFinished(false);
        // The flag is set to false here. The runnables posted on completion set it to true on the
        // main thread.
        return netRequestHandle;
    }

    /**
     * 执行一个 Http 的发起请求
     *
     * @param urlString                                   请求的正常URL
     * @param httpMethod                                  请求的Http方法
     * @param httpHeaders                                 需要添加的Http头
     * @param httpParams                                  请求参数
     * @param httpParamsForJSON                           请求参数[JSON形式]
     * @param domainBeanRequestAsyncHttpResponseListener  异步回调
     * @return 请求句柄
     */
    public INetRequestHandle requestDomainBeanAndContentTypeUseJSON(
            String                                          urlString,
            String                                          httpMethod,
            Map<String, String>                             httpHeaders,
            Map<String, String>                             httpParams,
            JSONObject                                      httpParamsForJSON,
            IPostDataPackage        customPostDataPackageHandler,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener
    ) {
        // Reached from requestDomainBean only for the Json content type; any other value, null
        // included, takes the form-or-query path. The method is always POST whatever httpMethod
        // says, and the body is the JSON object's text. httpParamsForJSON must not be null, since
        // toString is called on it directly.
        DebugLog.e(TAG, ">>>>>>>>>>>>>>>>>>>");

        DebugLog.e(TAG, "requestDomainBeanAndContentTypeUseJSON");

        // 只需要 POST 方法
        String postDataText = httpParamsForJSON.toString();

        DebugLog.e(TAG, "params = \n" + postDataText);

        // 添加 JSON 需要的头
        Map<String, String> allHttpHeaders = new HashMap<>();
        // The caller's headers are copied into a fresh map, so adding the content type below
        // leaves the caller's map untouched.
        if (httpHeaders != null) {
            allHttpHeaders.putAll(httpHeaders);
        }
        // HashMap keys are case-sensitive, so a caller header spelled "Content-Type" is not
        // replaced by this put, and both are passed to addHeaders.
        allHttpHeaders.put("content-type", "application/json;charset:utf-8");

        // 构造 Request
        Request request = addHeaders(allHttpHeaders)
                .url(urlString)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postDataText))
                .build();

        // 获取一个 Call, 并且执行
        Call call = okHttpClient.newCall(request);

        // 将 call 包装后, 返回给上层, 以提供请求的取消
        final NetRequestHandleOfOkHttpDomainBean netRequestHandle = new NetRequestHandleOfOkHttpDomainBean(call);

        // 异步请求
        call.enqueue(new Callback() {
            // Same failure mapping as the form-or-query path: transport errors and cancellation
            // become UNKNOWN.
            @Override
            public void onFailure(Call call, IOException e) {

                postRequestDomainBeanFailedToMainThread(
                        netRequestHandle,
                        domainBeanRequestAsyncHttpResponseListener,
                        new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage())
                );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The response checks below mirror the form-or-query path. A non-2xx status
                // becomes the error code, and every other failure keeps UNKNOWN.
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();

                try {

                    // check response
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }
                    else if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }
                    else if (response.body() == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // POS --- 走到这里保证 response 是有效的
                    byte[] bytes =  response.body().bytes();

                    // 发布成功的数据
                    postRequestDomainBeanSuccessToMainThread(
                            netRequestHandle,
                            domainBeanRequestAsyncHttpResponseListener,
                            bytes
                    );

                } catch (Exception e) {

                    e.printStackTrace();

                    postRequestDomainBeanFailedToMainThread(
                            netRequestHandle,
                            domainBeanRequestAsyncHttpResponseListener,
                            new ErrorBean(errorCode, e.getLocalizedMessage())
                    );
                } finally {
                    // A non-2xx answer's body is never read: closing it frees the connection.
                    if (response != null) response.close();
                }
            }
        });

        // 执行完毕, 将句柄返回给上层
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 执行一个下载文件的发起请求
     *
     * @param urlString                                    请求的文件URL
     * @param isNeedContinuingly                           是否需要断点续传
     * @param httpMethod                                   请求的Http方法
     * @param httpParams                                   请求的Http参数
     * @param downLoadFile                                 下载文件本地存储句柄
     * @param fileRequestAsyncHttpResponseListener          异步回调
     * @return 请求句柄
     */
    @Override
    public INetRequestHandle requestDownloadFile(
            final String                                urlString,
            final boolean                               isNeedContinuingly,
            final String                                httpMethod,
            final Map<String, String>                   httpParams,
            final File                                  downLoadFile,
            final IFileRequestAsyncHttpResponseListener  fileRequestAsyncHttpResponseListener
    ) {

        // debug
        DebugLog.e(TAG, "getCookieText().length() = " + ((CookiesManager)okHttpClient.cookieJar()).getCookieText().length());

        // CREATE --- 构造 Request [自动支持断点续传]
        Request.Builder requestBuilder = new Request.Builder();
        // The byte offset in the local file where a resumed download starts. It stays 0 unless
        // resuming is requested and the file already exists.
        long seekPoint = 0L;

        // 是否需要断点续传
        if (isNeedContinuingly) {

            // When the file is missing, no Range header is sent, so the first attempt downloads
            // from the start even with resuming on.
            if (downLoadFile.exists()) {
                // Its current length becomes the first byte requested, so a 1000-byte partial
                // file asks for "bytes=1000-", and a 206 answer is written from offset 1000.
                requestBuilder.addHeader("Range", "bytes=" + downLoadFile.length() + "-");
                seekPoint = downLoadFile.length();
            }
        }
        else {
            seekPoint = 0L;
        }

        // 构造请求参数
        RequestParams httpRequestParams = new RequestParams(httpParams);

        Request request;
        // Unlike the domain-bean paths, no caller headers are applied here; the builder carries
        // only the Range header, if there is one. GET builds its query string through
        // RequestParams, while POST and PUT send the same map as a form body. Method names are
        // matched exactly as in the form-or-query path.
        switch (httpMethod) {
            case "POST":
                request = requestBuilder
                        .url(urlString)
                        .post(buildFormBody(httpParams))
                        .build();
                break;
            case "GET":
                request = requestBuilder
                        .url(urlString + "?" + httpRequestParams.getParamString())
                        .get()
                        .build();
                break;
            case "PUT":
                request = requestBuilder
                        .url(urlString)
                        .put(buildFormBody(httpParams))
                        .build();
                break;
            default:
                throw new RuntimeException("上层传递了, 网络层不能识别的 HttpMethod.");
        }
        // END --- 构造 Request [自动支持断点续传]

        final long anothorSeekPoint = seekPoint;

        // 获取一个 Call, 并且执行
        Call call = okHttpClient.newCall(request);

        // 将 call 包装后, 返回给上层, 以提供请求的取消
        final NetRequestHandleOfOkHttpFile netRequestHandle =new NetRequestHandleOfOkHttpFile(call);

        // 异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Connection errors and a cancellation before any response reach the listener here
                // as an UNKNOWN failure. A cancellation during the copy loop below is only logged.
                postRequestFileFailedToMainThread(
                        netRequestHandle,
                        fileRequestAsyncHttpResponseListener,
                        new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage())
                );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Keeps UNKNOWN for file and stream errors. Only a non-2xx status replaces it with
                // the HTTP code.
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();

                // Declared outside the try so that finally can close whichever of them got opened.
                InputStream            is                      = null;
                RandomAccessFile       randomAccessFile        = null;
                try {

                    // check response
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }
                    else if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }
                    else if (response.body() == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // POS --- 走到这里保证 response 是有效的

                    randomAccessFile = new RandomAccessFile(downLoadFile, "rwd");
                    // Only a 206 answer continues the file. A 200 answer (Range ignored, or none
                    // sent) carries the whole file, so it replaces what the file held.
                    long writePoint = response.code() == HttpURLConnection.HTTP_PARTIAL ? anothorSeekPoint : 0L;
                    // The file is opened in "rwd" mode, so each write of content reaches the
                    // storage device synchronously. Truncating to writePoint drops anything past
                    // it. A 200 answer therefore starts from an empty file, and a 206 answer keeps
                    // exactly the prefix already downloaded.
                    randomAccessFile.setLength(writePoint);
                    randomAccessFile.seek(writePoint);


                    is = response.body().byteStream();
                    // This length covers only the bytes in this response, so for a 206 answer it
                    // is the remaining part. Progress adds writePoint back below.
                    long total = response.body().contentLength();

                    // 当前已经读取的总长度
                    int tempOffset = 0;

                    //创建一个Buffer
                    byte[] buf = new byte[1024*4]; //用来存储每次读取到的数据
                    //本次读取的长度
                    int len = 0;

                    // Reads up to 4096 bytes at a time. Each chunk is written at the current file
                    // position, which moves forward from writePoint.
                    while ((len = is.read(buf)) != -1) {
                        tempOffset += len;

                        // Cancellation is checked before the write, before the progress post and
                        // after it. A cancel from the UI therefore stops the loop within one chunk
                        // and jumps to the catch block.
                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }

                        // 写入文件
                        randomAccessFile.write(buf, 0, len);

                        // Worked example: resuming a 1000-byte file with a 206 answer whose body
                        // is 500 bytes gives allLength 1500, and a single 500-byte read reports
                        // 1500 of 1500. With a 200 answer writePoint is 0, so progress counts the
                        // full body.
                        long readLength = writePoint + tempOffset;
                        long allLength = writePoint + total;
                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }

                        // 抛送进度回UI
                        postProgressToMainThread(
                                readLength,
                                allLength,
                                fileRequestAsyncHttpResponseListener);

                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }
                    }

                    // 如果走到这里, 说明下载完毕
                    postRequestFileSuccessToMainThread(
                            netRequestHandle,
                            fileRequestAsyncHttpResponseListener,
                            null
                    );

                } catch (Exception e) {

                    // A canceled call is only logged, whether it threw from the loop or from a
                    // read on the canceled stream. No failure is posted to the listener, and the
                    // handle's finished flag is not set here.
                    if (call.isCanceled()) {
                        DebugLog.e(TAG, "用户取消了下载请求. e = " + e.getLocalizedMessage());
                    }
                    else {

                        DebugLog.e(TAG, "下载失败. e = " + e.getLocalizedMessage());

                        // Every other cause is reported with errorCode, including a non-2xx status
                        // or a file that cannot be opened.
                        postRequestFileFailedToMainThread(
                                netRequestHandle,
                                fileRequestAsyncHttpResponseListener,
                                new ErrorBean(errorCode, e.getLocalizedMessage())
                        );

                    }
                } finally {
                    // Each close has its own try, so a failing stream close still lets the file
                    // and then the response be closed.
                    try { if (is != null) is.close(); } catch (IOException e2) { e2.printStackTrace(); }
                    try { if (randomAccessFile != null) randomAccessFile.close(); } catch (IOException e2) { e2.printStackTrace(); }
                    // A non-2xx answer never opened the stream: closing the response frees its connection.
                    if (response != null) response.close();
                }
            }
        });

        // 执行完毕, 将句柄返回给上层
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 执行一个文件上传的发起请求
     *
     * @param urlString                                   请求的上传URL
     * @param params                                      请求的参数
     * @param uploadFileKey                               上传文件的关键字
     * @param uploadFile                                  请求上传的文件
     * @param fileRequestAsyncHttpResponseListener         异步回调
     * @return 请求句柄
     */
    @Override
    public INetRequestHandle requestUploadFile(
            String                                          urlString,
            Map<String, String>                             params,
            String                                          uploadFileKey,
            final File                                      uploadFile,
            final IFileRequestAsyncHttpResponseListener    fileRequestAsyncHttpResponseListener
    ) throws Exception {
        // The upload is a multipart/form-data body: one text part per entry of params, then one
        // file part under uploadFileKey that carries the file's name. params must not be null,
        // since its entries are iterated directly. The request is always POST and carries no extra
        // headers.
        MultipartBody.Builder requestStructBuilder = new MultipartBody.Builder();
        requestStructBuilder.setType(MultipartBody.FORM);

        // 添加请求的参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestStructBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        //添加文件流
        requestStructBuilder.addFormDataPart(uploadFileKey, uploadFile.getName(),
                new RequestBody() {
                    // This streaming body reads the file only when OkHttp writes the request, not
                    // when the request is built.
                    @Override
                    public long contentLength() {
                        // Reporting the file length lets the multipart body sum a known total size
                        // for its parts.
                        return uploadFile.length();
                    }

                    @Override
                    public MediaType contentType() {

                        // The part's Content-Type is parsed from the MIME type that
                        // UploadFileMIMETypeTools derives from the file.
                        return MediaType.parse(
                                UploadFileMIMETypeTools.getMIMEType(
                                        uploadFile
                                )
                        );
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {

                        // The source is closed after each write, a retry's included.
                        try (Source source = Okio.source(uploadFile)) {

                            // Each read moves up to 2048 bytes from the file into buf, and
                            // sink.write drains exactly len bytes of it, so buf is empty again
                            // before the next read.
                            Buffer buf = new Buffer();
                            long  len;
                            // For a 5000-byte file whose reads return full chunks, progress is
                            // posted at 2048, 4096 and 5000 of 5000. writeCount starts again at 0
                            // if OkHttp writes the body again.
                            long  totalLength = contentLength();
                            long  writeCount  = 0;

                            while ((len = source.read(buf, 2048)) != -1) {
                                sink.write(buf, len);
                                writeCount += len;
                                //写入之后回调进度
                                postProgressToMainThread(writeCount, totalLength, fileRequestAsyncHttpResponseListener);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // The request fails with the real cause instead of sending a short body.
                            throw e;
                        }
                    }
                });
        //获取请求体
        RequestBody requestFinalBody = requestStructBuilder.build();

        //创建 Request
        Request request = new Request.Builder()
                // 设置目标URL
                .url(urlString)
                // 填数据
                .post(requestFinalBody)
                .build();

        // 获取一个 Call, 并且执行
        Call call = okHttpClient.newCall(request);

        // 将 call 包装后, 返回给上层, 以提供请求的取消
        final NetRequestHandleOfOkHttpFile netRequestHandle = new NetRequestHandleOfOkHttpFile(call);

        // 异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures and cancellation reach the listener with the UNKNOWN code.
                postRequestFileFailedToMainThread(
                        netRequestHandle,
                        fileRequestAsyncHttpResponseListener,
                        new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage())
                );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();

                try {

                    // check response
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }
                    else if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }
                    else if (response.body() == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // POS --- 走到这里保证 response 是有效的
                    byte[] bytes =  response.body().bytes();

                    if (bytes == null) {
                        errorCode = ErrorCodeEnum.Server_NoResponseData.getCode();
                        throw new Exception(ErrorCodeEnum.Server_NoResponseData.getMessage());
                    }
                    else {
                        // The reply is decoded with the platform's default charset only for the
                        // log. The bytes passed on stay unchanged.
                        DebugLog.e(TAG, "上传文件完成, 服务器返回的数据 = " + new String(bytes));
                    }

                    // Uploads pass the server's reply bytes to onSuccess, while downloads pass
                    // null.
                    postRequestFileSuccessToMainThread(
                            netRequestHandle,
                            fileRequestAsyncHttpResponseListener,
                            bytes
                    );

                } catch (Exception e) {

                    e.printStackTrace();

                    postRequestFileFailedToMainThread(
                            netRequestHandle,
                            fileRequestAsyncHttpResponseListener,
                            new ErrorBean(errorCode, e.getLocalizedMessage())
                    );
                } finally {
                    // A non-2xx answer's body is never read: closing it frees the connection.
                    if (response != null) response.close();
                }
            }
        });

        // 执行完毕, 将句柄返回给上层
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 移除网络引擎的Cookie的管理
     */
    @Override
    public void clearCookie() {
        ((CookiesManager)okHttpClient.cookieJar()).clear();
    }

    /**
     * 获取网络引擎的Cookie内容字符串
     *
     * @return Cookie的正文内容字符串
     */
    @Override
    public String getCookie() {
        // Returns the "name=value;" text built by the cookie jar's getCookieText.
        return ((CookiesManager)okHttpClient.cookieJar()).getCookieText();
    }

    /**
     * Bridges OkHttp's cookie hooks to PersistentCookieStore. OkHttp calls saveFromResponse with
     * the cookies a response sets, and loadForRequest before it sends each request, so cookies
     * carry across requests through the store.
     */
    private class CookiesManager implements CookieJar {
        private final PersistentCookieStore cookieStore;

        public CookiesManager(Context context) {
            cookieStore = new PersistentCookieStore(context);
        }

        public void clear() {
            cookieStore.clear();
        }

        public String getCookieText() {
            List<Cookie> cookies = cookieStore.getCookies();
            StringBuffer result = new StringBuffer();

            // Builds one "name=value;" pair per stored cookie, in store order, and skips any
            // cookie with an empty name or value. For example, cookies a=1 and b=2 give
            // "a=1;b=2;".
            for (int i=0;i<cookies.size();i++){
                Cookie cookie = cookies.get(i);
                String name = cookie.name();
                String value = cookie.value();

                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(value)){
                    continue;
                }

                result.append(name+"=");
                result.append(value+";");
            }

            return result.toString();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A null or empty list is ignored. Each cookie goes to the store's addCookie, which is
            // left to handle duplicates.
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    cookieStore.addCookie(item);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Filters the stored cookies with Cookie.matches, which checks domain, path and the
            // secure flag against the URL, so a cookie set for one host is not sent to another. A
            // null list from the store gives an empty result.
            List<Cookie> cookies = cookieStore.getCookies();
            List<Cookie> matchingCookies = new ArrayList<>();
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    if (cookie != null && cookie.matches(url)) {
                        matchingCookies.add(cookie);
                    }
                }
            }
            return matchingCookies;
        }
    }
}
