/*
 * Overrides one method of LinearLayoutManager so that vertical scrolling is refused; the
 * RecyclerView then leaves drags to an enclosing scroll view.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list inside a scroll view: the list shows all its rows and never
 * scrolls itself, so the scroll view does all the scrolling.
 */
public class RecyclerScrollViewLayoutManager extends LinearLayoutManager {

    public RecyclerScrollViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is left as LinearLayoutManager decides.
        return false;
    }
}
