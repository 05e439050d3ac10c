/*
 * Sets up the posts-list call for the network engine as a POST to a fixed relative path, taking a
 * PostsListNetRequestBean and giving a PostsListNetRespondBean.
 */
package core_lib.domainbean_model.PostsList;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class PostsListDomainBeanHelper extends IDomainBeanHelper<PostsListNetRequestBean, PostsListNetRespondBean> {

    @Override
    public String specialUrlPath(PostsListNetRequestBean netRequestBean) {
        return "applatestversioninfo";
    }

    @Override
    public String httpMethod(PostsListNetRequestBean netRequestBean) {
        return "POST";
    }

}
