/*
 * Holds the logged-in user's data and the star's id for the whole process. init must be called
 * first: it records the star id and loads the last login result from the disk cache. When no login
 * result is stored, it clears both the WebView and the network engine cookies, which needs
 * AppNetworkEngineSingleton.init to have run already. Later, updateLoginUserInfo and logout
 * replace the user in memory and on disk under a lock on the enum constant. The is... checks
 * derive login state from whether that user is null.
 */
package core_lib.project_module;

import android.content.Context;

import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.OtherTools;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.global_data_cache.GlobalDataCacheForDiskTools;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

/**
 * desc   : 登陆用户信息管理.
 */
public enum LoginManageSingleton {

    /*
     - 如果想要使用这个单例对象需要先初始化一次, 程序进程只初始化一次
     - 在之后的直接通过enum对象调用实例方法
     - 想要使用这个单例对象必须先执行初始化初始化方法
     - 使用下面方法初始化
         init(context, starId);
     - 使用下面这样调用单例的实例方法
         LoginManageSingleton.getInstance.方法名
     */


    /**
     * 单例对象
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();


    private String starId;


    private LoginNetRespondBean latestLoginNetRespondBean;

    /**
     * Starts as a nil object, so refreshLatestUserInfo can ask isIdle without a null check.
     */
    private INetRequestHandle netRequestHandleForRefreshLatestUserInfo = new NetRequestHandleNilObject();

    public void init(Context context, String starId) {
        // Locks on the enum constant itself, the same monitor used by updateLoginUserInfo and
        // logout, so these writes do not interleave.
        synchronized (LoginManageSingleton.getInstance) {

            this.starId = starId;


            // 获得本地缓存的用户信息
            this.latestLoginNetRespondBean = GlobalDataCacheForDiskTools.getLatestLoginNetRespondBean();

            // No cached user means logged out, so cookies left from an earlier session are
            // dropped. AppNetworkEngineSingleton.clearCookie dereferences its engine, so that
            // singleton must already be initialised.
            if (latestLoginNetRespondBean == null) {
                // 这里有用户信息为null, 就需要去做登出处理

                // 清除webview的cookie
                OtherTools.removeWebViewCookies(context);
                // 清除AppNetworkEngineSingleton的cookie
                AppNetworkEngineSingleton.getInstance.clearCookie();
            }

        }
    }





    //----------------------------  1.基础信息  -------------------------//

    /**
     * 获取最后登陆的用户信息
     */
    public LoginNetRespondBean getLatestLoginNetRespondBean() {
        return latestLoginNetRespondBean;
    }

    /**
     * 设置最新登陆的用户信息到内存和磁盘中
     * <br/> !!! 不能手动调用这个方法, 有用户登陆登出时, 机制已经自动调用, 所以设置为私有方法
     * <br/> ...这里用户信息可能会为null哦..
     */
    private void setLatestLoginNetRespondBean(LoginNetRespondBean latestLoginNetRespondBean) {
        // Memory is set first and then the disk cache, so a null argument clears both.
        this.latestLoginNetRespondBean = latestLoginNetRespondBean;
        GlobalDataCacheForDiskTools.setLatestLoginNetRespondBean(latestLoginNetRespondBean);
    }



    //----------------------------  2.用户判断(无判断方法内部判空)  -------------------------//

    /**
     * 判断最后登陆的用户是否为nil.
     *
     * @return 登陆用户不为空, 已登陆, 返回true; 未登陆, 返回false.
     */
    public boolean isHasLoginUser() {
        return getLatestLoginNetRespondBean() != null;
    }


    /**
     * 判断当前登陆的用户是否是明星本人
     *
     * @return 返回true, 表示登陆用户是明星; 否则返回false
     */
    public boolean isStarLogin() {
        // Returns false whenever no user is logged in; otherwise it compares the stored user id
        // with the star id given to init.
        return isHasLoginUser() && getLatestLoginNetRespondBean().getUserId().equals(starId);
    }


    /**
     * 判断回调的用户Id是否是登陆用户id
     *
     * @param userId 用户id
     * @return 返回true, 表示相同; 返回false, 表示不同
     */
    public boolean isTargetUserLogin(String userId) {
        // Same check as isStarLogin, but against a caller-supplied id. For example, with stored
        // user id "42", isTargetUserLogin("42") is true and isTargetUserLogin("7") is false.
        return isHasLoginUser() && latestLoginNetRespondBean.getUserId().equals(userId);
    }


    /**
     * 标记是否显示过升级对话框.
     * <br/> 详细注释文档{@link GlobalDataCacheForDiskTools#isShowedUserUpgradeDialog()}
     */
    private boolean isShowedUserUpgradeDialog() {
        // There is no in-memory copy, so each call reads the disk cache.
        return GlobalDataCacheForDiskTools.isShowedUserUpgradeDialog();
    }
    /**
     * 标记是否显示过升级对话框.
     * <br/> 详细注释文档{@link GlobalDataCacheForDiskTools#setShowedUserUpgradeDialogMark(boolean)}
     */
    private void setShowedUserUpgradeDialog(boolean showed) {
        GlobalDataCacheForDiskTools.setShowedUserUpgradeDialogMark(showed);
    }





    //----------------------------  3.核心业务方法  --------------------//


    /**
     * 更新用户信息
     * <br/> 发送用户信息更新通知
     */
    public void updateLoginUserInfo(LoginNetRespondBean latestUserInfo) {
        // A null argument is ignored entirely: no state change and no broadcast.
        if (latestUserInfo != null) {
            synchronized (LoginManageSingleton.getInstance) {
                setLatestLoginNetRespondBean(latestUserInfo);
            }
            // The UserInfoUpdate broadcast goes out after the new user is stored and the lock is
            // released, so receivers already see the new user.
            ToolsForThisProject.sendBroadcast(GlobalConstant.BroadcastAction.UserInfoUpdate);
        }
    }

    /**
     * 用户登出
     */
    public void logout() {
        // Clears the user in memory and on disk. Unlike updateLoginUserInfo it sends no broadcast,
        // and unlike init it does not clear cookies.
        synchronized (LoginManageSingleton.getInstance) {

            // 重置用户信息
            setLatestLoginNetRespondBean(null);
        }
    }


    /**
     * 刷新最新的用户信息
     */
    public void refreshLatestUserInfo() {
        // Returns at once when nobody is logged in or when the stored request handle is not idle.
        if (!isHasLoginUser()) {
            // 进入方法如果当前是未登陆用户
            return;
        }

        if (!netRequestHandleForRefreshLatestUserInfo.isIdle()) {
            return;
        }

    }
    
    
    
}
