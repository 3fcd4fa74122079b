/*
 * Lists the seats a user has picked, one SeatData per row, shown as "row排col座" with a price and a
 * close icon. Every row shows the single price passed to the constructor. A tap on the close icon
 * reports the row position through SeatClickListener. setItems only replaces the list, so the
 * caller must call notifyDataSetChanged for the change to show.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.widget.seatview.SeatData;
import com.velrarel.mpapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SeatAdapter2 extends BaseAdapter {
    private Context context;
    private List<SeatData> items;
    private double price;
    private boolean showPrice;
    private SeatClickListener listener;

    public SeatAdapter2(Context context, List<SeatData> items, double price, boolean showPrice, SeatClickListener listener){
        this.context = context;
        this.items = items;
        this.price = price;
        this.showPrice = showPrice;
        this.listener = listener;
    }

    public void setItems(List<SeatData> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_select_seat_info,viewGroup,false);
            holder = new ViewHolder();
            holder.closeIcon = view.findViewById(R.id.iv_close_item_select_seat_info);
            holder.seatNumView = view.findViewById(R.id.tv_seat_num);
            holder.seatPriceView = view.findViewById(R.id.tv_seat_price);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.seatNumView.setText(items.get(position).row + "排" + items.get(position).col + "座");
        // "#.##" rounds to at most two decimals and drops trailing zeros. For example, 35.0 shows
        // as "35" and 35.456 as "35.46".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String s = decimalFormat.format(price);
        // showPrice is fixed at construction and the price view is only ever hidden here, never
        // made visible again, so one choice holds for every row.
        if (showPrice){
            holder.seatPriceView.setText(s+"元");
        }else {
            holder.seatPriceView.setVisibility(View.GONE);
        }


        // Rebound on each call so that a recycled row reports the position it currently shows; a
        // null listener makes the tap do nothing.
        holder.closeIcon.setOnClickListener(view1 -> {
            if (listener != null){
                listener.onCloseClick(position);
            }
        } );
        return view;

    }

    public interface SeatClickListener{
        void onCloseClick(int position);
    }
   class ViewHolder{
        ImageView closeIcon;
        TextView seatNumView;
        TextView seatPriceView;
    };
}
