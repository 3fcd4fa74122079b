/*
 * A holder for a header row that only resizes the inflated view with AutoUtils and binds no data.
 */
package com.velrarel.mpapp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

public class HeadHolder extends RecyclerView.ViewHolder {

    public HeadHolder(final View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
    }
}
