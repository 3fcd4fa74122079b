/*
 * Shows the user's film ticket orders in a RecyclerView, with one extra load-more footer row after
 * the last order. getItemViewType and getItemCount agree on this layout: positions 0 to size-1 are
 * orders of type 0 and position size is the footer of type 1, so an empty list shows only the
 * footer. onCreateViewHolder inflates a MyHolder or a FooterHolder by type and keeps the footer in
 * a public field so its load state can be set from outside. Each order row formats its status,
 * show time and seats from the bean and reports taps on its action button to the
 * OrderButtonListener given at construction. updateStatus edits orderList and redraws the whole
 * list.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FilmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;


    /**
     * The constructor replaces this with the caller's list reference, so updateStatus edits the
     * list the caller passed in. That list must be non-null, because getItemCount reads its size.
     */
    private List<OrderInfoBean> orderList = new ArrayList<>();

    private OrderButtonListener listener;

    /**
     * Receives the adapter position of the row whose action button was tapped.
     */
    public interface OrderButtonListener {
        void onOrderButtonClick(int position);
    }

    public FilmOrderAdapter(Context context, List<OrderInfoBean> result, OrderButtonListener orderButtonListener) {

        this.context = context;
        orderList = result;
        this.listener = orderButtonListener;
    }

    @Override
    public int getItemViewType(int position) {

        // The position equal to the order count is the footer. For example, with 3 orders,
        // positions 0 to 2 are type 0 and position 3 is type 1.
        if (position == orderList.size()) {

            return 1;
        } else {

            return 0;
        }

    }

    @Override
    public int getItemCount() {
        // 末尾多出一项加载更多栏
        return orderList.size() + 1;
    }

    /**
     * Holds the views of one order row and, as a SwipeWidthProvider, reports a swipe width in
     * pixels.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {
        //订单号
        private TextView orderNoView;
        //订单状态
        private TextView statusView;
        //查看或付款
        private TextView actionView;
        //电影名称
        private TextView movieNameView;
        //电影放映时间
        private TextView timeView;
        //影院名称
        private TextView cinemaView;
        //影厅与座位
        private TextView hallSeatView;
        //电影图片
        private ImageView posterView;


        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            orderNoView = itemView.findViewById(R.id.tv_order_no_order_item);
            statusView = itemView.findViewById(R.id.tv_order_status_order_item);
            actionView = itemView.findViewById(R.id.tv_order_info_order_item);
            movieNameView = itemView.findViewById(R.id.tv_movie_name_order_item);
            timeView = itemView.findViewById(R.id.tv_movie_time_order_item);
            cinemaView = itemView.findViewById(R.id.tv_movie_cinema_order_item);
            hallSeatView = itemView.findViewById(R.id.tv_movie_hall_seat_order_item);
            posterView = itemView.findViewById(R.id.iv_movie_poster_order_item);

        }

        @SuppressLint("SetTextI18n")
        public void bindData(final int position) {

            //订单号
            orderNoView.setText("订单号：" + orderList.get(position).getOrderNo());
            //订单状态

            int status = orderList.get(position).getStatus();

            // The status sets both labels and the button style. Status 1 (待支付) gets a filled
            // button reading 付款, while statuses 2 to 5 get an outlined button reading 查看.
            switch (status) {
                case 1:
                    //待支付
                    statusView.setText("待支付");
                    actionView.setText("付款");
                    actionView.setTextColor(Color.WHITE);
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.shape_button_ffac20));
                    break;
                case 2:
                    //取消
                    statusView.setText("已取消");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
                case 3:
                    //已支付
                    statusView.setText("已支付");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
                case 4:
                    //出票成功
                    statusView.setText("出票成功");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
                case 5:
                    //出票失败
                    statusView.setText("出票失败");
                    actionView.setText("查看");
                    actionView.setTextColor(context.getResources().getColor(R.color.color_ffac20));
                    actionView.setBackground(context.getResources().getDrawable(R.drawable.round_border_ffac20));
                    break;
            }

            //电影海报
            ImageLoader.getInstance().loadCenterCrop(context, orderList.get(position).getMovie().getPosters(), posterView, R.drawable.film_review_poster);

            //电影名字
            movieNameView.setText(orderList.get(position).getMovieName());
            //电影放映时间
            String movieTime = orderList.get(position).getPlanTime();

            // planTime must contain a space followed by a clock with at least hours and minutes.
            // For example, "<day> 19:30:00" splits into the day part and "19:30:00", the seconds
            // are dropped, and the language is appended with no separator, giving "<day> 19:30"
            // followed by the language.
            String[] times = movieTime.split(" ");

            String yearDate = times[0];

            String clock = times[1];

            String[] clockParts = clock.split(":");

            String hourMinute = clockParts[0] + ":" + clockParts[1];

            String time = yearDate + " " + hourMinute + orderList.get(position).getLanguage();

            timeView.setText(time);
            //影院名称
            cinemaView.setText(orderList.get(position).getCinemaName());
            //影厅名称与座位
            String seatInfo = orderList.get(position).getSeatInfo();
            // seatInfo holds comma-separated row_col pairs, and each pair needs an underscore.
            // "5_7,5_8" becomes "5排7座,5排8座", with commas only between seats, and the hall name and
            // a space are then put in front.
            String[] seatInfoSum = seatInfo.split(",");
            StringBuilder seatInfoStr = new StringBuilder();
            for (int i = 0; i < seatInfoSum.length; i++) {
                String[] seatInfos = seatInfoSum[i].split("_");
                String rowCol = seatInfos[0] + "排" + seatInfos[1] + "座";
                seatInfoStr.append(rowCol);
                if (i < seatInfoSum.length - 1) {
                    seatInfoStr.append(",");
                }
            }
            String hallNameSeat = orderList.get(position).getHallName() + " " + seatInfoStr.toString();
            hallSeatView.setText(hallNameSeat);

            // The click reads getAdapterPosition at tap time rather than the position captured at
            // bind, so it reports where the row currently sits in the adapter.
            actionView.setOnClickListener(v -> listener.onOrderButtonClick(getAdapterPosition()));
        }

        @Override
        public float getSwipeWidth() {

            // 75 dp is converted with dp2px; at a density of 2.0 this is 150 px.
            return (float) dp2px(context, 75);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType returns only 0 or 1, so any type other than 0 here is the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_film_ticket_order, viewGroup, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, viewGroup, false);
            // The footer holder is kept in footerHolder so other code can change its load state,
            // and each new footer replaces the reference.
            footerHolder = new FooterHolder(view);
            return footerHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LogUtils.log("========onBindViewHolder======>");
        // Footer rows get no binding here; their look comes from FooterHolder.setLoadState.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bindData(position);
        }
    }

    public FooterHolder footerHolder;


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, so 75 dp at density 1.5 gives
     * 112.5 + 0.5 = 113.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 更新订单
     */
    public void updateStatus(int status, int position) {

        // Status 2 removes the order instead of storing the status, and any other status is
        // written into the bean. position must be a valid index into orderList, and
        // notifyDataSetChanged then rebinds every row, including the footer.
        if (status == 2) {
            orderList.remove(position);
        } else {
            orderList.get(position).setStatus(status);
        }
        notifyDataSetChanged();

    }

}
