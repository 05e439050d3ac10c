/*
 * Submits a diary in stages that share this singleton's state: submit checks and stores the inputs
 * and starts a background task, which copies each GIF and compresses each static image into a
 * temporary cache folder under a name built from the MD5 of its source path. uploadRichMediaFile
 * then uploads the queued files one by one, and requestWriteDiary posts the diary body. Uploaded
 * file ids are kept in a map keyed by that MD5, so the body can reference them and later
 * submissions skip files already sent. Only reset empties that map and deletes the folder. Errors
 * after the task starts, and the server's final answer, go to submitEnd, which notifies the
 * listener and clears the busy flag.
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
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.google.gson.Gson;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControl;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfImage;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfText;

import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;
import core_lib.domainbean_model.WriteDiary.WriteDiaryNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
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
 * 发表日记的管理单件
 */

public enum SubmitRichMediaContentManageSingleton {
    /**
     * The single enum constant is the only instance, so every caller shares the busy flag, the
     * queue and the upload cache, and submit turns away a second diary while isBusy is set.
     */
    getInstance;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * 异步任务, 从「富媒体编辑页面(EditText&...)」中, 创建发送到服务器的图片文件列表
     * <p/>
     */
    private class CreateUploadingRichMediaFileListAsyncTask extends AsyncTask<Void, Integer, ErrorBean> {
        // 只能在主线程中执行定义此AsyncTask对象的代码
        @Override
        protected void onPreExecute() {
            // 重置待处理的上传日记图片队列
            uploadingRichMediaFileList.clear();
        }

        // 通知主线程更新进度
        @Override
        protected void onProgressUpdate(final Integer... values) {
        }

