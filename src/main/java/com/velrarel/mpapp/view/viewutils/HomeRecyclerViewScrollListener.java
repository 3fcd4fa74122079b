/*
 * Adds up vertical scroll steps into a running offset, resets it when the first row is fully
 * visible, and passes the offset to ScrollCallback on each scroll and a stop once scrolling goes
 * idle.
 */
package com.velrarel.mpapp.view.viewutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reports how far the list has been scrolled from its top, in pixels, on every scroll, and when a
 * scroll comes to rest.
 */
public class HomeRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private ScrollCallback callback;
    /**
     * Must be the list's own manager, so the top-row check sees the rows being scrolled.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Sum of all vertical scroll steps since the list was last at its top.
     */
    private int scrolledY;

    public HomeRecyclerViewScrollListener(ScrollCallback callback, LinearLayoutManager layoutManager) {
        this.callback = callback;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is positive toward the end of the list and negative back toward the top.
        scrolledY += dy;
        // A jump (scrollToPosition) reports no step, so the sum is reset whenever the top row is
        // fully shown again.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            scrolledY = 0;
        }
        // The running total is passed, not this step: steps of 30 and 50 report 30, then 80.
        callback.onScroll(scrolledY);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle comes after both drags and flings settle, so onScrollStop fires once per scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            callback.onScrollStop();
        }
    }

    public interface ScrollCallback {
        void onScroll(int dy);

        void onScrollStop();
    }
}
