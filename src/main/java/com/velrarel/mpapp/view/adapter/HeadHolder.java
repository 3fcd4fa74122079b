package com.velrarel.mpapp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.autolayout.e.b_2;

/**
 * Header row holder; no child views are looked up or bound.
 */
public class HeadHolder extends RecyclerView.ViewHolder {

    public HeadHolder(final View itemView) {
        super(itemView);
        b_2.a(itemView);
    }
}
