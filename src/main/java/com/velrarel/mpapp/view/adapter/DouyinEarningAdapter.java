/*
 * Shows a ranked earnings list with a position badge, avatar, nickname, like count and total
 * earning, followed by a load-more footer row. The list index sets both the rank number and the
 * badge style. User details come from a nested user object that may be null. View type 0 rows are
 * bound by MyHolder, and the type 1 footer is only inflated and kept in footerHolder.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DouyinEarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, keeping a reference to it
     * rather than copying it.
     */
    private List<DouyinEarningBean> items = new ArrayList<>();
    private Context context;

    public DouyinEarningAdapter(Context context, List<DouyinEarningBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so an empty list reports 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        // the position after the last item is the load-more footer
        if (pos == items.size()) {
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
        // The footer holder is left unbound.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_other_earning, parent, false);
            return new MyHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
        footerHolder = new FooterHolder(view);
        return footerHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {
        SimpleDraweeView headView;
        TextView nameText;
        TextView contentText;
        TextView rankText;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            headView = itemView.findViewById(R.id.iv_head_item_other_earning);
            nameText = itemView.findViewById(R.id.tv_user_name_item_other_earning);
            contentText = itemView.findViewById(R.id.tv_content_item_other_earning);
            rankText = itemView.findViewById(R.id.tv_list_label);
        }

        @SuppressLint("SetTextI18n")
        public void bind(int pos) {
            // Indexes 0 and 1 have their own badges, and every later index uses the third badge,
            // e.g. index 2 shows "3" on it.
            if (pos == 0) {
                rankText.setBackground(context.getResources().getDrawable(R.drawable.icon_list_one));
                rankText.setTextColor(context.getResources().getColor(R.color.color_F97B15));
            } else if (pos == 1) {
                rankText.setBackground(context.getResources().getDrawable(R.drawable.icon_list_two));
                rankText.setTextColor(context.getResources().getColor(R.color.color_8A8989));
            } else {
                rankText.setBackground(context.getResources().getDrawable(R.drawable.icon_list_three));
                rankText.setTextColor(context.getResources().getColor(R.color.color_B26539));
            }
            rankText.setText(String.valueOf(pos + 1));

            // When there is no user object, the placeholder name is shown and the avatar view is
            // not touched.
            if (items.get(pos).getUserBo() != null) {
                String headUrl = items.get(pos).getUserBo().getHeadimg();

                // setImageURI is called only for a non-null headimg.
                if (headUrl != null) {
                    Uri uri = Uri.parse(headUrl);
                    headView.setImageURI(uri);
                }

                String name = items.get(pos).getUserBo().getNickName();
                // The nickname is set as it comes back, without a null fallback.
                nameText.setText(name);
            } else {
                nameText.setText("示例会员");
            }

            // This is a primitive double, so it is concatenated directly and always prints a
            // decimal, e.g. 8 shows as 8.0.
            double totalEarning = items.get(pos).getTotalEarning();
            contentText.setText("已累计获得" + items.get(pos).getLikeNum() + "个赞，累计收益" + totalEarning + "元。");

        }

        @Override
        public float getSwipeWidth() {
            // 75dp converted to pixels by dp2px.
            return dp2px(context, 75);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 75dp at density 1.5 gives
     * 113.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaced each time a footer view is inflated.
     */
    public FooterHolder footerHolder;
}
