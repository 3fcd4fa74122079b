/*
 * Behaves as LinearLayoutManager, except that an IndexOutOfBoundsException thrown while laying out
 * children is caught and printed instead of ending the app.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is cleared and reloaded while they may still be laying
 * out (pull to refresh, paging).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A layout pass that meets an adapter changed without a matching notify throws
        // "Inconsistency detected"; that pass is dropped and the next notify lays out again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            e.printStackTrace();
        }
    }
}
