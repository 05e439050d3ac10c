/*
 * Footer row for XListView: an inflated layout whose content view can be shown or collapsed.
 */
package cn.dranovel.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * XListView 的上拉尾部
 */
class XListViewFooter extends LinearLayout {
    private final View content;

    XListViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
        content = findViewById(R.id.xlistview_footer_content);
    }

    void setContentVisible(boolean visible) {
        // GONE also frees the content's space, so a hidden footer takes no height.
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
