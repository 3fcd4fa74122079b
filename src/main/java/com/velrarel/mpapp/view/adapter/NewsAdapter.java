/*
 * Drives a RecyclerView of news items framed by three extra rows. A caller-supplied head view sits
 * at position 0, a caller-supplied bottom view comes right after the last item, and a footer row
 * ends the list. Adapter positions therefore run one ahead of list indexes, so binding and click
 * handling subtract 1 before touching the news list. getItemViewType yields only head, one-picture
 * news, bottom head and footer, so news rows are built as MyHolder1. Item rows share this adapter
 * as their click listener.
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
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_NEWS_ONE_PIC = 1;

    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_HEAD = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_PLACEHOLDER = 5;
    public static final int TYPE_BOTTOM_HEAD = 6;

    private Context context;
    /**
     * Held by reference: addNews appends to this same list, which is the one the caller passed in.
     */
    private List<MovieNewsBean> news;
    private RecyclerView recyclerView;
    public FooterHolder footerHolder;
    public HeadHolder headHolder;
    /**
     * Both head holders wrap views supplied through setHeadView and setBottomView; the bottom row
     * reuses the HeadHolder type.
     */
    public HeadHolder bottomHolder;
    private View headView;
    private View bottomView;

    /**
     * Read only when a footer holder is created, so a later change affects the next footer built,
     * not one already on screen.
     */
    private boolean showEnd;

    private OnNewsClickListener clickListener;

    public NewsAdapter(Context context, List<MovieNewsBean> news) {
        this.context = context;
        this.news = news;
    }

    // three extra rows: head, bottom head and footer
    @Override
    public int getItemCount() {
        // With 3 news items there are 6 rows: position 0 is the head, 1-3 show news indexes 0-2, 4
        // is the bottom head and 5 is the footer.
        return news.size()+3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            try {
                // With an empty list, position 1 is the bottom head and position 2 the footer, so
                // no news row is requested.
                if(position == news.size()+1){
                    return TYPE_BOTTOM_HEAD;
                }else if(position == news.size()+2){
                    return TYPE_FOOTER;
                }else if (position - 1 < news.size()) {
                    return TYPE_NEWS_ONE_PIC;
                }
            } catch (Exception e) {
                return TYPE_FOOTER;
            }
            // Positions past the footer, and any exception in the checks above, fall back to the
            // footer type.
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the news holders are bound, each with position - 1 so that the head row is skipped.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position - 1);
        } else if (holder instanceof MyHolder1) {
            ((MyHolder1) holder).bind(position - 1);
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(position - 1);
        }
    }

    @Override
    public void onClick(View view) {
        if (recyclerView != null && clickListener != null) {

            int position = recyclerView.getChildAdapterPosition(view);
            // Subtracts 1 so the listener receives the news index rather than the adapter row. If
            // the view is no longer in the list, getChildAdapterPosition yields
            // RecyclerView.NO_POSITION (-1), so the reported index becomes -2.
            clickListener.onNewsClick(recyclerView, view, position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NEWS) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_movie_news_layout, parent, false);
            view.setOnClickListener(this);
            return new MyHolder(view);
        }else if(viewType == TYPE_FOOTER){
            LogUtils.log("=====FOOT=========");
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(view);
            if(showEnd)footerHolder.setLoadState(LoadState.END);
            return footerHolder;
        } else if(viewType == TYPE_NEWS_ONE_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_movie_news_layout_one, parent, false);
            view.setOnClickListener(this);
            return new MyHolder1(view);
        }else if(viewType == TYPE_VIDEO){
            View view = LayoutInflater.from(context).inflate(R.layout.item_movie_video_layout, parent, false);
            view.setOnClickListener(this);
            return new VideoHolder(view);
        }else if (viewType == TYPE_HEAD){
            // Wraps whatever view setHeadView last stored, so that view must be set before the
            // list first lays out position 0.
            headHolder = new HeadHolder(headView);
            return headHolder;
        }else if(viewType == TYPE_BOTTOM_HEAD){
            // The same holds for the bottom row: setBottomView must run before the row after the
            // last news item is first created.
            bottomHolder = new HeadHolder(bottomView);
            return bottomHolder;
        }
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    public void setHeadView(View v){
        headView = v;
    }
    public void setBottomView(View v){
        bottomView = v;
    }
    public void setOnNewsClickListener(OnNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * Appends without notifying the RecyclerView, so the new rows appear only after a later notify
     * call.
     */
    public void addNews(List<MovieNewsBean> news){
        this.news.addAll(news);
    }

    /**
     * position is a news index, as delivered by onNewsClick. The read count always rises by one
     * and the comment count by n, then every row is rebound.
     */
    public void updateStats(int position, int n){
        news.get(position).setReadNum(news.get(position).getReadNum()+1);
        news.get(position).setCommentNum(news.get(position).getCommentNum()+n);
        notifyDataSetChanged();
    }

    /**
     * Looks up a title, time, score, comment and read view plus three poster views from the
     * multi-picture news layout.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView scoreView;
        private TextView commentView;
        private TextView readView;
        private ImageView posterView1;
        private ImageView posterView2;
        private ImageView posterView3;


        public MyHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            titleView = (TextView) view.findViewById(R.id.ll_movie_news_title_item_layout);
            timeView = (TextView) view.findViewById(R.id.ll_movie_news_time_item_layout);
            scoreView = (TextView) view.findViewById(R.id.tv_score_content_news);
            commentView = (TextView) view.findViewById(R.id.ll_movie_news_comment_item_layout);
            readView = (TextView) view.findViewById(R.id.ll_movie_news_read_item_layout);
            posterView1 = (ImageView) view.findViewById(R.id.iv_movie_news_poster_item_layout1);
            posterView2 = (ImageView) view.findViewById(R.id.iv_movie_news_poster_item_layout2);
            posterView3 = (ImageView) view.findViewById(R.id.iv_movie_news_poster_item_layout3);

        }

        public void bind(int pos) {

        }
    }

    public class MyHolder1 extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView scoreView;
        private TextView commentView;
        private TextView readView;
        private ImageView posterView;


        public MyHolder1(View view) {
            super(view);
            AutoUtils.autoSize(view);
            titleView = (TextView) view.findViewById(R.id.ll_movie_news_title_item_layout_one);
            timeView = (TextView) view.findViewById(R.id.ll_movie_news_time_item_layout_one);
            scoreView = (TextView) view.findViewById(R.id.tv_score_content_news);
            commentView = (TextView) view.findViewById(R.id.ll_movie_news_comment_item_layout_one);
            readView = (TextView) view.findViewById(R.id.ll_movie_news_read_item_layout_one);
            posterView = (ImageView) view.findViewById(R.id.iv_movie_news_poster_item_layout);

        }

        /**
         * Nonzero share and read scores both show in the label, a single nonzero score shows only
         * its part, and both zero show a fixed label.
         */
        @SuppressLint("SetTextI18n")
        public void bind(int pos) {
            titleView.setText(news.get(pos).getTitle());
            ImageLoader.getInstance().loadCenterCrop(context, news.get(pos).getCoverPicture(), posterView, R.drawable.icon_news_poster);

            commentView.setText(String.valueOf(news.get(pos).getCommentNum()));
            readView.setText(String.valueOf(news.get(pos).getReadNum()));
            timeView.setText(news.get(pos).getCreateTimeStr());

            int shareScore = news.get(pos).getShareScore();
            int readScore = news.get(pos).getReadScore();
            if(shareScore != 0&&readScore != 0){
                scoreView.setText("转发+"+shareScore+"积分"+" 阅读+"+readScore+"积分");
            }else if(shareScore != 0){
                scoreView.setText("转发+"+shareScore+"积分");
            }else if(readScore != 0){
                scoreView.setText("阅读+"+readScore+"积分");
            }else{
                scoreView.setText("精选影讯");
            }



        }
    }

    /**
     * Looks up the same video-row view ids that MovieVideoListAdapter fills in its convert method.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView scoreView;
        private TextView commentView;
        private TextView readView;
        private ImageView posterView;


        public VideoHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            titleView = (TextView) view.findViewById(R.id.ll_movie_video_title_item_layout);
            timeView = (TextView) view.findViewById(R.id.ll_movie_video_time_item_layout);
            scoreView = (TextView) view.findViewById(R.id.tv_score_content_video);
            commentView = (TextView) view.findViewById(R.id.ll_movie_video_comment_item_layout);
            readView = (TextView) view.findViewById(R.id.ll_movie_video_read_item_layout);
            posterView = (ImageView) view.findViewById(R.id.iv_movie_video_poster_item_layout);

        }

        public void bind(int pos) {

        }
    }
}
