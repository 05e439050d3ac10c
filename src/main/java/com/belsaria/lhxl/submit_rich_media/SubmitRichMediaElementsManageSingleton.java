/*
 * Submits a diary made of text and image elements in three stages. First, a background task makes
 * a local copy of each image that has not been uploaded yet. Next, those copies are uploaded one
 * at a time. Last, the text and the returned image ids are sent as one write request. All stages
 * share state held by the single enum instance: the copied element list, the weather and date
 * values, the listener, the queue of files still to upload, and a map from the MD5 of each
 * original image path to its server id. Each stage starts the next from its callback, and every
 * finished run passes through submitEnd, while reset cancels whatever stage is running and clears
 * the caches.
 */
package com.belsaria.lhxl.submit_rich_media;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IUploadFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleCopyFileTools;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core.utils.SimpleMD5Tools;

import com.google.gson.Gson;

import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.domainbean_model.WriteDiary.WriteDiaryNetRequestBean;
import core_lib.global_data_cache.GlobalConstant.RichMediaTypeEnum;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 提交日记内容管理（单例）
 */
public enum SubmitRichMediaElementsManageSingleton {
    /**
     * The only constant, so every caller works on the same fields and at most one submission runs
     * at a time.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();

    // 提交结果回调接口
    public interface SubmitRichMediaContentAsyncResponseListener<NetRespondBean> {
        /**
         * After an accepted submission, onBegin is called, then later onSuccess or onFailure, then
         * onEnd; a submission rejected by the input checks gets only onFailure.
         */
        void onBegin();
        void onSuccess(NetRespondBean netRespondBean);
        void onFailure(ErrorBean errorBean);
        void onEnd(NetRequestResultEnum netRequestResultEnum, NetRespondBean netRespondBean, ErrorBean errorBean);
    }

    /**
     * Set when a submission is accepted and cleared by submitEnd or reset; while it is true,
     * submit rejects new requests.
     */
    private boolean isBusy;     // 是否正在上传日记
    private String weatherStyle;
    private String weatherIcon;
    private long diaryDate;
    /**
     * Kept as a raw type, so submitEnd can pass an untyped respond bean through onSuccess and
     * onEnd.
     */
    private SubmitRichMediaContentAsyncResponseListener asyncResponseListener;

    // 待上传的日记内容（此变量只缓存上一次待上传的日记内容）
    private final List<RichMediaElement> contents = new ArrayList<>();

    /**
     * Starting with nil-object handles lets reset call cancel before any request has been made,
     * without a null check.
     */
    private INetRequestHandle netRequestHandleForSubmitContent = new NetRequestHandleNilObject();
    private INetRequestHandle netRequestHandleForUploadRichMediaFile = new NetRequestHandleNilObject();

    // 贴图文件上传成功缓存 Map (key = MD5_str(原图 path) , value = 上传贴图文件返回的贴图 id)
    private final Map<String, String> uploadSuccessRichMediaFileCacheMap = new HashMap<>();

    // 待上传的贴图文件列表
    private final Queue<UploadRichMediaFile> uploadingRichMediaFileList = new LinkedList<>();

    // 此 AsyncTask 建立待上传贴图的文件列表
    private CreateUploadingRichMediaFileListAsyncTask createUploadingRichMediaFileListAsyncTask;

    // 经过处理之后，待上传的贴图文件（在 AsyncTask 中结果处理好）
    private static class UploadRichMediaFile {
        /**
         * The MD5 of the original path is the cache key, and the file at the real path (a
         * compressed or copied temp file) is what gets uploaded.
         */
        private String originalPath;
        private String realPath;
        private RichMediaTypeEnum richMediaType;
    }

    /**
     * 提交日记
     */
    public synchronized void submitDiary(String weatherStyle, String weatherIcon, long diaryDate, List<RichMediaElement> contents, SubmitRichMediaContentAsyncResponseListener<DiaryDetailNetRespondBean> asyncResponseListener) {
        // Synchronized like reset, so a busy check and field setup cannot interleave with a reset.
        submit(weatherStyle, weatherIcon, diaryDate, contents, asyncResponseListener);
    }

    private void submit(String weatherStyle, String weatherIcon, long diaryDate, List<RichMediaElement> contents, SubmitRichMediaContentAsyncResponseListener asyncResponseListener) {
        // The checks run in order and the first failure wins; for example, a busy manager called
        // with an empty weatherStyle reports only the busy message, and diaryDate is never
        // checked.
        String errorInfo = null;
        if(isBusy) {
            errorInfo = "有日记正在上传中...";
        } else if(TextUtils.isEmpty(weatherStyle)) {
            errorInfo = "入参 weatherStyle 为空.";
        } else if(TextUtils.isEmpty(weatherIcon)) {
            errorInfo = "入参 weatherIcon 为空.";
        } else if(contents == null || contents.size() <= 0) {
            errorInfo = "入参 contents 为空.";
        } else if(asyncResponseListener == null) {
            errorInfo = "入参 asyncResponseListener 为空.";
        }

        if(errorInfo == null) {
            this.weatherStyle = weatherStyle;
            this.weatherIcon = weatherIcon;
            this.diaryDate = diaryDate;
            this.asyncResponseListener = asyncResponseListener;
            // Element references are copied into the shared list, so adding or removing items in
            // the caller's list afterwards does not change this run.
            this.contents.clear();
            this.contents.addAll(contents);

            // 根据当前待上传的日记内容，建立待上传的贴图文件列表
            createUploadingRichMediaFileListAsyncTask = new CreateUploadingRichMediaFileListAsyncTask();
            // The task's onPostExecute continues the chain, either with the uploads or with
            // submitEnd on error.
            createUploadingRichMediaFileListAsyncTask.execute();

            this.isBusy = true;

            asyncResponseListener.onBegin();
        } else {
            DebugLog.e(TAG, "发送失败, 原因 = " + errorInfo);

            // The null check is needed because one of the rejected cases is a missing listener.
            if(asyncResponseListener != null) {
                asyncResponseListener.onFailure(new ErrorBean(-1, errorInfo));
            }
        }
    }

    public synchronized void reset() {
        if(createUploadingRichMediaFileListAsyncTask != null) {
            // cancel(true) may interrupt the background work, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the upload chain never starts.
            createUploadingRichMediaFileListAsyncTask.cancel(true);
            createUploadingRichMediaFileListAsyncTask = null;
        }
        netRequestHandleForSubmitContent.cancel();
        netRequestHandleForUploadRichMediaFile.cancel();
        // With the listener cleared, any network callback that still arrives ends in submitEnd
        // without notifying anyone.
        asyncResponseListener = null;
        uploadSuccessRichMediaFileCacheMap.clear();
        contents.clear();
        uploadingRichMediaFileList.clear();
        SimpleFileTools.deleteFolder(LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard(), false);
        isBusy = false;
    }

    // 上传贴图文件
    private void uploadRichMediaFile() {
        // poll removes the head of the queue and returns null once it is empty, which is the
        // signal to move on to the write request.
        final UploadRichMediaFile richMediaFile = uploadingRichMediaFileList.poll();
        if(richMediaFile == null) {
            // 贴图文件上传已完毕，现在上传日记内容
            requestWriteDiary();
        } else {
            // 上传当前待上传列表中的一张贴图
            netRequestHandleForUploadRichMediaFile = AppNetworkEngineSingleton.getInstance.requestRichMediaUpload(richMediaFile.richMediaType, richMediaFile.realPath, new IUploadFileAsyncHttpResponseListener() {

                @Override
                public void onBegin() {

                }

                @Override
                public void onSuccess(UploadFileInfoFromServer uploadFileInfoFromServer) {
                    // 缓存上传成功的图片信息（上传至服务器上的图片文件 id）
                    uploadSuccessRichMediaFileCacheMap.put(SimpleMD5Tools.getMd5(richMediaFile.originalPath), uploadFileInfoFromServer.getFileId());

                    // 递归上传下一张贴图
                    uploadRichMediaFile();
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    // The first failed upload stops the chain; submitEnd discards the rest of the
                    // queue, but the ids already stored in the map are kept.
                    submitEnd(NetRequestResultEnum.FAILURE, null, errorBean);
                }

                @Override
                public void onProgress(float progress) {

                }

                @Override
                public void onEnd() {

                }
            });
        }
    }

    // 网络请求 - 提交日记内容（写日记）
    private void requestWriteDiary() {
        try {
            // Each element becomes a small string map, in content order; Gson turns the list into
            // the JSON array string sent in the request bean.
            List<Map<String, String>> contentObjectList = new ArrayList<>();

            RichMediaElement content;
            String text;
            String path;
            for(int i = 0; i < contents.size(); i++) {
                content = contents.get(i);
                switch (content.getMediaType()) {
                    case Text:
                        text = content.getText();
                        // Only the last element has trailing newlines and spaces trimmed, and text
                        // that ends up empty is dropped; for example, a final element of "\n \n"
                        // adds no text object.
                        if(i + 1 == contents.size()) {
                            text = OtherTools.trimEndEnterAndSpace(text);
                        }
                        if(!TextUtils.isEmpty(text)) {
                            Map<String, String> textObject = new HashMap<>();
                            textObject.put("mediaType", "" + RichMediaTypeEnum.Text.getCode());
                            textObject.put("text", text);
                            contentObjectList.add(textObject);
                        }
                        break;
                    case Image:
                    case GIF:
                        path = content.getImage().getMediumImage().getImageUrl();
                        Map<String, String> imageObject = new HashMap<>();
                        imageObject.put("mediaType", "" + content.getMediaType().getCode());
                        // The id comes either from this run's upload or from an earlier run cached
                        // under the same path hash.
                        imageObject.put("imageId", uploadSuccessRichMediaFileCacheMap.get(SimpleMD5Tools.getMd5(path)));
                        contentObjectList.add(imageObject);
                        break;
                }
            }

            WriteDiaryNetRequestBean netRequestBean = new WriteDiaryNetRequestBean(weatherStyle, weatherIcon, diaryDate, new Gson().toJson(contentObjectList));
            // Only onEnd is overridden, and it forwards the result, bean and error to submitEnd
            // unchanged.
            netRequestHandleForSubmitContent = AppNetworkEngineSingleton.getInstance.requestDomainBean(netRequestBean, new IRespondBeanAsyncResponseListener<DiaryDetailNetRespondBean>() {
                @Override
                public void onEnd(NetRequestResultEnum netRequestResultEnum, DiaryDetailNetRespondBean netRespondBean, ErrorBean errorBean) {
                    submitEnd(netRequestResultEnum, netRespondBean, errorBean);
                }
            });
        } catch (Exception e) {
            // Any exception while building the request is reported as a failure with code -1, so
            // the listener still gets onFailure and onEnd.
            submitEnd(NetRequestResultEnum.FAILURE, null, new ErrorBean(-1, e.getLocalizedMessage()));
        }
    }

    private void submitEnd(NetRequestResultEnum netRequestResultEnum, Object netRespondBean, ErrorBean errorBean) {
        // Only this submission's state is cleared; the uploaded-id map survives so that a retry
        // can reuse it.
        contents.clear();
        uploadingRichMediaFileList.clear();
        if(asyncResponseListener != null) {
            // Only SUCCESS and FAILURE trigger onSuccess or onFailure; any other result value
            // reaches the listener only through onEnd.
            switch (netRequestResultEnum) {
                case SUCCESS:
                    asyncResponseListener.onSuccess(netRespondBean);
                    break;
                case FAILURE:
                    asyncResponseListener.onFailure(errorBean);
                    break;
            }
            asyncResponseListener.onEnd(netRequestResultEnum, netRespondBean, errorBean);
        }
        // Cleared after the listener callbacks, so a submission started from inside onEnd is still
        // rejected as busy.
        isBusy = false;
    }

    // 根据当前待上传的日记内容，建立待上传的贴图文件列表
    private class CreateUploadingRichMediaFileListAsyncTask extends AsyncTask<Void, Integer, ErrorBean> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the queue starts empty for each
            // run.
            uploadingRichMediaFileList.clear();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected ErrorBean doInBackground(Void... params) {
            ErrorBean errorBean = null;
            File diaryImageCacheFolder = LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard();
            // The folder must either already exist or be created by mkdir; mkdir does not create
            // missing parent folders.
            if(diaryImageCacheFolder.exists() || diaryImageCacheFolder.mkdir()) {
                try {
                    for(RichMediaElement content : contents) {
                        switch (content.getMediaType()) {
                            case Image:
                            case GIF:
                                // 缓存图片 Path
                                String realImagePath;
                                // 原图 Path
                                String originalImagePath;
                                // 用以标记图片文件上传成功的 map 中使用的 key value
                                String uploadSuccessRichMediaFileCacheKey;

                                // GIFs keep their file extension and are copied unchanged; every
                                // other image is stored as jpg after compression.
                                String suffix = content.getMediaType() == RichMediaTypeEnum.GIF ? "gif" : "jpg";

                                originalImagePath = content.getImage().getMediumImage().getImageUrl();
                                // The temp name comes from the hash of the original path, so the
                                // same original always maps to the same copy, and a copy left by
                                // an earlier run is reused without being compressed again.
                                realImagePath = LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard() + "/" + SimpleMD5Tools.getMd5(originalImagePath) + "." + suffix;
                                uploadSuccessRichMediaFileCacheKey = SimpleMD5Tools.getMd5(originalImagePath);


                                // One missing original aborts preparation for the whole diary; the
                                // exception message becomes the ErrorBean text.
                                if(! (new File(originalImagePath)).exists()) {
                                    throw new Exception("原图不存在.");
                                }

                                // Images already in the uploaded-id map are neither copied nor
                                // queued.
                                if(!uploadSuccessRichMediaFileCacheMap.containsKey(uploadSuccessRichMediaFileCacheKey)) {
                                    if(!(new File(realImagePath).exists())) {
                                        if(content.getMediaType() == RichMediaTypeEnum.GIF) {
                                            // gif 图不压缩直接拷贝
                                            if(!SimpleCopyFileTools.copyFileUseBufferedStream(originalImagePath, realImagePath)) {
                                                (new File(realImagePath)).delete();
                                                throw new Exception("拷贝gif到缓存区失败.");
                                            }
                                        } else {
                                            // A null or empty result from compression is treated
                                            // as a failure, just like a failed write.
                                            byte[] compressedImageData = ImageTools.compressedImage(originalImagePath, 1280);
                                            if(compressedImageData != null && compressedImageData.length > 0) {
                                                if(! SimpleCopyFileTools.copyFileUseBufferedStream(compressedImageData, realImagePath)) {
                                                    (new File(realImagePath)).delete();
                                                    throw new Exception("将压缩后的静态图片拷贝到缓存区失败.");
                                                }
                                            } else {
                                                throw new Exception("压缩静态图片失败.");
                                            }
                                        }
                                    }

                                    UploadRichMediaFile uploadRichMediaFile = new UploadRichMediaFile();
                                    uploadRichMediaFile.originalPath = originalImagePath;
                                    uploadRichMediaFile.realPath = realImagePath;
                                    uploadRichMediaFile.richMediaType = content.getMediaType();

                                    // The map is filled only after an upload succeeds, so an image
                                    // that appears twice in contents is queued, and uploaded,
                                    // twice.
                                    uploadingRichMediaFileList.add(uploadRichMediaFile);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorBean = new ErrorBean(-1, e.getLocalizedMessage());
                }
            } else {
                errorBean = new ErrorBean(-1, "创建图片缓存文件夹失败");
            }

            // A null result means success and a non-null result means failure; onPostExecute
            // branches on exactly this.
            return errorBean;
        }

        @Override
        protected void onPostExecute(ErrorBean errorBean) {
            if(errorBean != null) {
                // A preparation error ends the submission with onFailure, and no upload is
                // attempted.
                submitEnd(NetRequestResultEnum.FAILURE, null, errorBean);
            } else {
                // 贴图文件若全部上传过了（缓存中会有上传成功的信息），则开始上传日记内容
                uploadRichMediaFile();
            }
        }

        @Override
        protected void onCancelled() {

        }
    }
}
