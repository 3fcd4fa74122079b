/*
 * Shows a list of strings in a RecyclerView and keeps one of them styled as selected. Rows use one
 * of two layouts, chosen at construction, and every row view has the adapter itself as its click
 * listener. A click reports the row to OnItemClickListener2 and then moves the selection.
 * updateSelection restyles the two affected holders directly, finding them through the holders
 * list that onBindViewHolder fills, while selectedPosition lets later binds draw the same state.
 * The RecyclerView reference is held only between attach and detach, because onClick needs it to
 * turn a view into a position.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 日期adapter
 */
public class HomeDateAdapter extends RecyclerView.Adapter<HomeDateAdapter.MyHolder> implements View.OnClickListener {
    /**
     * The adapter's own copy: setItems refills it entry by entry, so the caller's list object is
     * not kept.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener2 clickListener;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onClick drops every click while it is
     * null.
     */
    private RecyclerView recyclerView;
    /**
     * Starts at 0. onBindViewHolder gives the row at this position the selected style.
     */
    private int selectedPosition;
    /**
     * updateSelection looks holders up by their current adapter position, so each holder is
     * kept here once.
     */
    private List<MyHolder> holders = new ArrayList<>();
    /**
     * true inflates item_date_text and false inflates item_newstypes_text; MyHolder expects
     * tv_date and v_date in whichever layout is used.
     */
    private boolean dateLayout;

    public HomeDateAdapter(Context context,boolean dateLayout) {
        this.context = context;
        this.dateLayout = dateLayout;
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Without an attached RecyclerView or a listener the click is dropped, and the selection
        // does not move either.
        if (recyclerView != null) {
            if (clickListener != null) {
                int position = recyclerView.getChildAdapterPosition(view);
                clickListener.onItemClick(recyclerView, view, position, items.get(position));

                // Runs after the listener. For example, with selection 0, tapping row 3 makes row
                // 3 size 28 and bold with its indicator shown, and returns row 0 to size 26 and
                // normal weight.
                updateSelection(position);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Nothing is notified and selectedPosition is kept, so the caller must refresh the view, and
     * the old selected index carries over to the new list.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
    }

    /**
     * Both branches attach the adapter as the row's click listener, so every row reaches onClick.
     */
    public HomeDateAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (dateLayout){
            View v = LayoutInflater.from(context).inflate(R.layout.item_date_text, parent, false);
            v.setOnClickListener(this);
            return new MyHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_newstypes_text, parent, false);
            v.setOnClickListener(this);
            return new MyHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        holder.dateText.setText(items.get(position));
        holder.dateText.setTextColor(context.getResources().getColor(R.color.color_ed6e6e));
        // Only the selected position gets the selected style here. Other rows get size 26, normal
        // weight and a hidden indicator.
        if(position == selectedPosition){
            holder.dateText.setTextSize(28);
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setTextSize(26);
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Linear scan over every holder bound so far, matched by its current adapter position. Returns
     * null when no stored holder sits at that position, for example when that row is scrolled off
     * and its holder now shows another row.
     */
    private MyHolder findHolder(int position) {
        for (MyHolder holder : holders) {
            if (holder.getAdapterPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    private void updateSelection(int newSelectedPosition) {
        if (newSelectedPosition == selectedPosition) {
            // Selection is still the same
            return;
        }

        // The new row is styled before the old one. Either lookup can miss an off-screen row, and
        // that row is then drawn correctly by onBindViewHolder when it is bound again.
        MyHolder newSelectedItem = findHolder(newSelectedPosition);
        if (newSelectedItem != null) {
            newSelectedItem.dateText.setTextSize(28);
            newSelectedItem.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            newSelectedItem.dateText.setTextColor(context.getResources().getColor(R.color.color_ed6e6e));
            newSelectedItem.indicatorView.setVisibility(View.VISIBLE);
        }

        MyHolder oldSelectedItem = findHolder(selectedPosition);
        if (oldSelectedItem != null) {
            oldSelectedItem.dateText.setTextColor(context.getResources().getColor(R.color.color_666666));
            oldSelectedItem.dateText.setTextSize(26);
            oldSelectedItem.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            oldSelectedItem.indicatorView.setVisibility(View.INVISIBLE);
        }

        // Stored even when neither holder was found, so later binds use the new index.
        selectedPosition = newSelectedPosition;
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView parent, View view, int position, String s);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private View indicatorView;

        public MyHolder(View itemView) {
            super(itemView);
            // autoSize runs on the inflated view before its children are looked up.
            AutoUtils.autoSize(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            indicatorView = itemView.findViewById(R.id.v_date);
        }
    }
}
