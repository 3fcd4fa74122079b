/*
 * Shows a ranked list of users with a position badge, an avatar, a nickname, and like and earning
 * totals, followed by a load-more footer row. The list index gives both the rank number and the
 * badge style. View type 0 rows are bound by MyHolder, and the type 1 footer is only inflated and
 * kept in footerHolder. When there is no avatar URL, a separate default image view is shown in
 * place of the remote image.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DouyinBigVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty ArrayList is replaced in the constructor by the caller's list, which is stored by
     * reference.
     */
    private List<DouyinBigVBean> items = new ArrayList<>();
    private Context context;

    public DouyinBigVAdapter(Context context, List<DouyinBigVBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count includes one footer slot, so an empty list still shows the footer.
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
        // The footer row is not bound.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Uses the same row layout as DouyinEarningAdapter.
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
        ImageView defaultHead;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            headView = itemView.findViewById(R.id.iv_head_item_other_earning);
            nameText = itemView.findViewById(R.id.tv_user_name_item_other_earning);
            contentText = itemView.findViewById(R.id.tv_content_item_other_earning);
            rankText = itemView.findViewById(R.id.tv_list_label);
            // A fallback avatar that is shown only when the entry has no avatar URL.
            defaultHead = itemView.findViewById(R.id.iv_head_bigv_other_earning);
        }

        @SuppressLint("SetTextI18n")
        public void bind(int pos) {
            // Only indexes 0 and 1 get their own badges, and every later index shares the third
            // badge and color. For example, index 4 shows "5" on the third badge.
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
            String headUrl = items.get(pos).getHeadUrl();

            // Both views have their visibility set in every branch, because recycled rows may
            // still hold the opposite state.
            if (headUrl != null) {
                Uri uri = Uri.parse(headUrl);
                headView.setImageURI(uri);
                defaultHead.setVisibility(View.GONE);
                headView.setVisibility(View.VISIBLE);
            } else {
                defaultHead.setVisibility(View.VISIBLE);
                headView.setVisibility(View.GONE);
            }

            String name = items.get(pos).getNickName();
            // A null nickname is replaced by a fixed placeholder name.
            if (name == null) {
                name = "大V用户";
            }
            nameText.setText(name);

            // Double.parseDouble throws NullPointerException on null and NumberFormatException on
            // non-numeric text, so getSettleMoney must return a numeric string.
            double totalEarning = Double.parseDouble(items.get(pos).getSettleMoney());
            // Concatenating a double always prints at least one decimal, e.g. "12" becomes 12.0
            // and "12.50" becomes 12.5.
            contentText.setText("已累计获得" + items.get(pos).getNum() + "个赞，累计收益" + totalEarning + "元。");

        }

        @Override
        public float getSwipeWidth() {
            // 75dp in pixels, computed by dp2px.
            return dp2px(context, 75);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 75dp at density 2.0 gives 150.5, which becomes 150.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Points at the most recently inflated footer holder, and stays null before any footer is
     * created.
     */
    public FooterHolder footerHolder;
}
