/*
 * Lists messages with their title, content and time, all sharing the avatar passed to the
 * constructor. Each row's hint view is shown only when the message's link URL has a specific
 * two-part form and is hidden in every other case. Rows are inflated once and recycled through a
 * holder kept in the view tag, so every branch sets the hint's visibility explicitly.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MessageBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 消息列表
 */

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private String avatarUrl;
    private List<MessageBean> messageList;
    private LayoutInflater inflater;

    public MessageAdapter(Context context, List<MessageBean> messageList, String avatarUrl) {
        this.context = context;
        this.messageList = messageList;
        this.avatarUrl = avatarUrl;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_layout, null, false);
            holder = new MessageViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_header_message_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_message_layout);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content_message_layout);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time_message_layout);
            holder.hintView = (TextView) convertView.findViewById(R.id.tv_content_hint_layout);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty is true for both null and "", so neither of those sets an avatar
        // image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Uri avatarUri = Uri.parse(avatarUrl);
            holder.avatarView.setImageURI(avatarUri);
        }
        holder.titleView.setText(messageList.get(position).getTitle());
        holder.contentView.setText(messageList.get(position).getContent());
        holder.timeView.setText(messageList.get(position).getCreateTime());

        String linkUrl = messageList.get(position).getLinkUrl();
        // The link is split on "/" and the hint is shown only when there are exactly two segments
        // and the first is "watchFilmGroupInfo"; for example "watchFilmGroupInfo/12" shows it,
        // "a/b/c" hides it, and "watchFilmGroupInfo/" hides it because split drops the trailing
        // empty segment, leaving one part.
        if (!TextUtils.isEmpty(linkUrl)) {
            String[] urls = linkUrl.split("/");
            if (urls.length == 2) {
                if ("watchFilmGroupInfo".equals(urls[0])) {
                    holder.hintView.setVisibility(View.VISIBLE);
                } else {
                    holder.hintView.setVisibility(View.GONE);
                }
            } else {
                holder.hintView.setVisibility(View.GONE);
            }
        } else {
            holder.hintView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class MessageViewHolder {
        SimpleDraweeView avatarView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView hintView;
    }
}
