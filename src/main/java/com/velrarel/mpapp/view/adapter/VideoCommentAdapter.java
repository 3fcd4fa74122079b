/*
 * Shows a list of comments followed by one footer row for load state, and every comment row uses
 * the adapter itself as its click listener. Clicks are mapped to positions through the
 * RecyclerView captured in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView.
 * They are then passed to an OnItemClickListener2 only for comment rows. The comment list is the
 * caller's own list, changed in place by addComments and clearComments without a notify, so the
 * caller must trigger the refresh. updateCommentStats copies two counters into an existing row and
 * redraws everything.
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

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<NewsCommentsBean> comments;
    /**
     * The latest footer holder, replaced each time a footer view is created; it is public so
     * callers can change its load state.
     */
    public FooterHolder footerHolder;
    private RecyclerView recyclerView;
    /**
     * Read only when a footer view is created, so setFooterEnd affects only footers inflated
     * afterwards.
     */
    private boolean footerEnd;
    private OnItemClickListener2 itemClickListener;


    public VideoCommentAdapter(Context context, List<NewsCommentsBean> comments) {
        this.context = context;
        this.comments = comments;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer; with 3 comments the count is 4 and position 3 is the
        // footer, and an empty list still yields one footer row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer and type 1 is a comment; onCreateViewHolder depends on these
        // values.
        if (position == comments.size()) {
            return 2;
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
        // Footer holders get no per-position binding here.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).bind(position);
        }

    }

    @Override
    public void onClick(View view) {
        // Needs both an attached RecyclerView and a registered listener; otherwise the tap is
        // dropped.
        if (recyclerView != null && itemClickListener != null) {
            // getChildAdapterPosition maps the tapped row view back to its adapter index.
            int position = recyclerView.getChildAdapterPosition(view);
            // 判断位置是否正常
            if (comments.size()>0&&position < comments.size()) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_waitmovie_commment_layout, parent, false);

            // Only comment views get this click listener; the footer view does not.
            view.setOnClickListener(this);
            return new MyHolder(view);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_rv_footer_load, parent, false);
            footerHolder = new FooterHolder(layout);
            // Applies the end state to the new footer if setFooterEnd(true) was called earlier.
            if (footerEnd) {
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

    public class MyHolder extends RecyclerView.ViewHolder {


        private SimpleDraweeView avatar;
        private TextView nickname;
        private TextView commentIntegral;
        private TextView otherIntegral;
        private TextView content;
        private TextView likeCount;
        private TextView commentCount;
        private TextView createTime;

        public MyHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize scales the inflated row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            avatar = itemView.findViewById(R.id.iv_header_item_comment_layout);
            nickname = itemView.findViewById(R.id.tv_name_item_comment_layout);
            commentIntegral = itemView.findViewById(R.id.tv_commentintegral_item_comment_layout);
            otherIntegral = itemView.findViewById(R.id.tv_otherintegral_item_comment_layout);
            content = itemView.findViewById(R.id.tv_comment_content_item_comment_layout);
            likeCount = itemView.findViewById(R.id.tv_comment_like_item_comment_layout);
            commentCount = itemView.findViewById(R.id.tv_comment_msg_item_comment_layout);
            createTime = itemView.findViewById(R.id.tv_date_item_comment_layout);

        }

        public void bind(int position) {

            // Without a user, the avatar is cleared and the fallback name is shown.
            if (comments.get(position).getUser() != null) {

                String nurl = comments.get(position).getUser().getHeadimg();
                if (nurl != null) {
                    Uri uri = Uri.parse(nurl);
                    avatar.setImageURI(uri);
                }

                String name = comments.get(position).getUser().getNickName();
                // An empty or null nickname falls back to the same default name used when there is
                // no user.
                if (TextUtils.isEmpty(name)) {
                    nickname.setText("免票网用户");
                } else {
                    nickname.setText(name);
                }
            } else {
                avatar.setImageURI((Uri) null);
                nickname.setText("免票网用户");
            }

            content.setText(comments.get(position).getContent());



            // Counts go through String.valueOf because setText with a bare int would be read as a
            // string resource id.
            likeCount.setText(String.valueOf(comments.get(position).getLikeNum()));
            commentCount.setText(String.valueOf(comments.get(position).getCommentNum()));
            createTime.setText(comments.get(position).getCreateTime());

        }
    }

    public void setFooterEnd( boolean b) {
        footerEnd = b;
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    /**
     * Copies only the comment and like counts from the given bean into the stored bean at
     * position, keeping its other fields; position must be a valid index in comments.
     */
    public void updateCommentStats(int position, NewsCommentsBean newsCommentsBean1) {

        comments.get(position).setCommentNum(newsCommentsBean1.getCommentNum());
        comments.get(position).setLikeNum(newsCommentsBean1.getLikeNum());
        // notifyDataSetChanged redraws every row, including the footer.
        notifyDataSetChanged();

    }

    public void addComments(List<NewsCommentsBean> newsCommentsBeans) {

        // Appends to the caller's list without a notify call, so the new rows appear only after
        // the caller refreshes the adapter.
        comments.addAll(newsCommentsBeans);
    }

    public void clearComments() {
        // Empties the list in place; until the adapter is notified, the RecyclerView still works
        // from the old count.
        comments.clear();
    }
}
