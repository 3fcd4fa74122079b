/*
 * Lists share records with a load footer after the last record. Each row shows the shared item's
 * title, the share date and time, and its read and valid-read counts. The labels beside the counts
 * depend on the record's service type. Rows report a fixed 75 dp swipe width through
 * SwipeWidthProvider. The record list is shared with the caller, and clearRecords empties it in
 * place.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.slideswaphelper.SwipeWidthProvider;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShareRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SharRecordBean> records;
    public FooterHolder footerHolder;
    private RecyclerView recyclerView;


    public ShareRecordAdapter(Context context, List<SharRecordBean> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getItemCount() {
        // Records plus one footer row; with no records only the footer is shown.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only at index records.size(), the last row, so record rows keep adapter position
        // equal to list index.
        return position == records.size() ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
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
        //分享记录条目
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sharerecord_layout, parent, false);

            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            // The most recently created footer is kept in the public field for callers to update.
            footerHolder = new FooterHolder(view);
            return footerHolder;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements SwipeWidthProvider {

        private TextView titleView;
        private TextView dateView;
        private TextView timeView;
        private TextView readTitleView;
        private TextView readCountView;
        private TextView effectiveTitleView;
        private TextView effectiveCountView;
        /**
         * Public, unlike the other views, so code outside the holder can reach the sliding part of
         * the row.
         */
        public RelativeLayout slideItemView;
        private TextView deleteView;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            titleView = itemView.findViewById(R.id.tv_title_item_sharerecord_layout);
            dateView = itemView.findViewById(R.id.tv_date_item_sharerecord_layout);
            timeView = itemView.findViewById(R.id.tv_time_item_sharerecord_layout);
            readTitleView = itemView.findViewById(R.id.tv_title_read_item_sharerecord_layout);
            readCountView = itemView.findViewById(R.id.tv_read_item_sharerecord_layout);
            effectiveTitleView = itemView.findViewById(R.id.tv_title_effective_item_sharerecord_layout);
            effectiveCountView = itemView.findViewById(R.id.tv_effective_item_sharerecord_layout);
            slideItemView = itemView.findViewById(R.id.slide_itemView);
            deleteView = itemView.findViewById(R.id.recorder_delete);

        }

        public void bind(final int position) {

            // createTime must contain a space. The part before the first space goes to dateView
            // and the next part to timeView; a value with no space makes createTime[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] createTime = records.get(position).getCreateTime().split(" ");

            titleView.setText(records.get(position).getObject().getTitle());
            dateView.setText(createTime[0]);
            timeView.setText(createTime[1]);
            // String.valueOf is needed because setText(int) would look the number up as a string
            // resource.
            readCountView.setText(String.valueOf(records.get(position).getObject().getReadNum()));
            effectiveCountView.setText(String.valueOf(records.get(position).getObject().getValidReadNum()));
            // Service type 2 uses the viewing labels and every other type uses the reading labels;
            // both branches set both titles, so a recycled row does not keep old labels.
            if(records.get(position).getServiceType()==2){
                readTitleView.setText("观看");
                effectiveTitleView.setText("有效观看");
            }else{
                readTitleView.setText("阅读");
                effectiveTitleView.setText("有效阅读");
            }

        }

        @Override
        public float getSwipeWidth() {
            // 75 dp in pixels, e.g. 225 px at density 3.0.
            return dp2px(context, 75f);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 75 dp at density 1.5 gives
        // 112.5 + 0.5 = 113.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 清除所有记录
     */
    public void clearRecords(){
        // Empties the shared list without notifying; the caller must notify the adapter for the
        // rows to disappear.
        records.clear();
    }

}
