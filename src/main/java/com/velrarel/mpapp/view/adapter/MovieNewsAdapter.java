/*
 * Lists MovieVideoBean entries in a RecyclerView with one row type and one row per entry. Every
 * row view shares the adapter as its click listener. onClick turns the tapped view into a position
 * through the attached RecyclerView, then passes that position to OnItemClickListener2.
 * VideoHolder.bind reads directly from the videos list, which is the same list object passed to
 * the constructor. Changes made by the caller or by incrementCounts therefore show up on the next
 * bind.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 电影资讯
 */
public class MovieNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; getItemCount and bind read it live, so it must not be null.
     */
    private List<MovieVideoBean> videos;
    private OnItemClickListener2 clickListener;
    private Context context;
    private RecyclerView recyclerView;
    public FooterHolder footerHolder;

    public MovieNewsAdapter(Context context, List<MovieVideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates VideoHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((VideoHolder) holder).bind(position);

    }

    @Override
    public void onClick(View view) {
        // The click is dropped when detached or when no listener is set; only the position is
        // reported, not the view or bean.
        if (recyclerView != null) {
            if (clickListener != null) {
                int position = recyclerView.getChildAdapterPosition(view);
                clickListener.onVideoItemClick(position);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(context).inflate(R.layout.item_movie_video_layout, parent, false);
            v.setOnClickListener(this);
            return new VideoHolder(v);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adds one read and commentNum comments to the entry, then rebinds every row. For example,
     * read 10 and comments 3 with commentNum 2 become 11 and 5.
     */
    public void incrementCounts(int position, int commentNum) {
        videos.get(position).setReadNum(videos.get(position).getReadNum() + 1);
        videos.get(position).setCommentNum(videos.get(position).getCommentNum() + commentNum);
        notifyDataSetChanged();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView posterView;
        private TextView titleView;
        private TextView timeView;
        private TextView scoreView;
        private TextView commentView;
        private TextView readView;

        /**
         * autoSize runs before the lookups. The casts require these IDs in item_movie_video_layout
         * to be TextViews and an ImageView.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ll_movie_video_title_item_layout);
            timeView = (TextView) itemView.findViewById(R.id.ll_movie_video_time_item_layout);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score_content_video);
            commentView = (TextView) itemView.findViewById(R.id.ll_movie_video_comment_item_layout);
            readView = (TextView) itemView.findViewById(R.id.ll_movie_video_read_item_layout);
            posterView = (ImageView) itemView.findViewById(R.id.iv_movie_video_poster_item_layout);
        }

        /**
         * Reads each field from videos by index at bind time, so it shows the list's current
         * values.
         */
        @SuppressLint("SetTextI18n")
        public void bind(int position) {
            titleView.setText(videos.get(position).getTitle());
            ImageLoader.getInstance().loadCenterCrop(context,
                    videos.get(position).getCoverPicture(), posterView, R.drawable.icon_video_poster);
            commentView.setText(String.valueOf(videos.get(position).getCommentNum()));
            readView.setText(String.valueOf(videos.get(position).getReadNum()));
            timeView.setText(videos.get(position).getCreateTimeStr());
            //积分
            int sharePoints = videos.get(position).getShareScore();
            int readPoints = videos.get(position).getReadScore();
            // The text is chosen by which points are non-zero. Both non-zero give the combined
            // share and watch text; share 5 with read 0 gives only the share part; both zero give
            // the fixed fallback text.
            if (sharePoints!=0&&readPoints!=0){
                scoreView.setText("转发+"+sharePoints+"积分 观看+"+readPoints+"积分");
            }else if (sharePoints!=0){
                scoreView.setText("转发+"+sharePoints+"积分");
            }else if (readPoints!=0){
                scoreView.setText("观看+"+readPoints+"积分");
            }else {
                scoreView.setText("精彩预告");
            }
        }
    }

    public interface OnItemClickListener2 {
        void onVideoItemClick(int position);
    }


    /**
     * Always 0, matching the single layout that onCreateViewHolder inflates whatever viewType it
     * receives.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
