/*
 * Tells the network engine that a diary-detail request goes out as GET on the path diary/detail,
 * typed to DiaryDetailNetRequestBean and DiaryDetailNetRespondBean. Neither method reads the
 * request bean.
 */
package core_lib.domainbean_model.DiaryDetail;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class DiaryDetailDomainBeanHelper extends IDomainBeanHelper<DiaryDetailNetRequestBean, DiaryDetailNetRespondBean> {

    @Override
    public String specialUrlPath(DiaryDetailNetRequestBean netRequestBean) {
        return "diary/detail";
    }

    @Override
    public String httpMethod(DiaryDetailNetRequestBean netRequestBean) {
        return "GET";
    }
}
