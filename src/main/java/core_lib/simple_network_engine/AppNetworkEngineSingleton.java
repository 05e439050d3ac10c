/*
 * Wraps one SimpleNetworkEngine for the whole app and is the single entry point for domain bean
 * requests, file downloads and uploads, and cookie access. init must run once before anything
 * else: it builds the engine from the context, the main URL, EngineHelperSingleton and an
 * AppDomainBeanStub, and every other method dereferences that engine. The media upload methods
 * splice a full URL from the main URL and pick a form field name. They then route through a
 * private adapter that turns raw file callbacks into parsed upload results for an
 * IUploadFileAsyncHttpResponseListener.
 */
package core_lib.simple_network_engine;

import android.content.Context;

import cn.belriria.core.simple_network_engine.domain_net_layer.SimpleNetworkEngine;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IUploadFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.IClearCookie;
import cn.belriria.core.simple_network_engine.net_layer.IGetCookie;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;

import core_lib.domainbean_model.AppDomainBeanStub;
import core_lib.engine_helper.EngineHelperSingleton;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.toolutils.ToolsForThisProject;

import java.io.File;
import java.util.Map;

/**
 * desc   : 网络引擎单例
 */
public enum AppNetworkEngineSingleton implements IClearCookie, IGetCookie {

    /*
     - 如果想要使用这个单例对象需要先初始化一次, 程序进程只初始化一次
     - 在之后的直接通过enum对象调用实例方法
     - 使用下面这样调用单例的实例方法
         AppNetworkEngineSingleton.getInstance.方法名
         AppNetworkEngineSingleton.getInstance.初始化方法名
         */

    /**
     * 单例对象
     */
    getInstance;


    private Context context;
    private String mainUrl;
    private SimpleNetworkEngine networkEngine;


    /**
     * Calling init again replaces the engine, and every later call through this singleton goes to
     * the new one.
     */
    public void init(Context context, String mainUrl) {
        this.context = context;
        this.mainUrl = mainUrl;

        // mainUrl is also kept in a field because the upload methods below splice their full URLs
        // from it.
        networkEngine = new SimpleNetworkEngine(context, EngineHelperSingleton.getInstance(), mainUrl, new AppDomainBeanStub());
    }

    /**
     * Exposes the raw engine, which is null until init has run.
     */
    public SimpleNetworkEngine getNetworkEngine() {
        return networkEngine;
    }



    //--------------------------- 1.domain对象网络请求 -------------------------------//

    /**
     * 请求domainBean数据
     */
    public <NetRequestBean, NetRespondBean> INetRequestHandle requestDomainBean(NetRequestBean netRequestBean, IRespondBeanAsyncResponseListener<NetRespondBean> domainBeanAsyncHttpResponseListener)
    {
        // Returns the engine's handle, which the caller can use to cancel the request or test
        // isIdle.
        return networkEngine.requestDomainBean(netRequestBean, domainBeanAsyncHttpResponseListener);
    }



    //--------------------------- 2.文件网络请求 -------------------------------//

    /**
     * 下载文件
     */
    public INetRequestHandle requestFileDownload(String url, Map<String, String> params, String filePathString, boolean isNeedContinuingly, IFileAsyncHttpResponseListener fileAsyncHttpResponseListener){
        // Direct pass-through: params and isNeedContinuingly are handed to the engine unchanged.
        return networkEngine.requestFileDownload(url, params, filePathString, isNeedContinuingly, fileAsyncHttpResponseListener);
    }
    
    /**
     * 下载文件
     */
    public INetRequestHandle requestFileDownload(String url, File downloadFileSavePathFile, IFileAsyncHttpResponseListener fileAsyncHttpResponseHandler){
        // Convenience form with no extra params and isNeedContinuingly set to false; the File is
        // passed as its path string.
        return networkEngine.requestFileDownload(url, null, downloadFileSavePathFile.getPath(), false, fileAsyncHttpResponseHandler);
    }

    /**
     * 下载文件
     */
    public INetRequestHandle requestFileDownload(String url, String downloadFileSavePathString, IFileAsyncHttpResponseListener fileAsyncHttpResponseHandler){
        // Same defaults as the File overload, but the path is given as a string.
        return networkEngine.requestFileDownload(url, null, downloadFileSavePathString, false, fileAsyncHttpResponseHandler);
    }

    /**
     * 上传文件
     * @param urlString 上传文件服务器地址
     * @param params 参数Map
     * @param uploadFileKey 上传文件参数名
     * @param uploadFilePath 上传文件路径
     */
    public INetRequestHandle requestFileUpload(String urlString, Map<String, String> params, String uploadFileKey, String uploadFilePath, IFileAsyncHttpResponseListener fileAsyncHttpResponseListener)
    {
        // Public upload with raw callbacks; the private overload below builds on it to parse the
        // server reply.
        return networkEngine.requestFileUpload(urlString, params, uploadFileKey, uploadFilePath, fileAsyncHttpResponseListener);
    }



    //--------------------------------- 3.简单方法封装 ----------------------------- //

