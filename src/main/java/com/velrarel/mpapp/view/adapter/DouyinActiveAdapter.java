/*
 * Lists activity entries followed by one trailing load-more footer row. View type 0 rows are bound
 * by MyHolder, and type 1 is the footer, which is never bound. Each row works out its action label
 * and status badge from three inputs: whether the list is in "mine" mode, the remaining applicant
 * slots, and the entry's end time compared with the time given to setCurrentTime. Taps on the
 * action text or the play button report the row's current adapter position to the
 * OnItemActionListener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 抖音活动适配器
 */

public class DouyinActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, so clear() and any outside change act on the same
     * list the adapter reads.
     */
    private List<DouyinActiveInfoBean> items;
    private Context context;
    /**
     * Stays 0 until setCurrentTime is called, and is then used as the reference time for each
     * row's end-time check.
     */
    private long currentTime;
    /**
     * Picks the label rules: in mine mode, labels follow settlement status; otherwise, they follow
     * join status and activity state.
     */
    private boolean isMine;
    private DouyinActiveAdapter.OnItemActionListener listener;

    public interface OnItemActionListener {
        void onActionClick(int position);
    }

    public DouyinActiveAdapter(Context context, List<DouyinActiveInfoBean> items, boolean isMine, DouyinActiveAdapter.OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.isMine = isMine;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still reports 1 and shows only the
        // footer.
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
        // Footer holders fail this check and are left unbound.
        if (holder instanceof DouyinActiveAdapter.MyHolder) {
            ((DouyinActiveAdapter.MyHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_douyin_active, parent, false);
            return new DouyinActiveAdapter.MyHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
        // Each footer inflation replaces the public footerHolder reference, so it points at the
        // newest footer holder.
        footerHolder = new FooterHolder(view);
        return footerHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {
        private TextView groupName;
        private TextView statusText;
        private TextView surplusNum;
        private TextView actionText;
        private ImageView posterView;
        private ImageView playButton;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            groupName = itemView.findViewById(R.id.tv_film_group_name);
            surplusNum = itemView.findViewById(R.id.tv_surplus_num);
            statusText = itemView.findViewById(R.id.tv_douyin_state);
            actionText = itemView.findViewById(R.id.tv_add_film_group);
            posterView = itemView.findViewById(R.id.tv_film_group_poster);
            playButton = itemView.findViewById(R.id.iv_play_douyin_list);

        }

        public void bind(int pos) {
            groupName.setText(items.get(pos).getName());
            ImageLoader.getInstance().loadCircle(context, items.get(pos).getCoverPicture(), posterView, R.drawable.banner_news);
            // Remaining slots are max minus current applicants, clamped at zero, e.g. max 10 and
            // current 12 gives -2, then 0, which the branches below treat as full.
            int surplusNum = items.get(pos).getMaxApplyNum() - items.get(pos).getCurrentApplyNum();
            if (surplusNum < 0)
                surplusNum = 0;
            int activityStatus = items.get(pos).getActivityStatus();
            String endTime = items.get(pos).getEndTime();
            String currentTimeString = TimeUtils.formatTime(currentTime);
            // A negative diffTime is handled the same as activityStatus 1, meaning the activity is
            // over.
            long diffTime = TimeUtils.diffTime(currentTimeString, endTime);
            if (isMine) {
                int settleStatus = items.get(pos).getCurrentUserClearStatus();
                // In mine mode, settle status 0 or 1 gives the earnings label, and every other
                // value gives the cannot-settle label.
                if (settleStatus == 0 || settleStatus == 1) {
                    actionText.setText("查看收益");
                } else {
                    actionText.setText("无法结算，查看原因");
                }
            } else {
                if (items.get(pos).isCurrentUserJoinStatus()) {
                    actionText.setText("查看收益");
                } else {
                    // The ended check runs first, and the slot check runs second, so an ended
                    // activity never shows the join label, even with slots left.
                    if (diffTime < 0 || activityStatus == 1) {
                        actionText.setText("查看活动");
                    } else {
                        if (surplusNum == 0) {
                            actionText.setText("查看活动");
                        } else {
                            actionText.setText("我要参与");
                        }
                    }

                }
            }
            // The local surplusNum hides the field of the same name, so "this." is needed to reach
            // the TextView.
            this.surplusNum.setText("剩余可参与名额" + surplusNum + "份，最高可获得收益" + MoneyUtils.formatMoney(items.get(pos).getMaxEarning()) + "元");

            if (isMine) {
                // Any non-zero clear status shows as settled before time or slots are looked at.
                if (items.get(pos).getCurrentUserClearStatus() != 0) {
                    this.statusText.setText("已结算");
                } else {
                    // When both are true, ended takes priority over full, and only the ended badge
                    // uses the grey background.
                    if (diffTime < 0 || activityStatus == 1) {
                        this.statusText.setText("活动已结束");
                        this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_b6b6b6_change));
                    } else {
                        if (surplusNum == 0) {
                            this.statusText.setText("参与人数已满");
                            this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_ff9e18_change));
                        } else {
                            this.statusText.setText("火热进行中");
                            this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_ff9e18_change));
                        }
                    }

                }
            } else {
                if (diffTime < 0 || activityStatus == 1) {
                    this.statusText.setText("活动已结束");
                    this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_b6b6b6_change));
                } else {
                    if (surplusNum == 0) {
                        this.statusText.setText("参与人数已满");
                        this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_ff9e18_change));
                    } else {
                        this.statusText.setText("火热进行中");
                        this.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_left_ff9e18_change));
                    }
                }
            }

            // getAdapterPosition is read when the tap happens, not when the row is bound, so the
            // reported index stays correct after inserts or removals above the row.
            actionText.setOnClickListener(view -> listener.onActionClick(getAdapterPosition()));
            playButton.setOnClickListener(view -> listener.onActionClick(getAdapterPosition()));
            actionText.setOnClickListener(view -> listener.onActionClick(getAdapterPosition()));

        }

        @Override
        public float getSwipeWidth() {
            // The swipe width is 75dp converted to pixels for the current screen.
            return dp2px(context, 75);
        }
    }

    /**
     * Only rows bound after this call use the new time.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Empties the shared list without notifying the RecyclerView, so the caller must notify it
     * afterwards.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel, e.g. 75dp at density 1.5
     * gives 112.5 + 0.5 = 113, and at density 3.0 gives 225.5, which becomes 225.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Null until a footer view is first created in onCreateViewHolder.
     */
    public FooterHolder footerHolder;
}
