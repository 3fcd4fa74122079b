/*
 * Shows coupon orders as rows, followed by one load-more footer row, and sends each row's
 * action-button taps to OnOrderActionListener. How a row looks depends on its status: 4 and 1 get
 * a label and styled action, and any other value leaves them blank. updateOrderStatus edits the
 * list in place, removing orders that reach status 2, and redraws everything. Each row holder
 * reports a 75dp swipe width, converted to pixels by dp2px, for the swipe helper.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * The empty list is replaced by the constructor argument, which is kept as the same object. A
     * null argument would make getItemCount throw.
     */
    private List<CounponOrderBean> orderList = new ArrayList<>();
    private Context context;
    private OnOrderActionListener listener;

    /**
     * Points at the most recently created footer holder so the owner can change the load-more row.
     * It is null until the footer is created.
     */
    public  FooterHolder footerHolder;

    public CouponOrderAdapter(Context context, List<CounponOrderBean> orders, OnOrderActionListener listener) {
        this.context = context;
        this.orderList = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty order list still shows the footer.
        return orderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 orders, positions 0 and 1 are orders and position 2 is the footer.
        if (position == orderList.size()){
            return 1;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.log("========onBindViewHolder======>");
        // The footer holder is not a MyHolder, so it is left unbound here.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_film_group_order, parent, false);
            return new MyHolder(v);
        }else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(v);
            return footerHolder;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void updateOrderStatus(int newStatus, int realIndex){
        // realIndex must be in 0..size-1 or the list throws. After a removal, every later order's
        // index drops by one.
        if (newStatus == 2){
            orderList.remove(realIndex);
        }else {
            orderList.get(realIndex).setStatus(newStatus);
        }
        // A full refresh rebinds every row, so indices after a removal and the footer position
        // stay consistent with the list.
        notifyDataSetChanged();
    }

    /**
     * The status value matched by the first case in bind.
     */
    private static final int CANCELED = 4;

    public interface OnOrderActionListener {
        void onItemAction(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {
        private TextView orderNoView, statusView, moneyView, dateView, infoView, titleView;
        private ImageView iconView;

        public MyHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            orderNoView = v.findViewById(R.id.tv_order_no_order_item);
            statusView = v.findViewById(R.id.tv_order_status_order_item);
            moneyView = v.findViewById(R.id.tv_order_money_order_item);
            dateView = v.findViewById(R.id.tv_order_date_order_item);
            infoView = v.findViewById(R.id.tv_order_info_order_item);
            titleView = v.findViewById(R.id.tv_title_order);
            iconView = v.findViewById(R.id.iv_icon_order);
        }

        @Override
        public float getSwipeWidth() {
            // At density 2.0 this is 75 * 2 + 0.5 = 150.5, which truncates to 150 pixels.
            return dp2px(context, 75);
        }

        @SuppressLint("SetTextI18n")
        public void bind(int position){
            Drawable icon = null;
            // Every row gets the same coupon icon, set on each bind so a recycled view shows it
            // too.
            icon = context.getResources().getDrawable(R.drawable.icon_coupon);
            iconView.setImageDrawable(icon);
            orderNoView.setText("订单号："+orderList.get(position).getOrderNo());
            titleView.setText(orderList.get(position).getCouponInfo().getName());
            int status = orderList.get(position).getStatus();
            // Only statuses 4 and 1 set the label and action. Other values clear the label, action
            // text and background the recycled row had.
            switch (status){
                case CANCELED:
                    statusView.setText("已支付");
                    infoView.setText("查看");
                    infoView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    infoView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
                case 1:
                    statusView.setText("待支付");
                    infoView.setText("付款");
                    infoView.setTextColor(Color.WHITE);
                    infoView.setBackground(context.getResources().getDrawable(R.drawable.shape_button_ffac20));
                    break;
                default:
                    statusView.setText("");
                    infoView.setText("");
                    infoView.setBackground(null);
                    break;
            }
            // Unit price and count both go through MoneyUtils.format, with the count cast to
            // double first. The count text is placed inside the %s, so it follows the price in one
            // string.
            moneyView.setText(String.format("单价：¥%s",MoneyUtils.format(orderList.get(position).getUnitPrice())+"    "+String.format("%s张",MoneyUtils.format((double)orderList.get(position).getCount()))));
            dateView.setText(String.format("合计：¥%s",MoneyUtils.format(orderList.get(position).getTotalMoney())));
            // getAdapterPosition is read when tapped, not at bind time, so after rows above are
            // removed the listener gets the current index. It can be NO_POSITION (-1) during
            // layout changes. The listener is called without a null check, so the constructor must
            // receive one.
            infoView.setOnClickListener(v -> {listener.onItemAction(getAdapterPosition());});
        }
    }

    public static int dp2px(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10dp at density
        // 1.5 gives 15.5, which becomes 15.
        return (int)(dp * scale + 0.5F);
    }
}
