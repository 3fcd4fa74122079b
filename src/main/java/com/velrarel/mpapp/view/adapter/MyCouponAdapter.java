/*
 * Lists the user's coupons in a RecyclerView with a trailing footer row. Each coupon row shows the
 * price, title, name, coupon code and the end of its validity. The footer is put into its end
 * state when it is created, as long as showEndState is set. Rows expose a fixed swipe width
 * through SwipeWidthProvider: 75dp converted to pixels.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Scales dp by the display density and rounds half up through the +0.5 and the int cast. At
     * density 1.5, 75dp gives 112.5 + 0.5 = 113; at density 2.0 it gives 150.5, cast to 150.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public FooterHolder footerHolder;
    /**
     * Starts true and is not changed in this class, so each new footer holder is set to
     * LoadState.END.
     */
    private boolean showEndState = true;

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, which is held by reference.
     */
    private List<VoucherBean> coupons = new ArrayList<>();

    public MyCouponAdapter(Context context,  List<VoucherBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }



    // one extra row for the footer
    @Override
    public int getItemCount() {
        return coupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 coupons, positions 0-2 are coupon rows (type 0) and position 3 is the footer
        // (type 1).
        if (position == coupons.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.log("========onBindViewHolder======>");

        if (holder instanceof MyHolder) {

            MyHolder viewHolder = (MyHolder) holder;
            viewHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false);
            return new MyHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(v);
            if(showEndState)
                footerHolder.setLoadState(LoadState.END);
            return footerHolder;
        }
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    public class MyHolder extends RecyclerView.ViewHolder  implements SwipeWidthProvider {


        private TextView priceView;

        private TextView nameView;

        private TextView introView;
        private TextView couponNoView;
        private TextView termView;
        private View blankLineView;

        public MyHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            priceView = (TextView) view.findViewById(R.id.tv_price_my);
            nameView= (TextView) view.findViewById(R.id.tv_name_my);
            introView= (TextView) view.findViewById(R.id.tv_intro_my);
            couponNoView= (TextView) view.findViewById(R.id.tv_coupon_num_my);
            termView = (TextView) view.findViewById(R.id.tv_term_my);
            blankLineView = view.findViewById(R.id.v_blank_line);
        }

        @SuppressLint("SetTextI18n")
        public void bind(int position) {
            priceView.setText(String.valueOf(coupons.get(position).getInfo().getPrice()));
            nameView.setText(String.valueOf(coupons.get(position).getInfo().getTitle()));
            introView.setText(String.valueOf(coupons.get(position).getInfo().getName()));
            couponNoView.setText("券码："+coupons.get(position).getCouponNo());

            String st = coupons.get(position).getStartTime().split(" ")[0].replace("-","/");
            // Keeps the part before the first space and swaps dashes for slashes, so a yyyy-MM-dd
            // HH:mm:ss value shows as yyyy/MM/dd; a value with no space is used whole.
            String ed = coupons.get(position).getEndTime().split(" ")[0].replace("-","/");
            termView.setText("有效期至："+ed);
        }

        @Override
        public float getSwipeWidth() {
            // Recomputed on every call from the current display density.
            return dp2px(context,75f);
        }
    }
}
