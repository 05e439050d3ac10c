package cn.dranovel.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XListView 的上拉尾部, 上拉时底边距随之变化
 */
class XListViewFooter extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;

    private final View content;
    private final TextView hintTextView;

    XListViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
        content = findViewById(R.id.xlistview_footer_content);
        hintTextView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
        // 没有加载中状态, 进度条不显示
        findViewById(R.id.xlistview_footer_progressbar).setVisibility(View.GONE);
        setState(STATE_NORMAL);
    }

    void setState(int state) {
        hintTextView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    void setContentVisible(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        content.setLayoutParams(lp);
    }

    int getBottomMargin() {
        return ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).bottomMargin;
    }
}
