/*
 * A footer row for a paged list that shows a loading indicator, an end-of-list message, or
 * neither. For NORMAL, LOADING and END, setLoadState first hides both views through hideViews and
 * then shows at most one, so the two never appear together. Any other value leaves the views as
 * they were.
 */
package com.velrarel.mpapp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrarel.mpapp.R;
import com.zhy.autolayout.utils.AutoUtils;

public class FooterHolder extends RecyclerView.ViewHolder {
    /**
     * 加载中
     */
    View loadingView;
    /**
     * 达到底部
     */
    View endView;

    public FooterHolder(final View itemView) {
        super(itemView);

        AutoUtils.autoSize(itemView);

        loadingView = itemView.findViewById(R.id.loading_viewstub);
        endView = itemView.findViewById(R.id.end_viewstub);
    }

    public void setLoadState(LoadState loadState) {
        switch (loadState) {
            case NORMAL:
                hideViews();
                break;
            case LOADING:
                hideViews();
                loadingView.setVisibility(View.VISIBLE);
                break;
            case END:
                hideViews();
                endView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The null checks let the holder work with a layout that lacks either view, because
     * findViewById returns null for an absent id.
     */
    void hideViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (endView != null) {
            endView.setVisibility(View.GONE);
        }
    }
}
