/*
 * Opens a dedicated share activity when the channel is SINA; for any other channel the call does
 * nothing.
 */
package com.belsaria.lhxl.share.ShareSDK;

import android.app.Activity;
import android.content.Intent;

import cn.belriria.core.utils.DebugLog;

import com.belsaria.lhxl.share.Activity.SinaWeiboShareActivity;
import com.belsaria.lhxl.share.Private.IShare;
import com.belsaria.lhxl.share.Private.ShareChannelEnum;
import com.belsaria.lhxl.share.Private.ShareModel;

public class ShareSDK implements IShare {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void share(Activity activity, ShareChannelEnum shareChannelEnum, ShareModel shareModel) {
        if (shareChannelEnum == ShareChannelEnum.SINA) {
            // If building or starting the intent fails, the error is logged under the class name
            // and swallowed, so the caller gets no failure signal.
            try {
                Intent intent = SinaWeiboShareActivity.newActivityIntent(activity, shareModel);
                activity.startActivity(intent);
            } catch (Exception e) {
                DebugLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

}
