/*
 * A small stand-in for flexbox-layout (com.google.android.flexbox), written for this project,
 * because no version of it is served here.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out in rows from the start edge (FlexDirection.ROW, JustifyContent.FLEX_START);
 * with FlexWrap.WRAP an item that does not fit in the rest of the row starts a new row. All items
 * are laid out and the list does not scroll; a list with wrap_content height grows with its rows.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap;

    public FlexboxLayoutManager(Context context) {
    }

    /** ROW is the only direction there is. */
    public void setFlexDirection(@FlexDirection int flexDirection) {
    }

    public void setFlexWrap(@FlexWrap int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /** FLEX_START is the only placement there is. */
    public void setJustifyContent(@JustifyContent int justifyContent) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        int x = start;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (flexWrap == FlexWrap.WRAP && x > start && x + width > end) {
                x = start;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin,
                    x + width - lp.rightMargin, y + height - lp.bottomMargin);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
