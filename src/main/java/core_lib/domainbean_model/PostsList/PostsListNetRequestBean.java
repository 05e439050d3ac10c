/*
 * Describes one page request for posts. It holds an anchor id and a direction from the list base
 * class, a single params text whose meaning depends on the factory used (a star id, a topic id or
 * empty), and a property filter. Every constructor is private, so instances come only from the
 * static factories.
 */
package core_lib.domainbean_model.PostsList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;

import core_lib.global_data_cache.GlobalConstant;

public class PostsListNetRequestBean extends ListNetRequestBean {
    /**
     * Every factory except newPropertyPostsListNetRequestBeanOfTopic leaves this at All.
     */
    private GlobalConstant.PostsPropertyTypeEnum property= GlobalConstant.PostsPropertyTypeEnum.All;
    /**
     * Set once by each constructor; PostsListParseNetRequestBeanToDD sends it under the key
     * userId.
     */
    private final String params;

    /**
     * Leaves the anchor and direction to ListNetRequestBean's no-argument constructor.
     */
    private PostsListNetRequestBean(String params) {
        this.params = params;
    }

    private PostsListNetRequestBean(String params, String anchorId, ListRequestDirectionEnum direction) {
        super(anchorId, direction);
        this.params = params;
    }

    private PostsListNetRequestBean(String params, String anchorId, ListRequestDirectionEnum direction,GlobalConstant.PostsPropertyTypeEnum property) {
        super(anchorId, direction);
        this.params = params;
        this.property=property;
    }
    public GlobalConstant.PostsPropertyTypeEnum getProperty() {
        return property;
    }

    public String getParams() {
        return params;
    }

    /**
     * The news, images and user factories build identical requests, with empty params and an empty
     * anchor; they differ only in name.
     */
    public static PostsListNetRequestBean newPostsListNetRequestBeanOfNews(
            ListRequestDirectionEnum direction) {
        // With an empty anchor id the parser sends neither time nor forward, so the direction
        // given here is not transmitted.
        return new PostsListNetRequestBean("", "", direction);
    }

    public static PostsListNetRequestBean newPostsListNetRequestBeanOfImages(
            ListRequestDirectionEnum direction) {
        return new PostsListNetRequestBean("", "", direction);
    }

    public static PostsListNetRequestBean newPostsListNetRequestBeanOfStar(String starId,
            ListRequestDirectionEnum direction) {
        return new PostsListNetRequestBean(starId, "", direction);
    }

    public static PostsListNetRequestBean newPostsListNetRequestBeanOfUser(
            ListRequestDirectionEnum direction) {
        return new PostsListNetRequestBean("", "", direction);
    }

    public static PostsListNetRequestBean newPostsListNetRequestBeanOfTopic(String topicId,
            ListRequestDirectionEnum direction) {
        return new PostsListNetRequestBean(topicId, "", direction);
    }
    /**
     * This is the only factory that takes an anchor id and a property; a non-empty anchor id is
     * sent as time together with the direction.
     */
    public static PostsListNetRequestBean newPropertyPostsListNetRequestBeanOfTopic(
            String topicId,GlobalConstant.PostsPropertyTypeEnum property,String anchorId,
            ListRequestDirectionEnum direction) {
        // The arguments are put back into the constructor's order: params, anchor, direction,
        // property.
        return new PostsListNetRequestBean(topicId, anchorId, direction,property);
    }

    public static PostsListNetRequestBean newPostsListNetRequestBeanOfTopicTopPosts(
            String topicId) {
        // Top posts of a topic: no anchor and no direction are passed, and the property stays All.
        return new PostsListNetRequestBean(topicId);
    }

    @Override
    public String toString() {
        return "PostsListNetRequestBean{" +
                ", params='" + params + '\'' +
                ", property=" + property +
                '}';
    }
}
