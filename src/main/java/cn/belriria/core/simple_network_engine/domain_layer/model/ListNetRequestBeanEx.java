/*
 * Holds immutable paging parameters for a list request: a start offset and a page size, both fixed
 * at construction.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;

public class ListNetRequestBeanEx implements Serializable {
    private final int offset;
    private final int limit;

    public ListNetRequestBeanEx(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Defaults the page size to 20, so an offset of 40 asks for items 40 onward with a limit of
     * 20.
     */
    public ListNetRequestBeanEx(int offset) {
        this(offset, 20);
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "ListNetRequestBeanEx{" +
                "offset=" + offset +
                ", limit=" + limit +
                '}';
    }
}
