/*
 * Grid layout manager that refuses vertical scrolling, so the grid does not consume vertical
 * drags.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for a grid inside a scroll container: the grid shows all its rows and never
 * scrolls itself, so the container does all the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is turned off; a horizontal grid still scrolls sideways.
        return false;
    }
}
