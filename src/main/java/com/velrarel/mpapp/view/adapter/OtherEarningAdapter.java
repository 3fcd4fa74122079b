/*
 * Shows a ranked earnings list built from DouyinEarningBean items. Each row has a rank badge, an
 * avatar, a nickname and one sentence with the like count and total earnings. getView inflates a
 * row only when no recycled view is passed in, keeps its child views in a ViewHolder stored as the
 * view's tag, and rebinds every field on each call. Rank styling depends only on the row position,
 * not on any value in the item.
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
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OtherEarningAdapter extends BaseAdapter {
    private Context context;
    private List<DouyinEarningBean> items;
    private LayoutInflater inflater;

    public OtherEarningAdapter(Context context, List<DouyinEarningBean> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null){
            view = inflater.inflate(R.layout.item_other_earning,null,false);
            holder = new ViewHolder();
            holder.avatarView = view.findViewById(R.id.iv_head_item_other_earning);
            holder.nameView = view.findViewById(R.id.tv_user_name_item_other_earning);
            holder.contentView = view.findViewById(R.id.tv_content_item_other_earning);
            holder.rankView = view.findViewById(R.id.tv_list_label);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Position 0 gets the first badge and colour, position 1 the second, and every later
        // position shares the third style. For example, positions 2 and 9 look the same and differ
        // only in their number.
        if (position == 0){
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_one));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_F97B15));
        }else if (position == 1){
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_two));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_8A8989));
        }else {
            holder.rankView.setBackground(context.getResources().getDrawable(R.drawable.icon_list_three));
            holder.rankView.setTextColor(context.getResources().getColor(R.color.color_B26539));
        }
        // The shown rank is one-based, so position 0 reads "1" and position 4 reads "5".
        holder.rankView.setText(String.valueOf(position + 1));
        // The avatar is set only when both the user object and its head image URL are non-null.
        // The nickname falls back to fixed text only when the whole user object is null.
        if (items.get(position).getUserBo()!=null){
            String url = items.get(position).getUserBo().getHeadimg();
            if (url != null) {
                Uri uri = Uri.parse(url);
                holder.avatarView.setImageURI(uri);
            }
            holder.nameView.setText(items.get(position).getUserBo().getNickName());
        }else {
            holder.nameView.setText("免票网会员");
        }

        // The like count and the total earnings are joined into one sentence exactly as Java turns
        // those getter results into text, with no number formatting.
        holder.contentView.setText("已累计获得" + items.get(position).getLikeNum() + "个赞，累计收益" +
                items.get(position).getTotalEarning() + "元。");

        return view;
    }

   public class ViewHolder{
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView contentView;
        TextView rankView;
    }
}
