/*
 * Fills a list with plain topic strings, using the same item_group_theme row as the status list,
 * and reports taps on the row container to the adapter's item-child click listener with the row
 * position.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;

import java.util.List;

/**
 * 话题列表
 */
public class GroupThemesPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public GroupThemesPopAdapter(Context contex, @Nullable List<String> datas) {
        super(R.layout.item_group_theme, datas);
        this.mContext = contex;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tv_theme_name = holder.getView(R.id.tv_theme_name);
        tv_theme_name.setText(item);

        holder.addOnClickListener(R.id.ll_item_group_theme);
    }
}
