/*
 * A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this
 * project, because no version of it is served here.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. A pull down while the content is scrolled to its top starts a refresh,
 * a pull up while it is scrolled to its bottom starts loading more; the content follows the finger
 * at half speed and a pull of at least 60dp on release starts the action. The layout stays in
 * {@link RefreshState#Refreshing} or {@link RefreshState#Loading} until a finish call ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 60;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise */
    private int dragDirection;
    private float dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * Also turns loading more on, unless setEnableLoadMore was called before.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(RefreshState.Refreshing, delayed, false);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, and finishLoadMore ignores its success flag the same
        // way; the library passes it to the header or footer so a failed refresh or load can show
        // as failed.
        return finish(RefreshState.Refreshing, 0, false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading, 0, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(RefreshState.Loading, delayed, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finish(RefreshState.Loading, 0, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        return finish(RefreshState.Loading, delayed, noMoreData);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finish(RefreshState.Loading, 0, true);
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // The listener runs at once and no header is shown; the library's autoRefresh first
        // animates its header open.
        startRefresh();
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /**
     * Ends the given state after the delay; a finished refresh also clears the no-more-data mark.
     */
    private RefreshLayout finish(final RefreshState finishing, int delayed, final boolean markNoMoreData) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (state != finishing) {
                    return;
                }
                state = RefreshState.None;
                if (finishing == RefreshState.Refreshing) {
                    noMoreData = false;
                } else if (markNoMoreData) {
                    noMoreData = true;
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
        return this;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * @return the content's scrolling view: the content itself or the first scrolling view in it
     */
    private View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @return 1 if a pull down may start a refresh, -1 if a pull up may start loading more, else 0
     */
    private int pullDirection(float dx, float dy) {
        if (state != RefreshState.None || getChildCount() == 0
                || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return 0;
        }
        View content = getChildAt(0);
        View scrollable = findScrollable(content);
        if (scrollable == null) {
            scrollable = content;
        }
        if (dy > 0 && enableRefresh && !scrollable.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && !noMoreData && !scrollable.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = pullDirection(ev.getX() - downX, ev.getY() - downY);
                if (dragDirection != 0) {
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = pullDirection(ev.getX() - downX, ev.getY() - downY);
                    if (dragDirection != 0) {
                        downY = ev.getY();
                    }
                    return true;
                }
                float offset = (ev.getY() - downY) * DRAG_RATE;
                dragOffset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                // Only the content moves and no header or footer is drawn; the library shows its
                // header or footer in the gap the pull opens.
                getChildAt(0).setTranslationY(dragOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    // The content snaps back at once, even when a refresh starts; the library
                    // animates it and keeps the header open until a finish call.
                    getChildAt(0).setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dragOffset) >= TRIGGER_DP * getResources().getDisplayMetrics().density;
                    int direction = dragDirection;
                    dragDirection = 0;
                    dragOffset = 0;
                    if (released && direction > 0) {
                        startRefresh();
                    } else if (released) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
