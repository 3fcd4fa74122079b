/*
 * Lists a user's orders in a RecyclerView with a load footer after the last order. Each row shows
 * the order number, the formatted amount, the order time, a status label and an action button. The
 * label and the button's style depend on the order status. A tap on the button reports the row's
 * position to OnOrderActionListener. Rows also report a fixed swipe width through
 * SwipeWidthProvider. updateOrderStatus changes the shared list in place and redraws every row.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserDataTableBean> orders = new ArrayList<>();
    /**
     * Called from every row's action button; it must be non-null because the click handler calls
     * it without a check.
     */
    private OnOrderActionListener listener;
    /**
     * The most recently created footer holder, public so callers can change its state.
     */
    public FooterHolder footerHolder;

    public OtherOrderAdapter(Context context, List<UserDataTableBean> orders, OnOrderActionListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Orders plus one footer row; with 0 orders only the footer is shown.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only at index orders.size(), the last row, e.g. 4 orders give types 0, 0, 0, 0,
        // 1. No header precedes the orders, so adapter position equals list index.
        return position == orders.size() ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.log("========onBindViewHolder======>");
        if (holder instanceof MyHolder) {
            //绑定数据
            ((MyHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_film_group_order, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(view);
            return footerHolder;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 更新订单状态
     */
    public void updateOrderStatus(int status, int position) {
        // Status 2 removes the order from the list instead of storing the status; any other value
        // is set on the order. position is a list index.
        if (status == 2) {
            orders.remove(position);
        } else {
            orders.get(position).setOrderStatus(status);
        }
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {
        private TextView orderNoView;
        private TextView statusView;
        private TextView moneyView;
        private TextView dateView;
        private TextView actionView;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            orderNoView = itemView.findViewById(R.id.tv_order_no_order_item);
            statusView = itemView.findViewById(R.id.tv_order_status_order_item);
            moneyView = itemView.findViewById(R.id.tv_order_money_order_item);
            dateView = itemView.findViewById(R.id.tv_order_date_order_item);
            actionView = itemView.findViewById(R.id.tv_order_info_order_item);
        }

        @SuppressLint("SetTextI18n")
        public void bind(final int position) {
            orderNoView.setText("订单号：" + orders.get(position).getOrderNo());
            // Status 1 shows the unpaid label with a filled button and white text, 6 and 11 share
            // the refunded label, and any other value gets the paid label. Each branch sets text,
            // color and background, so a recycled row never keeps the previous order's style.
            switch (orders.get(position).getOrderStatus()) {
                case 1:
                    statusView.setText("待支付");
                    actionView.setText("付款");
                    actionView.setTextColor(Color.WHITE);
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.shape_button_ffac20));
                    break;
                case 6:
                case 11:
                    statusView.setText("已退款");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
                default:
                    statusView.setText("已支付");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
            }
            moneyView.setText(String.format("¥%s", MoneyUtils.formatMoney(orders.get(position).getOrderMoney())));
            dateView.setText("下单日期：" + orders.get(position).getCreateTime());
            // The row's position is read when the button is tapped, not captured at bind time, so
            // it follows later changes to the list.
            actionView.setOnClickListener(v -> listener.onActionClick(getAdapterPosition()));
        }

        @Override
        public float getSwipeWidth() {
            // 75 dp converted to pixels for the swipe helper.
            return dp2px(context, 75f);
        }
    }

    public static int dp2px(Context context, float dpValue)  {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds to the
        // nearest pixel: 75 dp at density 1.5 gives 112.5 + 0.5 = 113.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnOrderActionListener {
        /**
         * position is the adapter position of the tapped row, which is also its index in the order
         * list.
         */
        void onActionClick(int position);
    }
}
