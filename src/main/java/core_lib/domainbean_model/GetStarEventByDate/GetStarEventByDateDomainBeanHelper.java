/*
 * Tells the network engine how to send the star-event-by-date query: a GET to a fixed relative
 * path, with the reply read as one StarEvent.
 */
package core_lib.domainbean_model.GetStarEventByDate;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.DiaryDetail.StarEvent;

/**
 * 根据日期查询星历史信息
 */
public class GetStarEventByDateDomainBeanHelper extends IDomainBeanHelper<GetStarEventByDateNetRequestBean, StarEvent> {

    @Override
    public String specialUrlPath(GetStarEventByDateNetRequestBean getStarEventByDateNetRequestBean) {
        return "stareveny/findbydate";
    }

    @Override
    public String httpMethod(GetStarEventByDateNetRequestBean getStarEventByDateNetRequestBean) {
        return "GET";
    }

    @Override
    public Class<StarEvent> netRespondBeanClass() throws Exception {
        // The reply body is turned into a single StarEvent object, not a list.
        return StarEvent.class;
    }

}
