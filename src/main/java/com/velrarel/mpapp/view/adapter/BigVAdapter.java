/*
 * Binds a list of earnings-ranking entries to rows of item_other_earning, one row per
 * DouyinBigVBean, in list order. getView inflates a row only when there is no view to recycle,
 * caches its child views in a BigVViewHolder stored as the view's tag, and then rebinds every
 * field from the entry at that position. The rank badge and number come from the position alone,
 * so the caller must pass the list already sorted by rank. The constructor keeps the caller's list
 * by reference.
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
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 大V用户收益排行榜
 */

public class BigVAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next refresh of
     * the list view.
     */
    private List<DouyinBigVBean> bigVList;
    private LayoutInflater inflater;

    public BigVAdapter(Context context, List<DouyinBigVBean> bigVList) {
        this.context = context;
        this.bigVList = bigVList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bigVList.size();
    }

    @Override
    public Object getItem(int position) {
        return bigVList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BigVViewHolder holder;
        // Only a new row is inflated, looked up and sized by AutoUtils; a recycled row reuses the
        // holder from its tag, so each field below is set on every call to replace values left
        // from another position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_other_earning, null, false);
            holder = new BigVViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_head_item_other_earning);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name_item_other_earning);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content_item_other_earning);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_list_label);
            holder.vipIconView = (ImageView) convertView.findViewById(R.id.iv_head_bigv_other_earning);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BigVViewHolder) convertView.getTag();
        }
        // 排名
        if (position == 0) {
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_one));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_F97B15));
        } else if (position == 1) {
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_two));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_8A8989));
        } else {
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_three));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_B26539));
        }
        holder.rankView.setText(String.valueOf(position + 1));
        String headUrl = bigVList.get(position).getHeadUrl();
        // A non-null head URL shows the avatar and hides the fallback icon; a null URL does the
        // reverse. Both branches set both visibilities because a recycled row may carry either
        // state.
        if (headUrl != null) {
            Uri avatarUri = Uri.parse(headUrl);
            holder.avatarView.setImageURI(avatarUri);
            holder.vipIconView.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
        } else {
            holder.vipIconView.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);
        }
        String nickName = bigVList.get(position).getNickName();
        // Only null falls back to the fixed placeholder name; an empty nickname is shown as an
        // empty string.
        if (nickName == null) {
            nickName = "大V用户";
        }
        holder.nameView.setText(nickName);
        // The settle amount arrives as a string and is parsed to double, so "12.5" shows as 12.5
        // and "10" shows as 10.0; a non-numeric string throws NumberFormatException.
        double money = Double.parseDouble(bigVList.get(position).getSettleMoney());
        holder.contentView.setText("已累计获得" + bigVList.get(position).getNum()
                + "个赞，累计收益" + money + "元。");
        return convertView;
    }

    public class BigVViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView contentView;
        TextView rankView;
        ImageView vipIconView;
    }
}
