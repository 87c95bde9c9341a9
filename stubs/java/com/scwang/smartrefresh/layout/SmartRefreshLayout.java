// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical LinearLayout that watches vertical drags and fires the refresh or load-more listener;
 * unlike SmartRefreshLayout, it has no header and draws no pull animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private float downY;
    private boolean dragging, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        idleFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        idleFooter();
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also claim an unclaimed DOWN so a non-scrolling content still delivers the drag here.
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Fires as soon as the drag passes the touch slop with no release needed, whereas
            // SmartRefreshLayout waits for a pull past the header height and then the release.
            if (!dragging && Math.abs(dy) > touchSlop) dragging = trigger(dy);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean was = dragging;
            dragging = false;
            return was;
        }
        return dragging;
    }

    private boolean trigger(float dy) {
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (!(getChildAt(i) instanceof ClassicsFooter)) content = getChildAt(i);
        }
        ClassicsFooter footer = footer();
        if (content == null || refreshing || loading) return false;
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            refreshing = true;
            if (footer != null) footer.setText("刷新中…");
            refreshListener.onRefresh(this);
            return true;
        }
        if (dy < 0 && loadmoreListener != null && !content.canScrollVertically(1)
                && (footer == null || !footer.isLoadmoreFinished())) {
            loading = true;
            if (footer != null) footer.setText("加载中…");
            loadmoreListener.onLoadmore(this);
            return true;
        }
        return false;
    }

    private ClassicsFooter footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter) return (ClassicsFooter) getChildAt(i);
        }
        return null;
    }

    private void idleFooter() {
        ClassicsFooter footer = footer();
        if (footer != null) footer.setLoadmoreFinished(footer.isLoadmoreFinished());
    }
}
