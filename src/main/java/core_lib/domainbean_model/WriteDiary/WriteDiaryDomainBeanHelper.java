/*
 * Configures the diary-writing request for the network engine: a POST to the "diary" path, whose
 * response is parsed into DiaryDetailNetRespondBean.
 */
package core_lib.domainbean_model.WriteDiary;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;

public final class WriteDiaryDomainBeanHelper extends IDomainBeanHelper<WriteDiaryNetRequestBean,DiaryDetailNetRespondBean>
{
    /**
     * The path is fixed; the request bean's fields do not change it.
     */
    @Override
    public String specialUrlPath(WriteDiaryNetRequestBean netRequestBean) {
        return "diary";
    }

    @Override
    public String httpMethod(WriteDiaryNetRequestBean netRequestBean) {
        return "POST";
    }

    @Override
    public Class<DiaryDetailNetRespondBean> netRespondBeanClass() throws Exception {
        return DiaryDetailNetRespondBean.class;
    }
}