        // 后台任务
        @Override
        protected ErrorBean doInBackground(final Void... params) {
            // 获取存放发送到服务器的日记图片的缓存文件夹
            File diaryImageCacheFolder = LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard();
            // 如果不存在, 就创建一个新的文件夹
            if (diaryImageCacheFolder.exists() == false) {
                // mkdir creates only the last folder level, so a missing parent folder also ends
                // here, with an error bean that onPostExecute turns into a failure.
                if (diaryImageCacheFolder.mkdir() == false) {
                    // 如果创建文件夹失败
                    return new ErrorBean(-1, "创建图片缓存文件夹失败");
                }
            }
            // Any exception in this loop, including the explicit ones for missing or unprocessable
            // images, aborts the whole preparation and is returned as an error bean carrying the
            // exception's message; entries already queued remain until submitEnd clears them.
            try {
                // 开始尝试从「富媒体编辑页面」中创建待上传的「富媒体列表」
                for (IRichMediaControl content : contents) {
                    switch (content.getRichMediaType()) {
                        // Text pieces need no file; requestWriteDiary reads them later, directly
                        // from contents.
                        case Text:
                            // 游离的文本无需创建任何东西
                            break;
                        case Image:
                        case GIF:
                            // GIFs are copied unchanged under a .gif name, while every other image
                            // is recompressed and stored as .jpg.
                            final String imageSuffix = (content.getRichMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) ? "gif" : "jpg";
                            final String originalPath = ((IRichMediaControlOfImage) content).getLocalPhoto().getImage();
                            // The cache name depends only on the source path, so a photo that
                            // appears twice in contents shares one cache file. It is still queued
                            // once per appearance, because the map is only filled as uploads
                            // succeed.
                            final String realPath = LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard() +
                                    "/" + SimpleMD5Tools.getMd5(originalPath) + "." + imageSuffix;
                            // onSuccess stores the server file id under this same key and
                            // requestWriteDiary looks it up by it, so all three must hash the
                            // original path, not the cache path.
                            final String uploadSuccessRichMediaFileCacheKey = SimpleMD5Tools.getMd5(originalPath);
                            // 检查原始图片是否存在
                            if (new File(originalPath).exists() == false) {
                                // A missing source fails the whole submission even if this photo
                                // was uploaded before, because this check comes before the cache
                                // lookup.
                                throw new Exception("原图不存在.");
                            }
                            // 如果待发送的图片不在缓存中, 就压缩/拷贝, 同时保存到本次用来保存的列表中...
                            if (uploadSuccessRichMediaFileCacheMap.containsKey(uploadSuccessRichMediaFileCacheKey) == false) {
                                // 继续验证是否存在
                                if (new File(realPath).exists() == false) {
                                    if (content.getRichMediaType() == GlobalConstant.RichMediaTypeEnum.GIF) {
                                        // gif 直接拷贝...就行
                                        if (SimpleCopyFileTools.copyFileUseBufferedStream(originalPath, realPath) == false) {

                                            // A later attempt skips writing whenever realPath
                                            // already exists, so a half-written file left here
                                            // would be uploaded as it stands.
                                            new File(realPath).delete();
                                            throw new Exception("拷贝gif到缓存区失败.");
                                        }
                                    } else {
                                        // 静态图需要压缩...
                                        // 压缩
                                        byte[] compressedImageData = ImageTools.compressedImage(originalPath, DIARY_COMPRESSION_SIZE);
                                        // 更新地址并且保存到...路径...
                                        if (compressedImageData == null || compressedImageData.length <= 0) {

                                            // DIARY_COMPRESSION_SIZE (1280) is passed to the
                                            // compressor as its size target. A null or empty
                                            // result counts as failure, and nothing has been
                                            // written yet, so there is no file to delete.
                                            throw new Exception("压缩静态图片失败.");
                                        } else {
                                            // 拷贝到缓存区
                                            if (SimpleCopyFileTools.copyFileUseBufferedStream(compressedImageData, realPath) == false) {

                                                new File(realPath).delete();
                                                throw new Exception("将压缩后的静态图片拷贝到缓存区失败.");
                                            }
                                        }
                                    }

                                }
                                // 将相关结果存放到上传列表, 准备发送到服务器
                                UploadRichMediaFile uploadRichMediaFile = new UploadRichMediaFile();
                                // This is reached both for freshly written cache files and for
                                // ones left by an earlier attempt, which are reused without
                                // recompressing. The entry pairs the path to upload with the
                                // original path, whose MD5 later keys the server id.
                                uploadRichMediaFile.originalPath = originalPath;
                                uploadRichMediaFile.realPath = realPath;
                                uploadRichMediaFile.richMediaType = content.getRichMediaType();
                                uploadingRichMediaFileList.add(uploadRichMediaFile);
                            }
                            break;
                        // Types other than Text, Image and GIF add no file here and no body entry
                        // in requestWriteDiary.
                        default:
                            // 未知的富媒体类型, 忽略...
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new ErrorBean(-1, e.getLocalizedMessage());
            }
            // A null result means success.
            return null;
        }

        // 只能在主线程中执行定义此AsyncTask对象的代码
        @Override
        protected void onPostExecute(final ErrorBean errorBean) {
            // This runs on the main thread after doInBackground. If reset cancelled the task,
            // onCancelled runs instead and no upload starts.
            if (errorBean != null) {
                submitEnd(NetRequestResultEnum.FAILURE, null, errorBean);
            } else {
                // Starts the sequential upload chain with the first queued file, or posts the
                // diary at once if every image was already cached or there were only texts.
                uploadRichMediaFile();
            }
        }

        @Override
        protected void onCancelled() {
            // 被调用这个方法已经是在UI线程中执行了...
            // 外部调用此AsyncTask对象的cancel时的回调方法, 被调用后, 就不会回调onPostExecute方法了...
        }

    }

    /**
     * 将要发送的「富媒体内容」控件列表
     */
    private final List<IRichMediaControl> contents = new ArrayList<>();

    // 待上传的富媒体文件
    private static class UploadRichMediaFile {
        // 原始地址
        private String originalPath;
        // 要发送的文件的实际存放地址
        private String realPath;
        // 富媒体类型
        private GlobalConstant.RichMediaTypeEnum richMediaType;
    }

    //--------------------------------------------------------------------------------------------
    // 提交「富媒体」内容到服务器的网络层句柄
    private INetRequestHandle netRequestHandleForSubmitContent = new NetRequestHandleNilObject();

    //--------------------------------------------------------------------------------------------
    // 状态变量
    private boolean isBusy;
    // 异步监听器
    private SubmitRichMediaContentAsyncResponseListener asyncResponseListener;
    // 天气样式
    private String weatherStyle;
    // 天气Icon
    private String weatherIcon;
    // 日记日期
    private long diaryDate;

    //--------------------------------------------------------------------------------------------
    // 媒体文件上传...
    // Lv2上传到服务器的网络层句柄
    private INetRequestHandle netRequestHandleForUploadRichMediaFile = new NetRequestHandleNilObject();
    // 已经发送到服务器端上传完毕的富媒体文件缓存
    // key 原地址的md5, value 服务器返回的地址
    private final Map<String, String> uploadSuccessRichMediaFileCacheMap = new HashMap<>();
    // 待处理的上传日记图片队列
    private final Queue<UploadRichMediaFile> uploadingRichMediaFileList = new LinkedList<>();

    // 静态图 压缩尺寸的宽高
    private final static int DIARY_COMPRESSION_SIZE = 1280;

    //--------------------------------------------------------------------------------------------
    // 后台任务 - 建立待上传的图片文件列表
    private CreateUploadingRichMediaFileListAsyncTask createUploadingRichMediaFileListAsyncTask;

    //--------------------------------------------------------------------------------------------
    // 构造方法
    SubmitRichMediaContentManageSingleton() {

    }

    //--------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------
    // 对外暴露的接口
    //--------------------------------------------------------------------------------------------
    /**
     * 发表日记
     */
    public synchronized void writeDiary(final String weatherStyle, final String weatherIcon, final long diaryDate,
                                        final List<IRichMediaControl> contents, final SubmitRichMediaContentAsyncResponseListener<DiaryDetailNetRespondBean> asyncResponseListener) {
        // writeDiary is synchronized, so two callers cannot both pass the isBusy check in submit;
        // the typed listener receives a DiaryDetailNetRespondBean on success.
        submit(weatherStyle, weatherIcon, diaryDate, contents, asyncResponseListener);
    }

    /**
     * 发送 富媒体内容列表
     */
    private void submit(final String weatherStyle, final String weatherIcon, final long diaryDate,
                        final List<IRichMediaControl> contents, final SubmitRichMediaContentAsyncResponseListener asyncResponseListener) {
        // 发送失败原因
        String errorMessage = null;
        // 状态检查
        if (isBusy == true) {
            // 忙状态下不接受新的调用
            errorMessage = "有日记正在上传中...";
        } else if (TextUtils.isEmpty(weatherStyle) == true) {
            // The checks run in order and only the first one that fails is reported; diaryDate is
            // never checked, so any value, including 0, is accepted.
            errorMessage = "入参 weatherStyle 为空.";
        } else if (TextUtils.isEmpty(weatherIcon) == true) {
            errorMessage = "入参 weatherIcon 为空.";
        } else if (contents == null || contents.size() <= 0) {
            errorMessage = "入参 contents 为空.";
        } else if (asyncResponseListener == null) {
            // With no listener there is nobody to tell, so this case is only logged and the
            // onFailure call below is skipped.
            errorMessage = "入参 asyncResponseListener 为空.";
        } else {
            // 有效性检查完毕
            // 存储必要参数
            this.weatherStyle = weatherStyle;
            this.weatherIcon = weatherIcon;
            this.diaryDate = diaryDate;
            this.asyncResponseListener = asyncResponseListener;
            // Copying into the field list means later changes to the caller's own list do not
            // change what gets processed, though the control objects themselves are shared.
            this.contents.clear();
            this.contents.addAll(contents);

            // 后台执行: 获取存储日记图片的文件夹, 并检查文件夹是否存在, 失败立即通知界面..., 成功则开始上传
            createUploadingRichMediaFileListAsyncTask = new CreateUploadingRichMediaFileListAsyncTask();
            // AsyncTask runs onPreExecute on this thread before execute returns, so the upload
            // queue is already cleared when isBusy is set below.
            createUploadingRichMediaFileListAsyncTask.execute();
            isBusy = true;
            // onBegin fires only for accepted calls; rejected calls get onFailure alone and never
            // onEnd.
            asyncResponseListener.onBegin();
            return;
        }
        // 发送失败
        DebugLog.e(TAG, "发送失败, 原因 = " + errorMessage);
        if (asyncResponseListener != null) {
            asyncResponseListener.onFailure(new ErrorBean(-1, errorMessage));
        }
    }

    /**
     * 重置状态, 主要用来取消网络操作
     */
    public synchronized void reset() {
        // Cancelling with true may interrupt doInBackground, and onPostExecute is then not called,
        // so submitEnd does not run for the task. The listener is cleared below, so any later
        // callback reaches no listener.
        if (createUploadingRichMediaFileListAsyncTask != null) {
            createUploadingRichMediaFileListAsyncTask.cancel(true);
            createUploadingRichMediaFileListAsyncTask = null;
        }
        // Both handles start as nil objects, so these cancel calls work even if no request was
        // ever made.
        netRequestHandleForSubmitContent.cancel();
        netRequestHandleForUploadRichMediaFile.cancel();
        asyncResponseListener = null;
        // This is the only place the upload-id cache is emptied, matching the deletion of the
        // cache folder below; after reset, every image is compressed and uploaded again.
        uploadSuccessRichMediaFileCacheMap.clear();
        contents.clear();
        uploadingRichMediaFileList.clear();
        // 删除掉日记图片文件缓存
        SimpleFileTools.deleteFolder(LocalCacheDataPathConstantTools.diaryImageTmpCachePathInSDCard(), false);
        // Clearing isBusy lets the next writeDiary call be accepted straight away.
        isBusy = false;
    }

    /**
     * 发送日记图片到服务器，递归
     */
    private void uploadRichMediaFile() {
        // poll removes the head, so each call uploads exactly one file and the next one is started
        // from onSuccess; uploads never overlap. An empty queue returns null and moves on to
        // posting the diary.
        final UploadRichMediaFile richMediaFile = uploadingRichMediaFileList.poll();
        if (richMediaFile == null) {
            // 图片上传完毕, 上传日记内容
            requestWriteDiary();
        } else {
            // 调用图片上传接口
            netRequestHandleForUploadRichMediaFile = AppNetworkEngineSingleton.getInstance.requestRichMediaUpload(richMediaFile.richMediaType, richMediaFile.realPath, new IUploadFileAsyncHttpResponseListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onProgress(final float progress) {

                }

                @Override
                public void onSuccess(final UploadFileInfoFromServer uploadFileInfoFromServer) {
                    // Storing the id under the MD5 of the original path lets requestWriteDiary
                    // find it and lets later submissions skip this photo.
                    uploadSuccessRichMediaFileCacheMap.put(SimpleMD5Tools.getMd5(richMediaFile.originalPath), uploadFileInfoFromServer.getFileId());
                    // Recursing from the callback chains the uploads; with three queued files, the
                    // diary body is sent only after the third onSuccess.
                    uploadRichMediaFile();
                }

                // One failed upload ends the whole submission, but ids already stored stay in the
                // cache map, so a retry uploads only the remaining files.
                @Override
                public void onFailure(final ErrorBean errorBean) {
                    // 失败了...
                    submitEnd(NetRequestResultEnum.FAILURE, null, errorBean);
                }

                @Override
                public void onEnd() {

                }
            });
        }
    }

