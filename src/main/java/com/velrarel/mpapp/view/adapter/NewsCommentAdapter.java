/*
 * Shows a news item's comments in a RecyclerView as one header row, then one row per comment, then
 * a load footer. Adapter positions are shifted by one for the header, so position p binds comments
 * index p - 1, and the footer sits at comments.size() + 1. The adapter keeps its RecyclerView from
 * attach to detach. Its shared click handler uses it to turn a tapped row back into a comment
 * index for OnItemClickListener2. The comment list is shared with the caller and is changed in
 * place by addComments, clearComments and updateCounts.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 评论列表adapter
 */
public class NewsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<NewsCommentsBean> comments;
    /**
     * Set through setHeaderView and wrapped as it is when the header row is created, so it has to
     * be set before the list first lays out.
     */
    private View headerView;
    /**
     * The most recent header and footer holders RecyclerView asked for, public so callers can
     * reach them; each is replaced whenever a new one is created.
     */
    public HeadHolder headHolder;
    public FooterHolder footerHolder;
    private OnItemClickListener2 clickListener;       //RecyclerView单击事件监听器
    private RecyclerView recyclerView;
    /**
     * Read only in onCreateViewHolder, so setLoadEnd affects a footer created afterwards, not one
     * that already exists.
     */
    private boolean loadEnd;

    public NewsCommentAdapter(Context context, List<NewsCommentsBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // One header plus one footer around the comments: 3 comments give 5 rows, and an empty
        // list still gives 2.
        return comments.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are 0 for the header, 2 for the footer at the last position and 1 for every
        // comment row between them. With 3 comments, position 4 is the footer and positions 1 to 3
        // are comments.
        if (position == 0) {
            return 0;
        } else if (position == comments.size() + 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can map a tapped view back to its adapter position; it is cleared on
        // detach, and onClick does nothing while it is null.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not bound here; a comment row at adapter position p binds
        // comments index p - 1.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position - 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (recyclerView != null && clickListener != null) {
            // Subtracting 1 removes the header offset so the listener receives a comments index,
            // e.g. tapping adapter position 2 reports index 1.
            int position = recyclerView.getChildAdapterPosition(v) - 1;
            if (comments.size() > 0 && position < comments.size()) {
                clickListener.onItemClick(recyclerView, v, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            headHolder = new HeadHolder(headerView);
            return headHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_waitmovie_commment_layout, parent, false);
            // Only comment rows get this adapter as click listener, so onClick runs only for
            // comment rows.
            view.setOnClickListener(this);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(view);
            // A footer created after setLoadEnd(true) starts in the END state.
            if (loadEnd) {
                footerHolder.setLoadState(LoadState.END);
            }
            return footerHolder;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setLoadEnd(boolean isLoadEnd) {
        loadEnd = isLoadEnd;
    }

    public void setOnItemClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatarView;
        private TextView nameView;
        private TextView commentIntegralView;
        private TextView otherIntegralView;
        private TextView contentView;
        private TextView likeView;
        private TextView commentCountView;
        private TextView dateView;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            avatarView = itemView.findViewById(R.id.iv_header_item_comment_layout);
            nameView = itemView.findViewById(R.id.tv_name_item_comment_layout);
            commentIntegralView = itemView.findViewById(R.id.tv_commentintegral_item_comment_layout);
            otherIntegralView = itemView.findViewById(R.id.tv_otherintegral_item_comment_layout);
            contentView = itemView.findViewById(R.id.tv_comment_content_item_comment_layout);
            likeView = itemView.findViewById(R.id.tv_comment_like_item_comment_layout);
            commentCountView = itemView.findViewById(R.id.tv_comment_msg_item_comment_layout);
            dateView = itemView.findViewById(R.id.tv_date_item_comment_layout);
        }

        /**
         * position is already a comments index, shifted past the header by onBindViewHolder.
         */
        public void bind(int position) {
            // Avatar and name are cleared first and only set when the comment has a user. A null head
            // image URL leaves the avatar empty, and an empty nickname shows the fallback name.
            avatarView.setImageURI((Uri) null);
            nameView.setText("");
            if (null != comments.get(position).getUser()) {
                String avatarUrl = comments.get(position).getUser().getHeadimg();
                if (null != avatarUrl) {
                    Uri uri = Uri.parse(avatarUrl);
                    avatarView.setImageURI(uri);
                }
                String userName = comments.get(position).getUser().getNickName();
                if (TextUtils.isEmpty(userName)) {
                    nameView.setText("示例站用户");
                } else {
                    nameView.setText(userName);
                }
            }
            contentView.setText(comments.get(position).getContent());
            // Counts are turned into strings first, since TextView.setText(int) would treat the
            // number as a string resource id.
            likeView.setText(String.valueOf(comments.get(position).getLikeNum()));
            commentCountView.setText(String.valueOf(comments.get(position).getCommentNum()));
            dateView.setText(comments.get(position).getCreateTime());
        }
    }

    /**
     * 更新点赞和评论数
     */
    public void updateCounts(int position, NewsCommentsBean commentsBean) {
        // position is a comments index, not an adapter position. Only the comment and like counts
        // are copied from commentsBean, then every row is redrawn.
        comments.get(position).setCommentNum(commentsBean.getCommentNum());
        comments.get(position).setLikeNum(commentsBean.getLikeNum());
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener2 {
        /**
         * position is the comments index of the tapped row, with the header offset already
         * removed.
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public void addComments(List<NewsCommentsBean> newsCommentsBeans) {
        // Appends to the shared list without notifying the adapter, so the caller must notify
        // before the new rows appear.
        comments.addAll(newsCommentsBeans);
    }

    public void clearComments() {
        // Empties the shared list without notifying; only the header and footer remain once the
        // adapter is refreshed.
        comments.clear();
    }
}
