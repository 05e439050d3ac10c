/*
 * Loads the JPEG, PNG and GIF images indexed in the external MediaStore on an AsyncTask and
 * reports them to one listener. queryLocalPhoto stores the listener and starts
 * ReloadPhotosAsyncTask unless one is already running. The task raises the shared isQuerying flag,
 * fills a flat list and a map keyed by album display name on the worker thread, and then calls
 * onQueryComplete in onPostExecute. Rows with a zero dimension or a missing file are left out.
 */
package cn.belriria.core.utils.local_photo_query;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.belriria.core.utils.ApplicationSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The single enum constant is the shared instance, so every caller sees the same isQuerying flag
 * and listener.
 */
public enum SimpleLocalPhotoAndGifQueryTools {
    /**
     * 实例对象
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();

    /**
     * Raised in onPreExecute and lowered in onPostExecute; volatile makes each change visible to
     * any thread that calls queryLocalPhoto.
     */
    private volatile boolean isQuerying = false;
    private OnLocalPhotoQueryListener photoQueryListener;

    public void init(Context context) {
    }

    /**
     * A call made while a query runs starts nothing and only replaces the stored listener, so the
     * running task reports once, to the latest caller. A null listener throws before any state
     * changes.
     */
    public void queryLocalPhoto(OnLocalPhotoQueryListener photoQueryListener) {
        if (photoQueryListener == null) {
            throw new RuntimeException("入参 photoQueryListener 为空.");
        }
        this.photoQueryListener = photoQueryListener;
        if (!isQuerying) {
            new ReloadPhotosAsyncTask().execute();
        }
    }

    private class ReloadPhotosAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created on the worker thread in doInBackground, passed to the listener in onPostExecute,
         * then dropped by the task.
         */
        private List<LocalPhoto> photoList;
        private Map<String, List<LocalPhoto>> albumList;

        @Override
        protected void onPreExecute() {
            isQuerying = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            this.photoList = new ArrayList<>();
            this.albumList = new HashMap<>();
            reloadPhotos();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The flag is cleared before the callback, so a listener can start a new query from
            // inside onQueryComplete.
            isQuerying = false;

            if (photoQueryListener != null) {
                photoQueryListener.onQueryComplete(this.photoList, this.albumList);
            }

            this.photoList = null;
            this.albumList = null;
        }

        private void reloadPhotos() {
            // The resolver comes from the application held by ApplicationSingleton, not from a
            // caller's Context.
            ContentResolver contentResolver = ApplicationSingleton.getInstance.getApplication().getContentResolver();
            // JPEG, PNG and GIF rows are selected, newest modified first, and both result lists
            // keep that order.
            String selection = MediaStore.Images.Media.MIME_TYPE + " in (?,?,?)";
            String[] selectionArgs = {"image/jpeg", "image/png", "image/gif"};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            // 原图
            String[] projectionOriginal = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.PICASA_ID,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.TITLE};
            // 原图游标
            Cursor cursorOriginal = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projectionOriginal, selection, selectionArgs, sortOrder);
            // A null cursor leaves both collections empty, and the listener is still called with
            // them.
            if (cursorOriginal != null) {
                if (cursorOriginal.moveToFirst()) {
                    do {
                        int width = cursorOriginal.getInt(cursorOriginal.getColumnIndex(MediaStore.Images.Media.WIDTH));
                        int height = cursorOriginal.getInt(cursorOriginal.getColumnIndex(MediaStore.Images.Media.HEIGHT));

                        // Sometimes, invalid real images are recognized, this image`s width and height is zero
                        // I don`t know what causes this. Just do special processing
                        if (width == 0 || height == 0) {
                            // In a do-while, continue jumps to the while test, so moveToNext still
                            // runs and only this row is skipped.
                            continue;
                        }
                        // 原图ID
                        int imageId = cursorOriginal.getInt(cursorOriginal.getColumnIndex(MediaStore.Images.Media._ID));
                        // 原图地址
                        String thumbPath;
                        String imagePath = cursorOriginal.getString(cursorOriginal.getColumnIndex(MediaStore.Images.Media.DATA));
                        // 文件不存在了就过滤掉
                        if (!new File(imagePath).exists()) {
                            continue;
                        }
                        // 图片标题
                        String imageName = cursorOriginal.getString(cursorOriginal.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        // 图片大小
                        long imageSize = cursorOriginal.getLong(cursorOriginal.getColumnIndex(MediaStore.Images.Media.SIZE));

                        // 缩略图地址
                        thumbPath = "";

                        // 新建原图对象
                        LocalPhoto imagePhoto = new LocalPhoto(imageName, thumbPath, imagePath, imageSize, height, width);

                        photoList.add(imagePhoto);
                        // Albums are keyed by display name rather than BUCKET_ID, so folders that
                        // share a name end up in one list.
                        String key = cursorOriginal.getString(cursorOriginal.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        if (!albumList.containsKey(key)) {
                            albumList.put(key, new ArrayList<LocalPhoto>());
                        }
                        // A second LocalPhoto is built for the map, so checking a photo in one
                        // collection leaves its twin unchecked, although the two are equal by
                        // image path.
                        albumList.get(key).add(new LocalPhoto(imageName, thumbPath, imagePath, imageSize, height, width));
                    } while (cursorOriginal.moveToNext());
                }
                cursorOriginal.close();
            }
        }
    }

    /**
     * 查询完成回调接口
     */
    public interface OnLocalPhotoQueryListener {
        /**
         * photoList holds every kept image, newest first; albumList maps each album name to its
         * images in the same order.
         */
        void onQueryComplete(List<LocalPhoto> photoList, Map<String, List<LocalPhoto>> albumList);
    }
}