    /**
     * 发送日记内容，图片以及文本
     */
    private void requestWriteDiary() {
        // Builds the body in the order of contents, mixing text and media entries, and serialises
        // it with Gson as a JSON array of string-to-string maps; the index loop lets the last
        // piece be recognised.
        try {
            // 日记内容完整字段, 每项为一个富媒体对象
            final List<Map<String, String>> contentObjectList = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                final IRichMediaControl content = contents.get(i);
                switch (content.getRichMediaType()) {
                    case Image:
                    case GIF:
                        final LocalPhoto localPhoto = ((IRichMediaControlOfImage) content).getLocalPhoto();
                        Map<String, String> imageObject = new HashMap<>();
                        // Image and GIF entries differ only in the media type code, written as a
                        // decimal string, and in the id key, imageId versus gifId.
                        if (content.getRichMediaType() == GlobalConstant.RichMediaTypeEnum.Image) {
                            imageObject.put("mediaType", "" + GlobalConstant.RichMediaTypeEnum.Image.getCode());
                            imageObject.put("imageId", uploadSuccessRichMediaFileCacheMap.get(SimpleMD5Tools.getMd5(localPhoto.getImage())));
                            contentObjectList.add(imageObject);
                        } else {
                            imageObject.put("mediaType", "" + GlobalConstant.RichMediaTypeEnum.GIF.getCode());
                            imageObject.put("gifId", uploadSuccessRichMediaFileCacheMap.get(SimpleMD5Tools.getMd5(localPhoto.getImage())));
                            contentObjectList.add(imageObject);
                        }
                        break;
                    case Text:
                        String text = ((IRichMediaControlOfText) content).getTextString();
                        // 如果最后一段文本了, 直接去除尾部的换行
                        if (i + 1 == contents.size()) {
                            // Only the final piece loses its trailing line breaks and spaces. A
                            // text that is empty, or becomes empty here, is dropped by the check
                            // below, so a trailing blank line adds no entry.
                            text = OtherTools.trimEndEnterAndSpace(text);
                        }
                        // 过滤空字符串
                        if (TextUtils.isEmpty(text) == false) {
                            Map<String, String> textObject = new HashMap<>();
                            textObject.put("mediaType", "" + GlobalConstant.RichMediaTypeEnum.Text.getCode());
                            textObject.put("text", text);
                            contentObjectList.add(textObject);
                        }
                        break;
                    default:
                        // 不做任何处理...
                }
            }
            // 网络请求类
            final WriteDiaryNetRequestBean netRequestBean =
                    new WriteDiaryNetRequestBean(weatherStyle, weatherIcon, diaryDate, new Gson().toJson(contentObjectList));
            // The listener gets SUCCESS with the response bean, FAILURE with an error, or any
            // other result value, and passes each of them unchanged to submitEnd.
            netRequestHandleForSubmitContent =
                    AppNetworkEngineSingleton.getInstance
                            .requestDomainBean(netRequestBean, new IRespondBeanAsyncResponseListener<DiaryDetailNetRespondBean>() {
                                @Override
                                public void onEnd(final NetRequestResultEnum netRequestResultEnum, final DiaryDetailNetRespondBean netRespondBean, final ErrorBean errorBean) {
                                    // 网络请求完毕, 删除缓存
                                    submitEnd(netRequestResultEnum, netRespondBean, errorBean);
                                }

                            });
        } catch (Exception e) {
            // An exception while building the body or issuing the request ends the submission as a
            // failure carrying the exception's message.
            submitEnd(NetRequestResultEnum.FAILURE, null, new ErrorBean(-1, e.getLocalizedMessage()));
        }
    }

