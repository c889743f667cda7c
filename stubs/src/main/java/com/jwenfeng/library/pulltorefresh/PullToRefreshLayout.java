// Stand-in for PullToRefreshLayout 1.2.7 (com.jwenfeng.library): pull down past the header to refresh, pull up past the footer to load more.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headView == null || child != headView.getView()) && (footerView == null || child != footerView.getView())) return child;
        }
        return null;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setHeaderView(HeadView headView) {
        if (this.headView != null) removeView(this.headView.getView());
        this.headView = headView;
        addView(headView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        headView.getView().setVisibility(GONE);
    }

    public void setFooterView(FooterView footerView) {
        if (this.footerView != null) removeView(this.footerView.getView());
        this.footerView = footerView;
        addView(footerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footerView.getView().setVisibility(GONE);
    }

    /** Shows the header in its loading state and calls refresh(), as a completed pull would. */
    public void autoRefresh() {
        if (!canRefresh || refreshing) return;
        moveTo(trigger);
        startRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
        if (headView != null) {
            headView.finishing(offset, trigger);
            headView.normal();
        }
        moveTo(0);
    }

    public void finishLoadMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.finishing(-offset, trigger);
            footerView.normal();
        }
        moveTo(0);
    }

    private void startRefresh() {
        refreshing = true;
        if (headView != null) headView.loading();
        if (refreshListener != null) refreshListener.refresh();
    }

    private void startLoadMore() {
        loadingMore = true;
        if (footerView != null) footerView.loading();
        if (refreshListener != null) refreshListener.loadMore();
    }

    /**
     * Positions change at once here; the library animates the header, footer and content to their
     * places.
     */
    private void moveTo(float y) {
        offset = y;
        View content = content();
        if (content != null) content.setTranslationY(y);
        if (headView != null) {
            View v = headView.getView();
            v.setVisibility(y > 0 ? VISIBLE : GONE);
            v.setTranslationY(y - v.getHeight());
        }
        if (footerView != null) {
            View v = footerView.getView();
            v.setVisibility(y < 0 ? VISIBLE : GONE);
            v.setTranslationY(y + v.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) return true;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh && headView != null && (content == null || !content.canScrollVertically(-1))) {
                    headView.begin();
                    return true;
                }
                if (dy < -touchSlop && canLoadMore && footerView != null && (content == null || !content.canScrollVertically(1))) {
                    footerView.begin();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                if (dy > 0 && canRefresh && headView != null) {
                    moveTo(Math.min(dy, trigger * 2));
                    headView.progress(offset, trigger);
                } else if (dy < 0 && canLoadMore && footerView != null) {
                    moveTo(Math.max(dy, -trigger * 2));
                    footerView.progress(-offset, trigger);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= trigger) {
                    moveTo(trigger);
                    startRefresh();
                } else if (offset <= -trigger) {
                    moveTo(-trigger);
                    startLoadMore();
                } else {
                    if (headView != null) headView.normal();
                    if (footerView != null) footerView.normal();
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
