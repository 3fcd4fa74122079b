/*
 * Reacts only to scroll state changes. Each new state either pauses or resumes the shared
 * ImageLoader, and the idle state also checks whether the last row is on screen before asking the
 * listener for more.
 */
package com.velrarel.mpapp.view.viewutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener for paged lists: Universal-Image-Loader is paused while the list flings and
 * resumed when it is touched or comes to rest, and each time the list comes to rest with its last
 * row shown, the load-more action runs once.
 */
public class UILPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener loadMoreListener;

    public UILPauseOnScrollListener(OnLoadMoreListener loadMoreListener) {
        // Called later without a null check, so a listener must be given.
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoader.getInstance().pause();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ImageLoader.getInstance().resume();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                ImageLoader.getInstance().resume();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Other layout managers never trigger load-more.
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // An empty list reports position -1 and a count of 0, so -1 would equal count
                    // - 1; the first check stops a load-more there.
                    if (lastVisible >= 0 && lastVisible == layoutManager.getItemCount() - 1) {
                        loadMoreListener.onLoadMore();
                    }
                }
                break;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
