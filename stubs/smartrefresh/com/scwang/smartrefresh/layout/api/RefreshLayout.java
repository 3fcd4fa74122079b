/*
 * A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this
 * project, because no version of it is served here.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its content when pulled down at the top and loads more when pulled up
 * at the bottom. The finish calls end the refresh or load (after the given delay in milliseconds).
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    /**
     * @param noMoreData true when the last page was loaded: no further load more starts until the
     *                   next finished refresh
     */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    RefreshLayout finishLoadMoreWithNoMoreData();

    /**
     * Starts a refresh as if pulled down.
     *
     * @return false when refreshing is disabled or the layout is busy
     */
    boolean autoRefresh();

    RefreshState getState();
}
