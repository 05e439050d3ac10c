/*
 * Builds the Weibo ShareModel for a general app share from fixed text in the constants plus the
 * domain object's bitmap.
 */
package com.belsaria.lhxl.share.ShareModelBuildFactory.appnormal;

import com.belsaria.lhxl.share.Private.IBuildShareModelFactory;
import com.belsaria.lhxl.share.Private.ShareConstant;
import com.belsaria.lhxl.share.Private.ShareModel;

public class APPNormalSINAShareModelBuild implements IBuildShareModelFactory<AppShare> {

    @Override
    public ShareModel buildShareModelFromDomainModel(AppShare domainModel) {
        ShareModel shareModel = new ShareModel();
        // The topic, the app name and the official account are joined by single spaces.
        shareModel.setText(ShareConstant.LH_TOPIC + " " +
                ShareConstant.APP_NAME + " " +
                ShareConstant.OFFICIAL_WEIBO);
        // If this bitmap is null and the image URL is empty, the share activity falls back to the
        // model's default image resource.
        shareModel.setImageBitmap(domainModel.getImageBitmap());
        return shareModel;
    }
}