    /**
     * 上传文件
     * @param urlString 上传文件服务器地址
     * @param uploadFilePath 上传文件路径
     * @param uploadFileKey 上传文件参数名
     * @param uploadFileAsyncHttpResponseListener 上传结果的回调监听器
     */
    private INetRequestHandle requestFileUpload(String urlString, String uploadFilePath, String uploadFileKey, IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener)
    {
        // Watch the argument order: this private overload takes the file path before the key,
        // while the public one it calls takes the key and then the path. Five arguments select the
        // public overload, so this is not a recursive call.
        return requestFileUpload(urlString, null, uploadFileKey, uploadFilePath, new IFileAsyncHttpResponseListenerOnProgressDoInUIThread() {
            @Override
            public void onProgressDoInUIThread(long bytesWritten, long totalSize) {
                // Every callback checks for a null listener, so with a null listener the upload
                // still runs and all results are dropped.
                if (uploadFileAsyncHttpResponseListener != null) {
                    // Converts bytes to a percentage before forwarding. For example, 512 of 2048
                    // bytes gives 512 * 100f / 2048 = 25.0.
                    uploadFileAsyncHttpResponseListener.onProgress(bytesWritten * 100f / totalSize);
                }
            }

            @Override
            public void onBegin() {
                if (uploadFileAsyncHttpResponseListener != null) {
                    uploadFileAsyncHttpResponseListener.onBegin();
                }
            }

            @Override
            public void onSuccess(File file, String responseBody) {
                if (uploadFileAsyncHttpResponseListener != null) {
                    try {
                        // The raw body is parsed here, so callers receive an
                        // UploadFileInfoFromServer instead of text.
                        UploadFileInfoFromServer uploadFileInfoFromServer = ToolsForThisProject.getUploadFileInfoFromServerResponseBody(responseBody);

                        uploadFileAsyncHttpResponseListener.onSuccess(uploadFileInfoFromServer);
                    }
                    catch (Exception e) {
                        // Any exception from parsing, or thrown by the listener's own onSuccess,
                        // becomes onFailure with code -1 and the exception's message. A listener
                        // can therefore see onSuccess followed by onFailure.
                        uploadFileAsyncHttpResponseListener.onFailure(new ErrorBean(-1, e.getLocalizedMessage()));
                    }
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                if (uploadFileAsyncHttpResponseListener != null) {
                    uploadFileAsyncHttpResponseListener.onFailure(errorBean);
                }
            }

            @Override
            public void onEnd() {
                if (uploadFileAsyncHttpResponseListener != null) {
                    uploadFileAsyncHttpResponseListener.onEnd();
                }
            }
        });
    }


    /**
     * 文件上传api
     * <p> 上传图片文件的时候使用这个方法, 上传音频和视频需要换地址
     * @param uploadFilePath 需要上传的图片文件路径
     * @param uploadFileAsyncHttpResponseListener 文件上传的异步任务回调监听器, 在成功的回调中已经解析成上传文件信息模型
     * @return 当前请求的任务句柄, 可以进行cancel和isIdle的判读
     */
    public INetRequestHandle requestImageUpload(String uploadFilePath, IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener)
    {
        // Images post to the image/uploadimage path spliced onto mainUrl, under form field
        // "image".
        String urlString = EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "image/uploadimage");

        return requestFileUpload(urlString, uploadFilePath, "image", uploadFileAsyncHttpResponseListener);
    }

    /**
     * 音频文件上传api
     * @param uploadFilePath 需要上传的音频文件路径
     * @param uploadFileAsyncHttpResponseListener 文件上传的异步任务回调监听器
     * @return 当前请求的任务句柄
     */
    public INetRequestHandle requestAudioUpload(String uploadFilePath, IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener)
    {
        String urlString = EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "");

        // Audio is sent under form field "audio".
        return requestFileUpload(urlString, uploadFilePath, "audio", uploadFileAsyncHttpResponseListener);
    }

    /**
     * 视频文件上传api
     * @param uploadFilePath 需要上传的视频文件路径
     * @param uploadFileAsyncHttpResponseListener 文件上传的异步任务回调监听器
     * @return 当前请求的任务句柄
     */
    public INetRequestHandle requestVideoUpload(String uploadFilePath, IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener)
    {
        String urlString = EngineHelperSingleton.getInstance().spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(mainUrl, "");

        // Video is sent under form field "video".
        return requestFileUpload(urlString, uploadFilePath, "video", uploadFileAsyncHttpResponseListener);
    }

    /**
     * 上传富文本媒体
     */
    public INetRequestHandle requestRichMediaUpload(GlobalConstant.RichMediaTypeEnum richMediaType, String uploadFilePath, IUploadFileAsyncHttpResponseListener uploadFileAsyncHttpResponseListener){
        INetRequestHandle netRequestHandle = null;
        // GIF falls through to the image endpoint. Any type not matched by a case leaves the
        // handle null, and null is returned.
        switch (richMediaType){
            case Audio:
                netRequestHandle = requestAudioUpload(uploadFilePath, uploadFileAsyncHttpResponseListener);
                break;
            case GIF:
            case Image:
                netRequestHandle = requestImageUpload(uploadFilePath, uploadFileAsyncHttpResponseListener);
                break;
            case Video:
                netRequestHandle = requestVideoUpload(uploadFilePath, uploadFileAsyncHttpResponseListener);
                break;
        }
        return netRequestHandle;
    }

    //---------------------------- 实现IClearCookie, IGetCookie接口 -------------------------------//
    @Override
    public void clearCookie() {
        // Needs init first; LoginManageSingleton.init calls this when no cached user exists.
        networkEngine.clearCookie();
    }

    @Override
    public String getCookie() {
        return networkEngine.getCookie();
    }


}
