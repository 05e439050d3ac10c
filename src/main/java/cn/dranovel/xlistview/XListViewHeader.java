package cn.dranovel.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XListView 的下拉头部, 可见高度随下拉变化
 */
class XListViewHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;

    private final View container;
    private final View content;
    private final View arrow;
    private final TextView hintTextView;

    XListViewHeader(Context context) {
        super(context);
        // 初始时可见高度为 0
        container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        content = findViewById(R.id.xlistview_header_content);
        arrow = findViewById(R.id.xlistview_header_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        // 没有刷新中状态, 进度条不显示
        findViewById(R.id.xlistview_header_progressbar).setVisibility(View.INVISIBLE);
        setState(STATE_NORMAL);
    }

    void setState(int state) {
        // 松开刷新时箭头朝上
        arrow.setRotation(state == STATE_READY ? 180 : 0);
        hintTextView.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
    }

    void setContentVisible(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 内容高度, 下拉超过它即为"松开刷新"
     */
    int getContentHeight() {
        return content.getHeight();
    }

    void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    int getVisibleHeight() {
        return container.getLayoutParams().height;
    }
}
