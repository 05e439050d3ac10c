/*
 * ListView that adds a header view and a footer view in its constructor and exposes switches for
 * their content visibility. The header sits at adapter position 0, so data rows start at position
 * 1.
 */
package cn.dranovel.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 带下拉头部和上拉尾部的 ListView.
 * 头部占 position 0, 点击回调里请用 parent.getAdapter().getItem(position) 取数据.
 */
public class XListView extends ListView {

    private final XListViewHeader headerView;
    private final XListViewFooter footerView;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Headers and footers are added in the constructor, before any setAdapter call, so
        // ListView wraps the adapter with them included; getItem on the wrapped adapter then
        // accounts for the header offset.
        headerView = new XListViewHeader(context);
        footerView = new XListViewFooter(context);
        // 头部和尾部不可点击, 点击回调只来自数据行
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        // 尾部默认隐藏
        footerView.setContentVisible(false);
    }

    /**
     * 是否显示下拉头部
     */
    public void setPullRefreshEnable(boolean enable) {
        headerView.setContentVisible(enable);
    }

    /**
     * 是否显示上拉尾部
     */
    public void setPullLoadEnable(boolean enable) {
        footerView.setContentVisible(enable);
    }

    /**
     * 不上拉时没有自动加载, 无需设置
     */
    public void setAutoLoadMore(boolean enable) {
    }
}
