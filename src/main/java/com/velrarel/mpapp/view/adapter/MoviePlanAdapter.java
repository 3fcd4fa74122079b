/*
 * Lists screenings of a movie, each row showing start and end time, language with screen type,
 * hall name, remaining tickets and a claim action. The claim action forwards the row position to
 * an OnPlanBuyListener, which has to be set through setOnBuyListener before a click, and it is
 * wired only while tickets remain. Rows are inflated once and recycled through a holder kept in
 * the view tag. setData swaps the list reference without notifying, so the caller refreshes the
 * view.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 电影场次列表
 */

public class MoviePlanAdapter extends BaseAdapter {
    /**
     * Stays null until setOnBuyListener is called; the claim click calls it directly.
     */
    private OnPlanBuyListener buyListener;
    private Context context;
    private List<MoviePlansBean> planList;
    private LayoutInflater inflater;

    public MoviePlanAdapter(Context context, List<MoviePlansBean> planList) {
        this.context = context;
        this.planList = planList;
        inflater = LayoutInflater.from(context);
    }

    public void setOnBuyListener(OnPlanBuyListener listener) {
        this.buyListener = listener;
    }

    @Override
    public int getCount() {
        return planList.size();
    }

    @Override
    public Object getItem(int position) {
        return planList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MoviePlanViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_moviefeild_layout, null, false);
            holder = new MoviePlanViewHolder();
            holder.exchangeView = (TextView) convertView.findViewById(R.id.iv_exchange_item_moviefeild);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_starttime_item_moviefeild);
            holder.endTimeView = (TextView) convertView.findViewById(R.id.tv_endtime_item_moviefeild);
            holder.hallView = (TextView) convertView.findViewById(R.id.tv_hall_item_moviefeild);
            holder.hallIntroView = (TextView) convertView.findViewById(R.id.tv_hall_introduce_item_moviefeild);
            holder.surplusView = (TextView) convertView.findViewById(R.id.tv_surplus_item_moviefeild);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price_item_moviefeild);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type_name_introduce_item_moviefeild);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (MoviePlanViewHolder) convertView.getTag();
        }
        // 点击兑换
        if (planList.get(position).getRemainCount() > 0) {
            holder.exchangeView.setOnClickListener(v -> buyListener.onBuyClick(position));
        } else {
            holder.exchangeView.setOnClickListener(null);
        }

        // 开始时间
        if (planList.get(position).getPlanTime() != null) {
            // Expects a time of the form "<date> HH:mm:ss" and keeps only hours and minutes, so a
            // time part of 19:30:00 shows as "19:30".
            String[] starts = planList.get(position).getPlanTime().split(" ")[1].split(":");
            String start = starts[0] + ":" + starts[1];
            holder.startTimeView.setText(start);
        }

        // 结束时间
        if (planList.get(position).getEndTime() != null) {
            // Parsed the same way as the start time and shown with a fixed suffix, so an end time
            // of 21:10:00 shows as "21:10散场".
            String[] ends = planList.get(position).getEndTime().split(" ")[1].split(":");
            String end = ends[0] + ":" + ends[1];
            holder.endTimeView.setText(String.format("%s散场", end));
        }
        // 语言和放映类型
        holder.hallView.setText(planList.get(position).getLanguage() + planList.get(position).getScreenType());
        
        holder.hallIntroView.setText(planList.get(position).getHallName());

        // 剩余数量
        holder.surplusView.setText("剩余" + planList.get(position).getRemainCount() + "张");
        // Fixed text, the same for every plan and not read from the bean.
        holder.priceView.setText("拥有票券可0元领取");
        return convertView;
    }

    /**
     * Replaces the reference only; the caller must call notifyDataSetChanged for the list view to
     * show the new plans.
     */
    public void setData(List<MoviePlansBean> planList) {
        this.planList = planList;
    }

    public class MoviePlanViewHolder {
        TextView exchangeView;
        TextView startTimeView;
        TextView endTimeView;
        TextView hallView;
        TextView hallIntroView;
        TextView surplusView;
        TextView priceView;
        TextView typeView;
    }

    public interface OnPlanBuyListener {
        void onBuyClick(int planPosition);
    }
}
