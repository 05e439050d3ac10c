package cn.dranovel.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 带下拉头部和上拉尾部的 ListView.
 * 头部占 position 0, 点击回调里请用 parent.getAdapter().getItem(position) 取数据.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    // 回弹时长(毫秒)
    private static final int SCROLL_DURATION = 400;
    // 上拉超过此距离(px)即为"松开载入更多"
    private static final int PULL_LOAD_MORE_DELTA = 50;
    // 拖动阻尼
    private static final float OFFSET_RADIO = 1.8f;

    private final Scroller scroller;
    private final XListViewHeader headerView;
    private final XListViewFooter footerView;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;

    private float lastY = -1;
    // 回弹的是头部(true)还是尾部(false)
    private boolean scrollBackHeader;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        headerView = new XListViewHeader(context);
        footerView = new XListViewFooter(context);
        // 头部和尾部不可点击, 点击回调只来自数据行
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
        // 默认只开下拉, 尾部隐藏
        footerView.setContentVisible(false);
    }

    /**
     * 是否可以下拉(刷新)
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerView.setContentVisible(enable);
        if (!enable) {
            headerView.setVisibleHeight(0);
        }
    }

    /**
     * 是否显示尾部并可以上拉(加载更多)
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setContentVisible(enable);
        footerView.setBottomMargin(0);
        footerView.setState(XListViewFooter.STATE_NORMAL);
    }

    /**
     * 滚动到底部时, 尾部是否无需上拉直接提示"松开载入更多"
     */
    public void setAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部下拉: 露出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部上拉: 抬高尾部
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // 松手后回弹
                lastY = -1;
                resetHeaderHeight();
                resetFooterHeight();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        headerView.setState(headerView.getVisibleHeight() > headerView.getContentHeight()
                ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        // 保持在顶部
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        footerView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        footerView.setBottomMargin(height);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        headerView.setState(XListViewHeader.STATE_NORMAL);
        if (height > 0) {
            scrollBackHeader = true;
            scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
            invalidate();
        }
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollBackHeader = false;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBackHeader) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (autoLoadMore && pullLoadEnable && footerView.getBottomMargin() == 0) {
            // 尾部可见时直接提示
            boolean footerShown = firstVisibleItem + visibleItemCount >= totalItemCount;
            footerView.setState(footerShown ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
    }
}
