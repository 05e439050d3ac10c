/*
 * Holds one page of list results: the total count, a last-page flag and the items. Callers can
 * reset it with clear, and isEmptyList reports an exhausted, empty result.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListNetRespondBean<T> implements Serializable {
    private int total;
    private boolean isLastPage;
    private List<T> list = new ArrayList<>();

    public ListNetRespondBean() {
    }

    /**
     * Stores the given list and total as they are, so a negative total is not clamped here.
     */
    public ListNetRespondBean(int total, boolean isLastPage, List<T> list) {
        this.total = total;
        this.isLastPage = isLastPage;
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Negative totals are clamped, so -5 is stored as 0.
     */
    public void setTotal(int total) {
        this.total = total<0?0:total;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public boolean isLastPage() {
        return this.isLastPage;
    }


    public List<T> getList() {
        return list;
    }


    /**
     * True only when the last page has been reached and no items are held. A page that is not the
     * last with zero items still counts as not empty.
     */
    public boolean isEmptyList() {
        return this.isLastPage && this.list.size() <= 0;
    }

    /**
     * The list is checked for null before clearing because the constructor can store a null list.
     */
    public void clear() {
        if (this.list != null) {
            this.list.clear();
        }
        this.isLastPage = false;
        this.total = 0;
    }

    @Override
    public String toString() {
        return "ListNetRespondBean{" +
                "total=" + total +
                ", isLastPage=" + isLastPage +
                ", list=" + list +
                '}';
    }
}
