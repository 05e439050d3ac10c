/*
 * Abstract serializable base for list items, holding the creation timestamp that list requests use
 * as their paging anchor.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;

/**
 * 列表项的基类
 */
public abstract class BaseListItem implements ListItem, Serializable {
    private String createTimestamp;

    @Override
    public String getCreateTimestamp() {
        return createTimestamp;
    }
}
