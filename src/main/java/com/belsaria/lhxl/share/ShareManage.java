/*
 * A single-instance enum that exposes sharing and link copying. Its constructor registers
 * share-model factories keyed by scene and channel. share first requires the Weibo client to be
 * installed, then builds a model with the factory for the given scene and channel. It hands that
 * model to a new ShareSDK for the channel. copyLink picks a URL by scene, puts it on the clipboard
 * only when it is non-empty, and returns it.
 */
package com.belsaria.lhxl.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.DoubleKeyValueMap;
import cn.belriria.core.utils.OtherTools;

import com.belsaria.lhxl.share.Private.IBuildShareModelFactory;
import com.belsaria.lhxl.share.Private.ShareChannelEnum;
import com.belsaria.lhxl.share.Private.ShareModel;
import com.belsaria.lhxl.share.Private.ShareSceneEnum;
import com.belsaria.lhxl.share.ShareModelBuildFactory.appnormal.APPNormalSINAShareModelBuild;
import com.belsaria.lhxl.share.ShareSDK.ShareSDK;

/**
 * 分享之间共用的逻辑管理
 * <p>
 * ·最终是暴露给使用者使用的分享接口
 */

public enum ShareManage {
    /**
     * The single enum constant is the shared instance; the JVM runs the constructor once, when the
     * enum is first used.
     */
    getInstance;

    private ShareSDK shareSDK;
    /**
     * Only the Normal scene with the SINA channel has a factory; share builds no model for any
     * other pair.
     */
    private DoubleKeyValueMap<ShareSceneEnum,ShareChannelEnum,IBuildShareModelFactory> shareModelBuildFactory=new DoubleKeyValueMap<>();

     /**
      * The registration runs in the enum constructor, so the factory map is filled before any
      * share call can read it.
      */
     ShareManage(){
        shareModelBuildFactory.put(ShareSceneEnum.Normal,ShareChannelEnum.SINA,new APPNormalSINAShareModelBuild());
    }


    public void share(Activity activity, ShareSceneEnum shareSceneEnum, ShareChannelEnum shareChannelEnum, Object domainModel) {
        // This check runs before the channel is looked at, so every channel, not only SINA, needs
        // the Weibo client installed. Without it the user sees a toast and nothing is shared.
        boolean weiboInstalled = OtherTools.isAppInstalled(activity, "com.sina.weibo");
        if (!weiboInstalled) {
            Toast.makeText(activity, "请安装微博客户端", Toast.LENGTH_LONG).show();
            return;
        }
        IBuildShareModelFactory modelFactory = shareModelBuildFactory.get(shareSceneEnum, shareChannelEnum);
        // A pair without a factory has no model; ShareSDK does nothing for its channel.
        ShareModel shareModel = modelFactory == null ? null : modelFactory.buildShareModelFromDomainModel(domainModel);
        // Each call creates its own ShareSDK.
        new ShareSDK().share(activity,shareChannelEnum,shareModel);
    }

    /**
     * 复制链接
     * @return 复制的链接
     */
    public String copyLink(Context context, ShareSceneEnum shareSceneEnum, Object domainModel) {
        String url="";
        switch (shareSceneEnum){
            case Normal: {

                url="";
                break;
            }
        }
        // The clipboard is written only for a non-empty URL; the URL is returned either way.
        if (!TextUtils.isEmpty(url)) {
            DebugLog.e("ShareManage","分享的URL = "+url);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text with a null label.
            ClipData clipData = ClipData.newPlainText(null, url);
            cm.setPrimaryClip(clipData);
        }
        return url;
    }

}
