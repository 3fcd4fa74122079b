/*
 * Fills one showtime row per movie plan with the start time, end time, language with screen type,
 * hall, price and a seat-selection button. Taps on the button go to the adapter's child click
 * listener.
 */
package com.velrarel.mpapp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MoviePlanBean;

import java.text.DecimalFormat;

public class ShowListAdapter extends BaseQuickAdapter<MoviePlanBean, BaseViewHolder> {


    public ShowListAdapter() {
        super(R.layout.item_show_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoviePlanBean item) {
        // planTime and endTime must hold a date, a space and a colon-separated time; only hour and
        // minute are kept, e.g. a time part of 19:30:00 becomes 19:30.
        String[] split = item.getPlanTime().split(" ");
        String[] timeSplit = split[1].split(":");
        String time = timeSplit[0] + ":" + timeSplit[1];
        String[] endSplit = item.getEndTime().split(" ");
        String[] end = endSplit[1].split(":");
        String endTime = end[0] + ":" + end[1] + "散场";
        // 最多保留两位小数，末尾的0不显示
        String format = new DecimalFormat("#.##").format(item.getPrice());
        // A price of 35.50 is shown as 35.5 followed by the 元 suffix. Language and screen type are
        // joined with no separator.
        helper.setText(R.id.tv_time, time).setText(R.id.tv_language, String.format("%s%s", item.getLanguage(), item.getScreenType())).setText(R.id.tv_hall, item.getHallName()).setText(R.id.tv_buy, "选座").addOnClickListener(R.id.tv_buy).setText(R.id.tv_end_time, endTime).setText(R.id.tv_money, String.format("%s元", format));
    }
}
