/*
 * Shows a list of asset log entries, each with its remark, its creation time and a signed amount.
 * The type value given at construction decides whether the amount is read as money or as ticket
 * rights and which unit it gets. For any other type, the amount text is not set. addItems appends
 * a further batch of entries and refreshes the list.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TicketLogAdapter extends BaseAdapter {
    private Context context;
    private List<UserAssetLogBean> items;
    private LayoutInflater inflater;
    // 2: money in yuan, 3: ticket rights
    private int type;

    public TicketLogAdapter(Context context, List<UserAssetLogBean> items, int type){
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<UserAssetLogBean> items){
        // This adds into the list object passed to the constructor, so the caller's list grows
        // too. Inserting at index size is the same as appending.
        this.items.addAll(this.items.size() , items);
        notifyDataSetChanged();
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
        final ViewHolder holder;
        if (view == null){
            view = inflater.inflate(R.layout.item_cash_history_layout,null,false);
            holder = new ViewHolder();
            holder.titleText = view.findViewById(R.id.tv_title_item_cash_history);
            holder.dateText = view.findViewById(R.id.tv_date_item_cash_history);
            holder.contentText = view.findViewById(R.id.tv_content_item_cash_history);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleText.setText(items.get(position).getRemark());
        holder.dateText.setText(items.get(position).getCreateTime());
        switch (type){
            case 2:
                double deposits = items.get(position).getMoney();
                // Only values above zero get a "+" prefix. Zero and negative values print as Java
                // writes the double, for example 12.5 gives "+12.5元", -3.0 gives "-3.0元" and 0
                // gives "0.0元".
                if (deposits > 0){
                    holder.contentText.setText("+" + deposits + "元");
                }else {
                    holder.contentText.setText(deposits + "元");
                }
                break;
            case 3:
              int points  = items.get(position).getTicketRights();
                // Same sign rule for the integer count: 10 gives "+10票权", and 0 gives "0票权" with
                // no sign.
                if (points > 0){
                    holder.contentText.setText("+" + points + "票权");
                }else {
                    holder.contentText.setText(points + "票权");
                }
                break;
        }
        return view;
    }

    public class ViewHolder{
        TextView titleText;
        TextView dateText;
        TextView contentText;
    }
}
