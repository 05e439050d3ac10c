/*
 * Builds the File paths for the app's cache directories and creates the SD card ones on demand.
 * init stores the app name in a static field, and localCacheDirectoryRootPathInSDCard reads that
 * field on every call. Every other SD card path is that root plus one child name, so init must run
 * before any path is built. The path methods only construct File objects.
 * createLocalCacheDirectories is the step that makes the directories exist, and the size and clear
 * helpers work over the list from directoriesCanBeClearByTheUser.
 */
package core_lib.global_data_cache;

import android.content.Context;
import android.os.Environment;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core.utils.SimpleStorageUtilTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 核心基础库--本地缓存数据路径常量工具类
 */
public final class LocalCacheDataPathConstantTools {
    
    /**
     * The constructor throws, so even a reflective instantiation fails; every member of the class
     * is static.
     */
    private LocalCacheDataPathConstantTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }
    
    /**
     * Log tag used by createLocalCacheDirectories for its error messages.
     */
    private static final String TAG = LocalCacheDataPathConstantTools.class.getSimpleName();
    
    
    
    //------------------------------------------------------------------------------------------//------------------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------------------//------------------------------------------------------------------------------------------//
    
    
    private static String APP_NAME = "";
    /**
     * Each call replaces the name outright. Paths are rebuilt from this field every time, so a
     * later call changes every path returned after it.
     */
    public static void init(String appName) {
        APP_NAME = appName;
    }
    
    
    //-------------------------------------- 1.声明SDCard下必须创建的目录 --------------------------------------//
    
    
    /**
     * 本地缓存目录根路径 --> sd卡
     * <br/> 根路径, 初始化时调用这个来创建重要的缓存目录.
     */
    public static File localCacheDirectoryRootPathInSDCard() {
        // Root of all SD card directories below. With appName "demo" this is <external
        // storage>/belriria_demo.
        File pathFile = new File(Environment.getExternalStorageDirectory().getPath() + "/belriria_" + APP_NAME);
        return pathFile;
    }
    
    /**
     * 用户数据缓存根路径 --> sd卡
     * <br/> 用于存放用户产生的数据, 注意此目录不可清空和删除, 否则用户会疯掉.
     * <br/> 此目录为{@linkplain #localCacheDirectoryRootPathInSDCard()}的目录下
     */
    public static File userDataCacheRootPathInSDCard() {
        // Concatenating a File with a String uses the File's path text. With appName "demo" this
        // gives <external storage>/belriria_demo/UserData, and the sibling SD card methods below
        // follow the same pattern.
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/UserData");
        return pathFile;
    }
    
    
    /**
     * 地区数据缓存目录路径 --> sd卡
     */
    public static File localCacheAreaDatabaseRootPathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/AreaDatabase");
        return pathFile;
    }
    
    /**
     * 缩略图缓存路径 --> sd卡
     */
    public static File thumbnailCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/Thumbnail");
        return pathFile;
    }
    
    /**
     * 高清图片缓存路径 --> sd卡
     */
    public static File HDImageCachePathInSDCard() {
        // APP_NAME appears twice here. With "demo" the path is .../belriria_demo/demo_Pictures.
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/" + APP_NAME +"_Pictures");
        return pathFile;
    }
    
    
    /**
     * 用户头像的临时缓存路径 --> sd卡
     */
    public static File userIconTmpCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/UserIconTmp");
        return pathFile;
    }
    
    /**
     * 发帖图片的临时缓存路径 --> sd卡
     */
    public static File diaryImageTmpCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/DiaryImageTmp");
        return pathFile;
    }
    
    /**
     * 发帖音频的临时缓存路径 --> sd卡
     */
    public static File diaryAudioTmpCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/DiaryAudioTmp");
        return pathFile;
    }
    
    /**
     * 日记同步到第三方平台(新浪微信)的图片缓存目录
     */
    public static File diaryImageSyncToThirdPartyPlatformTmpCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/SyncImageTmp");
        return pathFile;
    }
    
    /**
     * app开机广告的存储目录
     */
    public static File appAdCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/Ad");
        return pathFile;
    }

    /**
     * app中所有更新的外部apk文件体缓存目录
     */
    public static File promotionAppsDirCachePathInSDCard(){
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/PromotionApps");
        return pathFile;
    }

    /**
     * 新版本的app apk文件体缓存目录
     */
    public static File newVersionAppDirCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/NewVersionApp");
        return pathFile;
    }

    /**
     * 主题个性化功能的缓存 --> 安装的设备
     */
    public static File themeCachePathInDevice(Context context) {
        // Unlike the others, this path lives under the app's internal cache directory taken from
        // the Context, not under the SD card root, and createLocalCacheDirectories does not create
        // it.
        File pathFile = new File(context.getCacheDir().getPath() + "/Theme");
        return pathFile;
    }

    /**
     * 心路截图缓存目录
     */
    public static File xinLuScreenshotCachePathInSDCard() {
        File pathFile = new File(localCacheDirectoryRootPathInSDCard() + "/XinLu");
        return pathFile;
    }

    
    
    
    //-------------------------------------- 2.一些方便的静态方法 --------------------------------------//
    
    
    /**
     * 获取可以被用户清除的本地缓存目录集合
     */
    public static List<File> directoriesCanBeClearByTheUser() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls; both getLocalCacheDataSize and clearLocalCache iterate it.
        List<File> list = new ArrayList<>();
        
        // 暂时都不能清理
        
        return list;
    }
    
    
    /**
     * 获取用户可以清除的所有本地缓存数据的大小
     */
    public static long getLocalCacheDataSize() {
        // Sums SimpleFileTools.getFolderSize over each clearable directory. With the list as
        // returned here the loop runs zero times and the result is 0.
        long size = 0;
        for (File file : directoriesCanBeClearByTheUser()) {
            
            size += SimpleFileTools.getFolderSize(file);
        }
        
        return size;
    }
    
    /**
     * 清除所有本地缓存
     */
    public static void clearLocalCache() {
        // Deletes each clearable directory through SimpleFileTools.deleteFolder; an empty list
        // makes this a no-op.
        for (File file : directoriesCanBeClearByTheUser()) {
            SimpleFileTools.deleteFolder(file, false);
        }
    }
    
    
    /**
     * 创建本地缓存目录
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void createLocalCacheDirectories() {
        // Bails out before touching the disk when external storage is not writable, logging once
        // instead of once per directory.
        if (!SimpleStorageUtilTools.isExternalStoreWritable()) {
            DebugLog.e(TAG, "创建本地缓存目录失败, 因为外部存储不可写操作.");
            return;
        }
        
        
        // Collects the SD card path methods above. A new SD directory method must also be added
        // here, or its directory is never created.
        List<File> directories = new ArrayList<>();


        // The root goes first for readability only: mkdirs also creates missing parents, so any
        // order here would work.
        directories.add(localCacheDirectoryRootPathInSDCard());

        
        directories.add(userDataCacheRootPathInSDCard());

        
        
        directories.add(localCacheAreaDatabaseRootPathInSDCard());
        
        directories.add(thumbnailCachePathInSDCard());
        directories.add(HDImageCachePathInSDCard());

        
        directories.add(userIconTmpCachePathInSDCard());
        
        directories.add(diaryImageTmpCachePathInSDCard());

        directories.add(diaryAudioTmpCachePathInSDCard());
        
        directories.add(diaryImageSyncToThirdPartyPlatformTmpCachePathInSDCard());
        
        directories.add(appAdCachePathInSDCard());

        directories.add(promotionAppsDirCachePathInSDCard());

        directories.add(newVersionAppDirCachePathInSDCard());

        directories.add(xinLuScreenshotCachePathInSDCard());

        
        
        for (File directoryPath : directories) {
            // The exists check matters because mkdirs returns false for a directory that is
            // already there, and that would otherwise be logged as a failure on every call.
            if (!directoryPath.exists()) {
                // A failed mkdirs is only logged. The loop continues with the remaining
                // directories, and nothing is reported to the caller.
                if (!directoryPath.mkdirs()) {
                    DebugLog.e(TAG, "创建重要的本地缓存目录失败, 目录路径是-->" + directoryPath.getPath());
                }
            }
        }
    }
    
}
