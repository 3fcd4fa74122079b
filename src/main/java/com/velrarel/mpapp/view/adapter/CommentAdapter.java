/*
 * Lists comments, each row pairing the comment's date and text with the cover picture and title of
 * the item it was left on. The nickname and avatar URL are given once to the constructor and shown
 * on every row, while all other fields come from each NewsCommentBean and its service data. Rows
 * follow the holder-in-tag recycling pattern: a view is inflated only when none is passed in.
 * clear empties the caller's list, since it is held by reference, without refreshing the view.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 评论列表
 */

public class CommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same nickname for every row; it is not read from the comment beans.
     */
    private String nickname;
    private String avatarUrl;
    private List<NewsCommentBean> commentList;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<NewsCommentBean> commentList, String nickname, String avatarUrl) {
        this.context = context;
        this.commentList = commentList;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Removes the entries from the caller's own list; the caller has to call notifyDataSetChanged
     * for the list view to update.
     */
    public void clear() {
        commentList.clear();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_layout, null, false);
            holder = new CommentViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_news_feader_comment_layout);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.iv_news_nickname_comment_layout);
            holder.dateView = (TextView) convertView.findViewById(R.id.iv_news_date_comment_layout);
            holder.commentsView = (TextView) convertView.findViewById(R.id.iv_news_comments_comment_layout);
            holder.posterView = (ImageView) convertView.findViewById(R.id.iv_news_poster_comment_layout);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_news_content_comment_layout);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // When avatarUrl is null the avatar view is never given an image by this adapter.
        if (avatarUrl != null) {
            Uri avatarUri = Uri.parse(avatarUrl);
            if (avatarUri != null) {
                holder.avatarView.setImageURI(avatarUri);
            }
        }
        holder.nicknameView.setText(nickname);
        String createTime = commentList.get(position).getCreateTime();
        holder.dateView.setText(createTime);
        holder.commentsView.setText(commentList.get(position).getContent());

        // Cover picture and title both come from getServiceData, so every comment needs non-null
        // service data; icon_my_comment is passed to ImageLoader along with the URL and target
        // view.
        String posterUrl = commentList.get(position).getServiceData().getCoverPicture();
        ImageLoader.getInstance().loadCenterCrop(context, posterUrl, holder.posterView, R.drawable.icon_my_comment);
        holder.contentView.setText(commentList.get(position).getServiceData().getTitle());
        return convertView;
    }

    public class CommentViewHolder {
        SimpleDraweeView avatarView;
        TextView nicknameView;
        TextView dateView;
        TextView commentsView;
        ImageView posterView;
        TextView contentView;
    }
}
