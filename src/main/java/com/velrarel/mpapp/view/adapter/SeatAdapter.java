/*
 * Shows seat choices in a list where each item is either one seat (seatType 1) or a pair of seats
 * (seatType 2); for other type values, getView binds no text. A tap on a seat reports its position
 * through SeatAdapterListener. The caller then marks that seat with highlightSeat, which stores
 * selectedPosition and asks the list to rebind, and getView picks each row's colours by comparing
 * its position with that field. The adapter also keeps its own lists of every inflated row's
 * views, so highlightSeat can reset them directly.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends BaseAdapter {
    private Context context;
    private List<SeatInfoBean> items;
    /**
     * Set only in the constructor. It chooses which part of the row layout is shown and bound,
     * both in getView and in highlightSeat.
     */
    private int seatType;
    /**
     * May be null; seat taps then do nothing.
     */
    private SeatAdapterListener listener;
    class ViewHolder{
        TextView singleSeat;
        LinearLayout doubleSeatLayout;
        TextView leftSeat;
        TextView rightSeat;
    }
    /**
     * One entry per inflated row, appended in inflation order, because rows are added only when a
     * view is created. A row shows whatever position it was last bound to.
     */
    private List<TextView> singleSeatViews = new ArrayList<>();
    private List<LinearLayout> doubleSeatLayouts = new ArrayList<>();
    private List<TextView> leftSeatViews = new ArrayList<>();
    private List<TextView> rightSeatViews = new ArrayList<>();
    /** The marked seat; getView gives the row bound to it the marked style. */
    private int selectedPosition = -1;

    public interface SeatAdapterListener{
        void onSeatClick(int position);
    }

    public SeatAdapter(Context context, List<SeatInfoBean> items, int seatType, SeatAdapterListener listener){
        this.context = context;
        this.items = items;
        this.seatType = seatType;
        this.listener = listener;
    }

    /**
     * Resets every tracked row to the idle style, then marks the seat at this adapter position on
     * its row, rebinding the shown rows.
     */
    public void highlightSeat(int position){
        // The reset uses the same colour and drawable that getView gives to unmarked rows, so the
        // tracked rows already look idle before the rebind applies the marked style.
        if (seatType == 1){
            for (int i = 0; i < singleSeatViews.size(); i++){
                singleSeatViews.get(i).setTextColor(context.getResources().getColor(R.color.color_ff9e18));
                singleSeatViews.get(i).setBackground(context.getResources().getDrawable(R.drawable.angle_gay_border));
            }
        } else if (seatType == 2){
            for (int i = 0; i < doubleSeatLayouts.size(); i++){
                doubleSeatLayouts.get(i).setBackground(context.getResources().getDrawable(R.drawable.angle_gay_border));
            }
            for (int i = 0; i < leftSeatViews.size(); i++){
                leftSeatViews.get(i).setTextColor(context.getResources().getColor(R.color.color_ff9e18));
            }
            for (int i = 0; i < rightSeatViews.size(); i++){
                rightSeatViews.get(i).setTextColor(context.getResources().getColor(R.color.color_ff9e18));
            }
        }
        // getView marks a row only on an exact match, so -1 or a position outside the list leaves
        // every row unmarked.
        selectedPosition = position;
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
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_select_active_seat,viewGroup,false);
            holder = new ViewHolder();
            // The tracking lists grow only here, once per newly inflated row view, and never on a
            // rebind of a recycled view.
            if (seatType == 1){
                holder.singleSeat = view.findViewById(R.id.tv_seat_no_item_select_seat);
                holder.singleSeat.setVisibility(View.VISIBLE);
                singleSeatViews.add(holder.singleSeat);
            }else if (seatType == 2){
                holder.doubleSeatLayout = view.findViewById(R.id.ll_double_seat);
                holder.doubleSeatLayout.setVisibility(View.VISIBLE);
                holder.leftSeat = view.findViewById(R.id.tv_double_seat_left);
                holder.rightSeat = view.findViewById(R.id.tv_double_seat_right);
                doubleSeatLayouts.add(holder.doubleSeatLayout);
                leftSeatViews.add(holder.leftSeat);
                rightSeatViews.add(holder.rightSeat);
            }
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Each seat string is "row_col". For example, "5_12" shows as "5排12座". A string without
        // "_" makes seatParts[1] throw. Type 2 needs at least two seat strings.
        List<String> seats = items.get(position).getSeats();
        // For example, with selectedPosition 3, the row at position 3 gets white text and the
        // ff9e18 border, and every other row gets ff9e18 text and the gray border.
        int textColor = position == selectedPosition ? Color.WHITE : context.getResources().getColor(R.color.color_ff9e18);
        int background = position == selectedPosition ? R.drawable.angle_ff9e18_border : R.drawable.angle_gay_border;
        if (seatType == 1){
            String[] seatParts = seats.get(0).split("_");
            holder.singleSeat.setText(seatParts[0] + "排" + seatParts[1] + "座");
            holder.singleSeat.setTextColor(textColor);
            holder.singleSeat.setBackground(context.getResources().getDrawable(background));
            // The listener is set again on every bind and captures the current position, so a
            // recycled row reports the seat it now shows.
            holder.singleSeat.setOnClickListener(view1 -> {
                    if (listener != null){
                        listener.onSeatClick(position);
                    }
            } );
        }else if (seatType == 2){
            // For type 2, the first seat string fills the left seat and the second fills the right
            // seat; any further strings are ignored.
            String[] leftSeatParts = seats.get(0).split("_");
            String[] rightSeatParts = seats.get(1).split("_");
            holder.leftSeat.setText(leftSeatParts[0] + "排" + leftSeatParts[1] + "座");
            holder.rightSeat.setText(rightSeatParts[0] + "排" + rightSeatParts[1] + "座");
            holder.leftSeat.setTextColor(textColor);
            holder.rightSeat.setTextColor(textColor);
            holder.doubleSeatLayout.setBackground(context.getResources().getDrawable(background));
            holder.doubleSeatLayout.setOnClickListener(view1 -> {
                if (listener != null){
                    listener.onSeatClick(position);
                }
            } );
        }
        return view;
    }
}
