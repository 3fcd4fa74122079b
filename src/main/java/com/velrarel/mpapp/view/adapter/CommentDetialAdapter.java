/*
 * Shows comment rows followed by one footer row used for load-more state. Positions 0 to size-1
 * map to dataList entries with view type 0, and position size is the footer with type 1. The
 * adapter keeps the RecyclerView it is attached to, so one shared click listener can turn a tapped
 * row view back into its position for OnItemClickListener2. addComments and clearComments change
 * the list without notifying, so callers must refresh the adapter afterwards.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Stored without copying, so changes made by the caller or by add/clear show on the next bind.
     * It must not be null, since getItemCount reads its size.
     */
    private List<NewsCommentsBean> dataList;

    private OnItemClickListener2 listener;
    private RecyclerView recyclerView;
    /**
     * Points at the most recently created footer holder so the owner can update the load-more row.
     * It is null until the footer is first created.
     */
    public  FooterHolder footerHolder;


    public CommentDetialAdapter(Context context, List<NewsCommentsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still yields one row.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments, positions 0 to 2 are type 0 and position 3 is type 1.
        if (position == dataList.size()){
            return 1;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reference is held only while attached, because onClick needs it to map a view back
        // to its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is skipped; its content is handled through footerHolder.
        if (holder instanceof MyHolder){
            ((MyHolder) holder).bind(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the adapter is detached or before a listener is set.
        if (recyclerView != null && listener != null) {
            // The position is resolved at click time, so it reflects insertions and removals since
            // the last bind. It is NO_POSITION when the view no longer belongs to an adapter
            // position.
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(recyclerView,v,position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_commment_child_layout, parent, false);
            // The adapter is the single listener for every comment row. The footer gets none, so
            // taps on it never reach OnItemClickListener2.
            v.setOnClickListener(this);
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
        // Clearing the reference keeps the adapter from holding a RecyclerView it no longer
        // belongs to, and makes onClick ignore late clicks.
        this.recyclerView = null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView tagView;
        private SimpleDraweeView avatarView;
        private View divider;
        private LinearLayout infoLayout;
        private TextView extraView;
        private ImageView iconView;

        public MyHolder(View v){
            super(v);
            AutoUtils.autoSize(v);
            avatarView = (SimpleDraweeView)v.findViewById(R.id.iv_header_item_comment_child_layout);
            nameView = (TextView)v.findViewById(R.id.tv_name_item_comment_child_layout);
            contentView = (TextView)v.findViewById(R.id.tv_comment_content_item_comment_child_layout);
            timeView = (TextView)v.findViewById(R.id.tv_date_item_comment_child_layout);
        }

    public void bind(int i){
        // Avatar and name are cleared first, so they stay empty when the user is null.
        avatarView.setImageURI((Uri) null);
        nameView.setText("");
        // When the user is missing, the avatar and name keep the cleared values set above.
        if (dataList.get(i).getUser() != null){
            String avatarUrl = dataList.get(i).getUser().getHeadimg();
            if (avatarUrl != null){


                Uri uri = Uri.parse(avatarUrl);//设置地址
                avatarView.setImageURI(uri);//直接加载
            }
            nameView.setText(dataList.get(i).getUser().getNickName());

        }
        contentView.setText(dataList.get(i).getContent());
        String date = dataList.get(i).getCreateTime();
        // createTime must be non-null, contain a space, and have a date part with at least two
        // dashes, or this throws. For a value shaped "A-B-C T", the row shows "B-C  T", which
        // drops the first date field and puts two spaces before the time.
        String[] dateTimeParts = date.split(" ");
        String[] dateParts =dateTimeParts[0].split("-");

        String shortDate = dateParts[1]+"-"+dateParts[2]+"  "+dateTimeParts[1];
        timeView.setText(shortDate);

    }
    }





    public void addComments(List<NewsCommentsBean> list){
        // Nothing is notified here, and the footer moves to the new size. Callers must call a
        // notify method afterwards or the RecyclerView goes out of sync.
        dataList.addAll(list);
    }

   public void clearComments(){
       // This empties the caller's own list too, because the adapter holds the same object. A
       // notify call is still needed afterwards.
       dataList.clear();
   }



    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }
}
