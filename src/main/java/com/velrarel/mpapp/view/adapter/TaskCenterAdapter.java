/*
 * Binds task rows for a BaseQuickAdapter list, drawing each item as either a section title or a
 * task card depending on whether its task name appears in taskNames. For a task card, convert
 * fills in the name, award text and button label. It then marks one reward phrase inside the
 * description, chosen by task type and id, and wires two clicks. One click toggles the description
 * and its arrow icon; the other hands the item to the OnTaskOperateListener supplied at
 * construction. One inflated layout holds both forms, so each bind hides one container and shows
 * the other.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 任务中心adapter
 */
public class TaskCenterAdapter extends BaseQuickAdapter<TaskModelBean, BaseViewHolder> {

    private Context context;
    /**
     * Names that mark header rows; an item whose task name equals one of these is drawn as a title
     * instead of a task card.
     */
    private List<String> taskNames;
    /**
     * Receives the tapped task when a card's operate area is clicked; it is invoked without a null
     * check, so it must be non-null whenever cards are shown.
     */
    private OnTaskOperateListener listener;

    /**
     * Callback for the operate area of a task card; it gets the bean of the row as it was at bind
     * time.
     */
    public interface OnTaskOperateListener{
        void onTaskOperate(TaskModelBean taskModelBean);
    }


    public TaskCenterAdapter(Context context, @Nullable List<TaskModelBean> data,List<String> taskNames,OnTaskOperateListener listener) {
        // Every row inflates item_task_content; headers and cards differ only in which inner
        // container is visible.
        super(R.layout.item_task_content, data);
        this.context = context;
        this.taskNames = taskNames;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskModelBean item) {

        LinearLayout llTitle = (LinearLayout) helper.getView(R.id.ll_task_title);
        LinearLayout llTaskContent = (LinearLayout)helper.getView(R.id.ll_task_content);
        TextView tvTitle = (TextView)helper.getView(R.id.tv_title_task_item);

        LinearLayout llShowDesc = (LinearLayout)helper.getView(R.id.ll_show_desc);
        TextView tvTitleItem = (TextView)helper.getView(R.id.tv_item_title_task_item);
        ImageView ivShowDesc = (ImageView)helper.getView(R.id.iv_guide_show_desc);
        TextView tvTaskContentItem = (TextView)helper.getView(R.id.tv_conetnt_item_task);
        LinearLayout llOprate = (LinearLayout)helper.getView(R.id.ll_oprate_item_task);
        TextView tvOperate = (TextView)helper.getView(R.id.tv_oprate_item_task);

        PartColorTextView tvDesc = (PartColorTextView)helper.getView(R.id.tv_desc_item_task);

        // Position used to re-read the item from the adapter list; the operate-area lambda below
        // captures this value at bind time.
        int chooseIndex = helper.getAdapterPosition();

        // The header test uses List.contains, so it needs an exact string match; e.g. with
        // taskNames ["Daily"], an item named "Daily" becomes a title row and its other fields are
        // ignored.
        if (taskNames.contains(getItem(chooseIndex).getTaskName())) {

            // Both branches set the visibility of both containers because a recycled holder may
            // previously have shown the other form.
            llTitle.setVisibility(View.VISIBLE);
            llTaskContent.setVisibility(View.GONE);
            tvTitle.setText(getItem(chooseIndex).getTaskName());

        } else {
            llTitle.setVisibility(View.GONE);
            llTaskContent.setVisibility(View.VISIBLE);

            tvTitleItem.setText(getItem(chooseIndex).getTaskName());
            tvTaskContentItem.setText(getItem(chooseIndex).getTaskAwardDesc());
            tvOperate.setText(getItem(chooseIndex).getOperateName());
            /*按任务类型和id高亮描述中的奖励*/
            int type = getItem(chooseIndex).getTaskType();
            int id = getItem(chooseIndex).getId();
            String desc = getItem(chooseIndex).getTaskDesc();
            // Each handled type/id pair builds a one-entry map from a literal phrase in the
            // description to color_dd5040 and passes color_999999 as the third argument; e.g. type
            // 2 with id 6 marks "最低获得0.02元". Type 1 uses its single phrase for every id.
            switch (type) {
                case 1:
                    HashMap<String, Integer> map1 = new HashMap<>();
                    map1.put("2000积分", context.getResources().getColor(R.color.color_dd5040));
                    tvDesc.setPartText(desc,map1,context.getResources().getColor(R.color.color_999999));
                    break;
                case 2:
                    // Within type 2, only ids 5, 6 and 7 have a phrase; any other id skips
                    // setPartText.
                    switch (id) {
                        case 5:

                            HashMap<String, Integer> map5 = new HashMap<>();
                            map5.put("1票权", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map5,context.getResources().getColor(R.color.color_999999));

                            break;
                        case 6:
                            HashMap<String, Integer> map6 = new HashMap<>();
                            map6.put("最低获得0.02元", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map6,context.getResources().getColor(R.color.color_999999));
                            break;
                        case 7:
                            HashMap<String, Integer> map7 = new HashMap<>();
                            map7.put("1000积分", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map7,context.getResources().getColor(R.color.color_999999));
                            break;
                    }
                    break;
                case 3:
                    // Within type 3, only ids 9, 10 and 11 have a phrase.
                    switch (id) {
                        case 9:
                            HashMap<String, Integer> map9 = new HashMap<>();
                            map9.put("100积分", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map9,context.getResources().getColor(R.color.color_999999));
                            break;
                        case 10:
                            HashMap<String, Integer> map10 = new HashMap<>();
                            map10.put("1000积分", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map10,context.getResources().getColor(R.color.color_999999));
                            break;
                        case 11:
                            HashMap<String, Integer> map11 = new HashMap<>();
                            map11.put("最低获得0.02元", context.getResources().getColor(R.color.color_dd5040));
                            tvDesc.setPartText(desc,map11,context.getResources().getColor(R.color.color_999999));
                            break;
                    }
                    break;
            }
            // Each tap reads the description's current visibility, so the toggle flips between
            // shown (task_top arrow) and hidden (task_down arrow) whatever the starting state.
            llShowDesc.setOnClickListener(v -> {
                if (tvDesc.getVisibility()==View.VISIBLE){
                    tvDesc.setVisibility(View.GONE);
                    ivShowDesc.setImageDrawable(context.getResources().getDrawable(R.drawable.task_down));
                }else {
                    tvDesc.setVisibility(View.VISIBLE);
                    ivShowDesc.setImageDrawable(context.getResources().getDrawable(R.drawable.task_top));
                }
            });

            // Reports the item at the bind-time position to the listener.
            llOprate.setOnClickListener(v -> listener.onTaskOperate(getItem(chooseIndex)));
        }

    }
}
