/*
 * Shows the user's collected videos in a RecyclerView, followed by one footer row. Item rows share
 * this adapter as their click listener, which maps the tapped view back to an adapter position
 * through the RecyclerView captured on attach. Each row's delete label reports its bound position
 * to OnDeleteListener. removeItem then drops that entry from the list given to the constructor,
 * which is held by reference rather than copied.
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
import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

public class MovieVideoCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;

    private List<MovieVideoCollectionBean> videos;

    /**
     * Set only while the adapter is attached; onClick needs it to map a view to its position and
     * does nothing while it is null.
     */
    private RecyclerView recyclerView;

    /**
     * Points at the most recently created footer holder; it is public, giving code that holds the
     * adapter direct access to the footer.
     */
    public FooterHolder footerHolder;

    private OnItemClickListener2 itemClickListener;
    private OnDeleteListener deleteListener;

    public MovieVideoCollectionAdapter(Context context, List<MovieVideoCollectionBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        return videos.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the last video: with 4 videos, positions 0-3 are type 0 and
        // position 4 is type 1.
        if(position == videos.size())
            return 1;
        else
            return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  MyHolder){
            ((MyHolder)holder).bind(position);
        }
    }

    @Override
    public void onClick(View view) {
        if(recyclerView != null && itemClickListener != null){
            // This adapter position equals the video index, since no row comes before the videos.
            int position = recyclerView.getChildAdapterPosition(view);
            itemClickListener.onItemClick(recyclerView,view,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(context).inflate(R.layout.item_movie_video_collection_layout,parent,false);
            // Only item rows get this listener, so taps on the footer never reach onClick.
            v.setOnClickListener(this);
            return new MyHolder(v);
        }else{
            View v = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load,parent,false);
            footerHolder = new FooterHolder(v);
            return  footerHolder;
        }
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView dateView;
        private TextView deleteView;
        private ImageView posterView;

        public MyHolder(View view) {
            super(view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            titleView = (TextView) view.findViewById(R.id.tv_title_collection_video);
            dateView = (TextView) view.findViewById(R.id.tv_date_collection_video);
            deleteView = (TextView) view.findViewById(R.id.tv_delete_collection_video);
            posterView = (ImageView) view.findViewById(R.id.iv_poster_collection_video);
        }

        public void bind(int pos) {
            titleView.setText(videos.get(pos).getObject().getTitle());
            ImageLoader.getInstance().loadCenterCrop(context,videos.get(pos).getObject().getCoverPicture(),posterView, R.drawable.icon_video_poster);
            dateView.setText("收藏时间："+videos.get(pos).getCreateTime());
            // The lambda captures pos, so a tap reports the index this row had at its last bind.
            deleteView.setOnClickListener((view) ->{
                deleteListener.onDelete(pos);

            });
        }
    }

    public void removeItem(int position) {
        videos.remove(position);
        // The full refresh after the removal notice rebinds every visible row, so each delete
        // label's captured index shifts to match the shortened list.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
