/*
 * Lists cinemas using one item layout, filling distance, name and address. Name and address come
 * from the wrapped cinema record; distance comes from the CinemaListCompareBean itself. The price
 * view is hidden on every row. Taps on the row layout rl_item_cinema_list go through the base
 * adapter's child-click callback rather than a listener set here.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.CinemaListCompareBean;

import java.util.List;

public class CinemaListAdapter extends BaseQuickAdapter<CinemaListCompareBean,BaseViewHolder> {

    private Context context;

    public CinemaListAdapter(Context context, @Nullable List<CinemaListCompareBean> data) {
        super(R.layout.item_cinema_list,data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CinemaListCompareBean item) {
        TextView tv_price = (TextView) helper.getView(R.id.tv_price_item_cinema_list);
        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance_item_cinema_list);
        TextView tv_cinema_name = (TextView) helper.getView(R.id.tv_cinema_name_item_cinema_list);
        TextView tv_cinema_addr = (TextView) helper.getView(R.id.tv_cinema_addr_item_cinema_list);
        helper.addOnClickListener(R.id.rl_item_cinema_list);

        item.getCinemaListBean().getMinPrice();
        // Set to GONE on every bind, so no row ever shows a price and the price view takes no
        // space.
        tv_price.setVisibility(View.GONE);

        // The distance is shown in its plain string form followed by "km", with no rounding or
        // unit conversion done here.
        tv_distance.setText(item.getDistance()+"km");
        tv_cinema_name.setText(item.getCinemaListBean().getName());
        tv_cinema_addr.setText(item.getCinemaListBean().getAddress());

    }
}
