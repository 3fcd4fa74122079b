/*
 * A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this
 * project, because no version of it is served here.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when loading more starts (a pull up at the bottom).
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
