/*
 * Shows a fixed array of cash amounts as items of which exactly one is highlighted as selected.
 * Each new row's holder is appended to holders in creation order, and the click handler indexes
 * that list by position, so holder order has to match position order. selectedPosition starts at
 * 0, and position 0 is the only row given the selected background when it is inflated. A click on
 * a different item moves the highlight, updates selectedPosition and then tells the listener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提现额度
 */

public class CashSelectAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private OnCashSelectListener listener;
    /**
     * Holders in the order their rows were inflated; entries are added but never removed.
     */
    private List<CashViewHolder> holders = new ArrayList<>();
    /**
     * Defaults to 0, which matches the highlight given to position 0 at inflation.
     */
    private int selectedPosition;

    public CashSelectAdapter(Context context, OnCashSelectListener listener, String[] items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CashViewHolder holder;
        if (convertView == null) {
            holder = new CashViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_select_layout, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_cash_select);
            // Applied only when the row is first created, not on later rebinding.
            if (position == 0) {
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.select_cash));
            }
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);

            holders.add(holder);
        } else {
            holder = (CashViewHolder) convertView.getTag();
        }
        holder.textView.setText(items[position]);
        // Set again on every call so the lambda captures the current position; a click on the
        // already selected item returns before anything changes and the listener is not called.
        holder.textView.setOnClickListener(v -> {
            if (position == selectedPosition) {
                return;
            }
            // The old highlight is cleared before the new one is set, then the index is stored and
            // the listener is called last; for example with 0 selected, a click on 2 turns holder
            // 0 gray, highlights holder 2, sets selectedPosition to 2 and calls onCashSelected(2).
            holders.get(selectedPosition).textView.setBackground(context.getResources().getDrawable(R.drawable.cash_gray_border));
            holders.get(position).textView.setBackground(context.getResources().getDrawable(R.drawable.select_cash));
            selectedPosition = position;
            listener.onCashSelected(position);
        });
        return convertView;
    }

    public interface OnCashSelectListener {
        void onCashSelected(int position);
    }

    class CashViewHolder {
        TextView textView;
    }
}
