/*
 * Lists watch-film groups with one trailing footer row, building group rows from MyHolder and the
 * footer from FooterHolder. Each group row shows the name, address, start time and remaining
 * places. Its action button style comes from the group status combined with whether the user
 * already joined. Row taps report the holder's current adapter position to the
 * OnGroupClickListener, and MyHolder supplies a 75 dp swipe width, converted by dp2px, through
 * SwipeWidthProvider. updateGroup replaces one entry and redraws, while clearGroups empties the
 * list without notifying.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WatchFilmGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WatchfilmGroupInfoBean> groups;
    private OnGroupClickListener listener;

    public interface OnGroupClickListener {
        void onGroupClick(int position);
    }

    private long groupId;

    public WatchFilmGroupListAdapter(Context context, List<WatchfilmGroupInfoBean> groups, OnGroupClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer; e.g. 5 groups give a count of 6 with the footer at
        // position 5, and an empty list still shows the footer.
        return groups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Here the footer is type 1 and a group row is type 0, the reverse of
        // VideoCommentAdapter's numbering.
        if (position == groups.size()) {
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
        // Footer holders receive no binding here.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_watch_film_group_list, parent, false);
            return new MyHolder(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            // The public footerHolder field is overwritten by each footer created, so it points at
            // the most recent one.
            footerHolder = new FooterHolder(layout);
            return footerHolder;

        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MyHolder extends RecyclerView.ViewHolder  implements SwipeWidthProvider {


        private TextView groupName;
        private TextView cinemaName;
        private TextView startTime;
        private TextView surplusNum;
        private TextView actionButton;
        private ImageView statusIcon;
        private LinearLayout itemLayout;

        public MyHolder(View itemView) {
            super(itemView);
            // autoSize scales the inflated row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            groupName = itemView.findViewById(R.id.tv_film_group_name);
            cinemaName = itemView.findViewById(R.id.tv_film_group_cinema_name);
            startTime = itemView.findViewById(R.id.tv_film_group_time);
            surplusNum = itemView.findViewById(R.id.tv_surplus_num);
            actionButton = itemView.findViewById(R.id.tv_add_film_group);
            statusIcon = itemView.findViewById(R.id.iv_state);
            itemLayout = itemView.findViewById(R.id.ll_item_watch_film_group);


        }

        public void bind(int position) {

            groupName.setText(groups.get(position).getGroupName());
            cinemaName.setText("地址：" + groups.get(position).getAddress());
            startTime.setText("活动时间：" + groups.get(position).getActivityStartTime());
            int maxNum = groups.get(position).getMaxApplyNum();
            int currentNum = groups.get(position).getCurrentApplyNum();
            int lockNum = groups.get(position).getLockNum();
            // Remaining places subtract both locked and current applications from the maximum;
            // e.g. max 20, locked 3 and current 15 give 2, while current 18 would give -1, which
            // is clamped to 0.
            int surplus = maxNum - lockNum-currentNum;
            if (surplus < 0) {
                surplus = 0;
            }
            surplusNum.setText(String.format("剩余名额：%s人", surplus));
            // Resetting the joined icon before the switch keeps a recycled row from carrying it
            // over; only joined groups in status 2, 3 or 4 make it visible again.
            statusIcon.setVisibility(View.INVISIBLE);
            boolean joinStatus = groups.get(position).isUserJoinStatus();
            int status = groups.get(position).getGroupStatus();
            // Status 1 shows a grey not-started button. Status 2 shows view-activity for joined
            // users and sign-up otherwise. Statuses 3 to 5 always use the view-activity style.
            switch (status) {
                case 1:
                    actionButton.setText("报名未开始");
                    actionButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_button_hui_change));
                    break;
                case 2:
                    if (joinStatus) {/*已经参加了*/
                        actionButton.setText("查看活动");
                        actionButton.setTextColor(context.getResources().getColor(R.color.color_ffc82e));
                        actionButton.setBackground(context.getResources().getDrawable(R.drawable.round_ffc82e_border));
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        actionButton.setText("立即报名");
                        actionButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                        actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_button_round_ff9e18_change));

                    }
                    break;
                // Cases 3 and 4 fall through to reach the button styling of case 5; status 3 runs
                // the joined-icon check twice with the same result.
                case 3:
                    if (joinStatus) {/*已经参加了*/
                        statusIcon.setVisibility(View.VISIBLE);
                    }
                    // fall through
                case 4:
                    if (joinStatus) {/*已经参加了*/
                        statusIcon.setVisibility(View.VISIBLE);
                    }
                    // fall through
                case 5:
                    actionButton.setText("查看活动");
                    actionButton.setTextColor(context.getResources().getColor(R.color.color_ffc82e));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.round_ffc82e_border));

                    break;
            }

            // getAdapterPosition is read at click time, so the reported index follows later
            // insertions or removals; RecyclerView returns NO_POSITION for a row that is being
            // removed.
            itemLayout.setOnClickListener(v -> listener.onGroupClick(getAdapterPosition()));

        }

        @Override
        public float getSwipeWidth() {
            // 75 dp converted to pixels at the current screen density.
            return dp2px(context, 75f);
        }
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    public void updateGroup(WatchfilmGroupInfoBean watchfilmGroupInfoBean, int position) {
        // Replaces the entry at position, which must already exist, and redraws all rows.
        groups.set(position, watchfilmGroupInfoBean);
        notifyDataSetChanged();
    }
    public void clearGroups(){
        // No notify here; the caller refreshes the RecyclerView after clearing.
        groups.clear();
    }
    public static int dp2px(Context context, float dpValue) {
        // density is the dp-to-px factor, and adding 0.5 before the int cast rounds positive
        // values to nearest; e.g. 75 dp at density 1.5 is 112.5 + 0.5 = 113 px, and at 3.0 it is
        // 225.5, truncated to 225.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Assigned in onCreateViewHolder; it stays null until the first footer view is created.
     */
    public FooterHolder footerHolder;

}
