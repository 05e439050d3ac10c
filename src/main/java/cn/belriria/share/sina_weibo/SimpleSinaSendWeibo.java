/*
 * Queues Weibo posts and sends them one at a time on a background worker thread. sendWeibo puts a
 * post on a static blocking queue, starts or replaces the worker, and records the post so that an
 * equal post is not queued again. For each post, the worker compresses its photos into JPEG files
 * under imageTmpCachePath, uploads each file to get a picture id and deletes it, then publishes
 * the text with or without those ids. The app key and token come from SimpleSinaOauth, so that
 * singleton must be initialized and authorized, and init here must set the temp path before the
 * first send.
 */
package cn.belriria.share.sina_weibo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.ImageTools;
import cn.belriria.core.utils.SimpleCopyFileTools;
import cn.belriria.core.utils.SimpleMD5Tools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public enum SimpleSinaSendWeibo {
    getInstance;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static and unbounded, so add never blocks, and every worker thread takes posts from this one
     * queue.
     */
    private static BlockingQueue<SimpleWeiboModel> waitingQueue = new LinkedBlockingQueue<>();
    /**
     * Entries are never removed, so an equal post is refused for the life of the process, even
     * after it has been sent.
     */
    private final Set<SimpleWeiboModel> cacheSet = new HashSet<>();
    private String imageTmpCachePath;
    /**
     * Created eagerly but started only by the first sendWeibo call.
     */
    private Thread sendWeiboThread = new SendWeiboThread();

    /**
     *
     * @param context
     * @param imageTmpCachePath    发微博时，图片压缩后的临时路径，每张图片上传后即被删除
     */
    public void init(Context context, String imageTmpCachePath) {
        this.imageTmpCachePath = imageTmpCachePath;
    }

    /**
     * Synchronized so that the state check and the thread restart cannot interleave between
     * callers.
     */
    public synchronized void sendWeibo(SimpleWeiboModel weiboModel) {
        if(weiboModel != null && ! cacheSet.contains(weiboModel)) {
            try {
                waitingQueue.add(weiboModel);
                // A thread that is running or blocked in take is left alone, because it will pick
                // up the new post.
                switch (sendWeiboThread.getState()) {
                    case NEW:
                        sendWeiboThread.start();
                        break;
                    case TERMINATED:
                        // A terminated Thread cannot be started again, so a new one replaces it.
                        sendWeiboThread = new SendWeiboThread();
                        sendWeiboThread.start();
                        break;
                    default:break;
                }
                // Recorded only after queueing and the thread start succeeded; if they throw, the
                // post is not marked as seen.
                cacheSet.add(weiboModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class SendWeiboThread extends Thread {
        @Override
        public void run() {
            try {
                SimpleWeiboModel weiboModel;
                while (! Thread.currentThread().isInterrupted()) {
                    // Blocks until a post arrives; an interrupt throws out of the loop to the
                    // outer catch and ends this thread.
                    weiboModel = waitingQueue.take();
                    DebugLog.e(TAG, "------------> \u5f00\u59cb\u53d1\u9001\u65b0\u6d6a\u5fae\u535a. weiboModel = " + weiboModel.toString());
                    //1.先将微博图片压缩到临时路径等待上传
                    List<String> tempImageList = new LinkedList<>();
                    for (LocalPhoto localPhoto : weiboModel.getLocalPhotos()) {
                        try {
                            // Compresses the image with the argument 1280 before it is written to
                            // a file.
                            byte[] originalCompressedData = ImageTools.compressedImage(localPhoto.getImage(), 1280);
                            if (originalCompressedData != null && originalCompressedData.length > 0) {
                                // The file name is the MD5 of the image value, so the same image
                                // always maps to the same temp file.
                                String fileName = SimpleMD5Tools.getMd5(localPhoto.getImage()) + ".jpg";
                                String savePath = imageTmpCachePath + "/" + fileName;
                                if (SimpleCopyFileTools.copyFileUseBufferedStream(originalCompressedData, savePath)) {
                                    tempImageList.add(savePath);
                                } else {
                                    // A failed write stops processing of the remaining photos, but
                                    // an exception skips only the current one.
                                    break;
                                }
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            // 出错的图片跳过，继续处理下一张
                        }
                    }
                    //2.上传图片，并获取图片对应的ID
                    List<String> imageIdList = new ArrayList<>();
                    for (String imagePath : tempImageList) {
                        try {
                            WeiboParameters params = new WeiboParameters(SimpleSinaOauth.getInstance.getAppKey());
                            params.put("access_token", SimpleSinaOauth.getInstance.getOauth2AccessToken().getToken());
                            params.put("pic", BitmapFactory.decodeFile(imagePath));
                            // A blocking request, made on this worker thread and never on the
                            // caller's thread.
                            String requestResponse = new AsyncWeiboRunner(ApplicationSingleton.getInstance.getApplication()).request("https://api.weibo.com/2/statuses/upload_pic.json", params, "POST");
                            JSONObject jsonObject = new JSONObject(requestResponse);
                            // A reply without pic_id throws JSONException, which is logged and the
                            // photo is left out.
                            String imageId = jsonObject.getString("pic_id");
                            if (! TextUtils.isEmpty(imageId)) {
                                imageIdList.add(imageId);
                            }
                        } catch (WeiboException | JSONException e) {
                            DebugLog.e(TAG, e.getLocalizedMessage());
                        }
                        // Deleted whether the upload succeeded or failed, so temp files do not
                        // pile up.
                        new File(imagePath).delete();//当前图片处理完毕后，就直接删除。
                    }
                    //3.发送微博
                    try {
                        WeiboParameters params = new WeiboParameters(SimpleSinaOauth.getInstance.getAppKey());
                        params.put("access_token", SimpleSinaOauth.getInstance.getOauth2AccessToken().getToken());
                        params.put("source", SimpleSinaOauth.getInstance.getAppKey());
                        params.put("status", weiboModel.getText());
                        // The value "0" is sent for visible on every post.
                        params.put("visible", "0");
                        String apiUrl;
                        // For example, ids a and b are sent as "a,b" to the text endpoint; with no
                        // ids, a plain update is posted instead.
                        if (imageIdList.size() > 0) {
                            apiUrl = "https://api.weibo.com/2/statuses/upload_url_text.json";
                            params.put("pic_id", TextUtils.join(",", imageIdList));
                        } else {
                            apiUrl = "https://api.weibo.com/2/statuses/update.json";
                        }
                        new AsyncWeiboRunner(ApplicationSingleton.getInstance.getApplication()).request(apiUrl, params, "POST");
                        DebugLog.e(TAG, "<------------ \u540c\u6b65\u81f3\u65b0\u6d6a\u5fae\u535a\u6210\u529f.");
                    } catch (WeiboException e) {
                        DebugLog.e(TAG, "<------------ \u540c\u6b65\u81f3\u65b0\u6d6a\u5fae\u535a\u5931\u8d25, \u539f\u56e0 = " + e.getLocalizedMessage());
                    }
                }
            } catch (Exception e) {
                // An exception not caught inside the loop, including an interrupt, ends this
                // thread; the next sendWeibo call starts a new one.
                DebugLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }
}
