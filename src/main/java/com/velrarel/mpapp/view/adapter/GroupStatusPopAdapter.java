/*
 * Fills a list with one item_group_theme row per StatusBean showing its title, and reports taps on
 * the row container to the adapter's item-child click listener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.StatusBean;

import java.util.List;

/**
 * 活动状态列表
 */
public class GroupStatusPopAdapter extends BaseQuickAdapter<StatusBean, BaseViewHolder> {

    private Context mContext;

    public GroupStatusPopAdapter(Context context, @Nullable List<StatusBean> datas) {
        super(R.layout.item_group_theme, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, StatusBean item) {
        TextView tv_theme_name = holder.getView(R.id.tv_theme_name);
        tv_theme_name.setText(item.getTitle());

        // The whole row container is registered, so a tap anywhere on the row arrives with its
        // position, from which the StatusBean can be looked up.
        holder.addOnClickListener(R.id.ll_item_group_theme);
    }

}
