/*
 * Lists collected news entries followed by one trailing footer row. getItemViewType marks the
 * position equal to the list size as the footer (type 0) and every position before it as an item
 * (type 1). onCreateViewHolder exposes the created footer through footerHolder, and item rows get
 * the adapter as their click listener. Row clicks go through onClick to OnItemClickListener2.
 * Delete taps go from each bound row to OnDeleteClickListener with the position captured at bind
 * time, which is why removeItem rebinds everything.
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
import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 我的-收藏 资讯
 */
public class MovieNewsCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list itself; addItems and removeItem change it in place.
     */
    private List<MovieNewsCollectionBean> items;
    private Context context;
    private OnItemClickListener2 clickListener;
    private RecyclerView recyclerView;
    //footer
    public FooterHolder footerHolder;
    private OnDeleteClickListener deleteListener;

    public MovieNewsCollectionAdapter(Context context, List<MovieNewsCollectionBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, so an empty list still shows the footer row.
        return items.size() + 1;//footer
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are type 1 and position 3 is type 0.
        if (position == items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped here; their content is set by outside code through
        // footerHolder.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }
    }

    @Override
    public void onClick(View view) {
        if (recyclerView != null) {
            if (clickListener != null) {
                // Only item rows reach here, since the footer view gets no click listener.
                int position = recyclerView.getChildAdapterPosition(view);
                clickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            // Overwritten each time a footer holder is created, so it refers to the latest one.
            footerHolder = new FooterHolder(v);
            return footerHolder;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_movie_news_collection_layout_one, parent, false);
        v.setOnClickListener(this);
        return new MyHolder(v);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Appends without notifying, so the caller refreshes the view.
     */
    public void addItems(List<MovieNewsCollectionBean> beans) {
        this.items.addAll(beans);
    }

    /**
     * Each row's delete lambda holds the position from its last bind. The full
     * notifyDataSetChanged rebinds every row so each lambda takes its new index; notifyItemRemoved
     * alone would leave rows after the removed one with their old indexes.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView deleteView;
        private ImageView posterView;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            titleView = itemView.findViewById(R.id.tv_title_collection_news_one);
            dateView = itemView.findViewById(R.id.tv_date_collection_news_one);
            deleteView = itemView.findViewById(R.id.tv_delete_collection_news_one);
            posterView = itemView.findViewById(R.id.iv_poster_collection_news);
        }

        public void bind(int position) {
            // getObject() carries the news content, while the outer bean supplies the collection
            // time.
            titleView.setText(items.get(position).getObject().getTitle());
            //加载图片
            ImageLoader.getInstance().loadCenterCrop(context,items.get(position).getObject().getCoverPicture(),posterView,R.drawable.icon_news_poster);
            dateView.setText("收藏时间："+items.get(position).getCreateTime());
            // Captures the position as bound; deleteListener must be set before a delete tap
            // arrives.
            deleteView.setOnClickListener(view -> deleteListener.onDeleteClick(position));
        }

    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

}
