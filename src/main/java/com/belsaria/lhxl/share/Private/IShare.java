/*
 * Contract for sending a ShareModel over a chosen channel from an activity.
 */
package com.belsaria.lhxl.share.Private;

import android.app.Activity;

public interface IShare {

    void share(Activity activity, ShareChannelEnum shareChannelEnum, ShareModel shareModel);
}
