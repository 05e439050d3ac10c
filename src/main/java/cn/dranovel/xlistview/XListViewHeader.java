/*
 * Header row for XListView: the inflated layout sits inside a 0-height container, bottom-aligned,
 * and its content can be hidden while keeping its space.
 */
package cn.dranovel.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * XListView 的下拉头部, 没有下拉时可见高度为 0
 */
class XListViewHeader extends LinearLayout {
    private final View content;

    XListViewHeader(Context context) {
        super(context);
        // Inflating with attachToRoot false lets the container be added with its own 0-height
        // LayoutParams instead of its XML size.
        View container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // With bottom gravity, any height given to the header reveals the content from its bottom
        // edge.
        setGravity(Gravity.BOTTOM);
        content = findViewById(R.id.xlistview_header_content);
    }

    void setContentVisible(boolean visible) {
        // INVISIBLE, unlike the footer's GONE, keeps the content's layout space.
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
