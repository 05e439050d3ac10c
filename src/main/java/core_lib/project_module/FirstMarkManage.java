/*
 * Keeps three one-time flags in memory, backed by GlobalDataCacheForDiskTools: first entry into
 * the main screen, first entry into the launcher screen, and whether installed apps were sent to
 * the server. The enum constructor reads all three from disk once, when the constant is first
 * touched. Getters then answer from memory, and each setter writes memory and disk together so
 * both stay in step.
 */
package core_lib.project_module;

import core_lib.global_data_cache.GlobalDataCacheForDiskTools;

/**
 * desc  :  首次进入核心工具单例初始化
 */
public enum FirstMarkManage {

    /*
     - 使用下面这样调用单例的实例方法
         FirstMarkManage.getInstance.方法名
         */

    getInstance;

    /**
     * Runs once per process. Changes made directly through GlobalDataCacheForDiskTools after this
     * point are not seen by the getters here.
     */
    private FirstMarkManage(){
        this.isFirstEnterMainActivity = GlobalDataCacheForDiskTools.isFirstEnterMainActivity();
        this.isFirstEnterLauncherActivity = GlobalDataCacheForDiskTools.isFirstEnterLauncherActivity();
        this.isSentUserInstalledAppsToServer = GlobalDataCacheForDiskTools.isSentUserInstalledAppsToServer();
    }


    /**
     * 标记用户是否首次进入MainActivity
     * <p> 注意这个标记用于引导用户到不同的界面, 不一定和下面的引导用户功能标记是统一的
     */
    private boolean isFirstEnterMainActivity;

    /**
     * 是否是第一次进入引导页面
     */
    private boolean isFirstEnterLauncherActivity;


    /**
     * 是否已经发送用户安装的app到服务器端
     * <br/> 只能发送一次, 用于日志服务器的用户留存元数据
     */
    private boolean isSentUserInstalledAppsToServer;



    /**
     * Returns the in-memory copy; no disk read happens here.
     */
    public boolean isFirstEnterMainActivity() {
        return isFirstEnterMainActivity;
    }

    public void setFirstEnterMainActivity(boolean firstEnterMainActivity) {
        isFirstEnterMainActivity = firstEnterMainActivity;
        GlobalDataCacheForDiskTools.setFirstEnterMainActivity(firstEnterMainActivity);
    }

    public boolean isFirstEnterLauncherActivity() {
        return isFirstEnterLauncherActivity;
    }

    public void setFirstEnterLauncherActivity(boolean firstEnterLauncherActivity) {
        isFirstEnterLauncherActivity = firstEnterLauncherActivity;
        GlobalDataCacheForDiskTools.setFirstEnterLauncherActivity(firstEnterLauncherActivity);
    }

    public boolean isSentUserInstalledAppsToServer() {
        return isSentUserInstalledAppsToServer;
    }

    /**
     * 记录是否发送用户安装的app到服务器端
     */
    public void setSentUserInstalledAppsToServer(boolean sentUserInstalledAppsToServer) {
        isSentUserInstalledAppsToServer = sentUserInstalledAppsToServer;
        GlobalDataCacheForDiskTools.setSentUserInstalledAppsToServer(sentUserInstalledAppsToServer);
    }

}