    /**
     * 内部结束时调用
     */
    private void submitEnd(final NetRequestResultEnum netRequestResultEnum, final Object netRespondBean, final ErrorBean errorBean) {
        // 网络请求完毕, 删除缓存
        contents.clear();
        // The upload-id cache and the files in the cache folder survive this, so a resubmission
        // can reuse them; only reset removes them.
        uploadingRichMediaFileList.clear();
        if (this.asyncResponseListener != null) {
            // Only SUCCESS and FAILURE map to onSuccess or onFailure; any other result value gets
            // onEnd alone.
            switch (netRequestResultEnum) {
                case SUCCESS:
                    this.asyncResponseListener.onSuccess(netRespondBean);
                    break;
                case FAILURE:
                    this.asyncResponseListener.onFailure(errorBean);
                    break;
                default:
                    // 取消的话不做处理
                    break;
            }
            // onEnd always follows the specific callback, so a listener can tidy up there whatever
            // the outcome.
            this.asyncResponseListener.onEnd(netRequestResultEnum, netRespondBean, errorBean);
        }
        // isBusy is cleared even when no listener remains, so the next writeDiary call is
        // accepted.
        isBusy = false;
    }

    /********************************************************************************************************
     * 网络请求监听器接口
     ********************************************************************************************************/
    public interface SubmitRichMediaContentAsyncResponseListener<NetRespondBean> {
        /**
         * Called once, synchronously inside writeDiary, after the background task has been
         * started.
         */
        void onBegin();

        /**
         * Through writeDiary this receives the DiaryDetailNetRespondBean returned by the server.
         */
        void onSuccess(final NetRespondBean successBean);

        /**
         * Rejected calls also come here, with no onBegin or onEnd around them.
         */
        void onFailure(final ErrorBean errorBean);

        /**
         * The last callback of an accepted submission; on failures raised by this class the
         * response bean is null.
         */
        void onEnd(final NetRequestResultEnum netRequestResultEnum, final NetRespondBean netRespondBean, final ErrorBean errorBean);
    }

}
