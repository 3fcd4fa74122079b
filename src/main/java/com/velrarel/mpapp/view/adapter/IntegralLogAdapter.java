/*
 * Shows a log of point changes, one row per UserAssetLogBean with its time, remark and signed
 * score, plus the same avatar on every row. The list is held by reference and grows through
 * appendData, which refreshes the view, or addData, which does not; clear empties it without
 * refreshing. Rows are inflated once and recycled through a holder kept in the view tag.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 获得积分的列表数据
 */

public class IntegralLogAdapter extends BaseAdapter {
    private Context context;
    private String avatarUrl;
    private List<UserAssetLogBean> logList;
    private LayoutInflater inflater;

    public IntegralLogAdapter(Context context, List<UserAssetLogBean> logList, String avatarUrl) {
        this.context = context;
        this.logList = logList;
        this.avatarUrl = avatarUrl;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inserting at index size() is the same as appending at the end; this variant calls
     * notifyDataSetChanged so the list view redraws at once.
     */
    public void appendData(List<UserAssetLogBean> logList) {
        this.logList.addAll(this.logList.size(), logList);
        notifyDataSetChanged();
    }

    /**
     * Appends like appendData but does not notify, so the caller must call notifyDataSetChanged
     * before the new rows appear.
     */
    public void addData(List<UserAssetLogBean> logList) {
        this.logList.addAll(logList);
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public Object getItem(int position) {
        return logList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_all_layout, null, false);
            holder = new IntegralViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_poster_item_integral_all_layout);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_data_item_integral_all_layout);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_content_item_integral_all_layout);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_integral_item_integral_all_layout);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }
        // When avatarUrl is null the avatar view is never given an image by this adapter.
        if (avatarUrl != null) {
            Uri avatarUri = Uri.parse(avatarUrl);
            holder.avatarView.setImageURI(avatarUri);
        }
        holder.timeView.setText(logList.get(position).getCreateTime());
        holder.remarkView.setText(logList.get(position).getRemark());
        int score = logList.get(position).getScore();
        // Only positive scores get an explicit plus sign, so 5 shows as "+5积分"; 0 shows as "0积分"
        // and -3 as "-3积分".
        if (score > 0) {
            holder.scoreView.setText("+" + score + "积分");
        } else {
            holder.scoreView.setText(score + "积分");
        }
        return convertView;
    }

    /**
     * Empties the caller's list without notifying; the caller has to refresh the view.
     */
    public void clear() {
        logList.clear();
    }

    public class IntegralViewHolder {
        SimpleDraweeView avatarView;
        TextView timeView;
        TextView remarkView;
        TextView scoreView;
    }
}
