/*
 * Tells the network engine that a date-detail request goes out as GET on the path
 * diary/datedetail, typed to DateDetailNetRequestBean and DateDetailNetRespondBean. Neither method
 * reads the request bean.
 */
package core_lib.domainbean_model.DateDetail;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class DateDetailDomainBeanHelper extends IDomainBeanHelper<DateDetailNetRequestBean, DateDetailNetRespondBean> {

    @Override
    public String specialUrlPath(DateDetailNetRequestBean netRequestBean) {
        return "diary/datedetail";
    }

    @Override
    public String httpMethod(DateDetailNetRequestBean netRequestBean) {
        return "GET";
    }
}
