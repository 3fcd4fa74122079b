/*
 * A small stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for
 * this project, because no version of it is served here.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener; reports taps on items.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // a tap on a registered child view is a child click, not an item click
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
