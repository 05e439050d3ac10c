/*
 * Immutable base for paged list requests, carrying an anchor id and a direction that subclasses
 * set through the protected constructors.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

/**
 * 列表类型的请求 bean (不可变)
 */
public abstract class ListNetRequestBean {
    // 锚点 (列表项的时间戳)
    private final String anchorId;
    private final ListRequestDirectionEnum direction;

    protected ListNetRequestBean() {
        // The default is a first-page refresh: an empty anchor with direction Refresh.
        this("", ListRequestDirectionEnum.Refresh);
    }

    protected ListNetRequestBean(String anchorId, ListRequestDirectionEnum direction) {
        this.anchorId = anchorId;
        this.direction = direction;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public ListRequestDirectionEnum getDirection() {
        return direction;
    }
}
