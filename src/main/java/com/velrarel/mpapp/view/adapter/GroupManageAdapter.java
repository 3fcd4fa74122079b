/*
 * Fills a grid of group management actions, taking each cell's label from its GroupManageGridBean
 * and its icon from a fixed set of seven drawables chosen by position. The icon order is set by
 * the code and not by the beans, so the list must be ordered to match it. Cells are inflated once
 * and recycled through a holder kept in the view tag. The constructor replaces the initial empty
 * list with the caller's list, held by reference.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.GroupManageGridBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群管理
 */

public class GroupManageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial ArrayList is always replaced by the constructor argument.
     */
    private List<GroupManageGridBean> manageList = new ArrayList<>();

    public GroupManageAdapter(Context context, List<GroupManageGridBean> manageList) {
        this.context = context;
        this.manageList = manageList;
    }

    @Override
    public int getCount() {
        return manageList.size();
    }

    @Override
    public Object getItem(int position) {
        return manageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupManageViewHolder holder;
        if (convertView == null)  {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_manage, parent, false);
            holder = new GroupManageViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon_manage);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_manage);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (GroupManageViewHolder) convertView.getTag();
        }
        holder.nameView.setText(manageList.get(position).getName());
        // Positions 0 to 6 map to fix, copy, export, notify, sign, check and picture icons in that
        // order; for example the fourth bean's cell gets icon_manage_notify. Any position above 6
        // hits the default branch, which leaves the icon view as it was.
        switch (position) {
            case 0:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_fix));
                break;
            case 1:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_copy));
                break;
            case 2:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_export));
                break;
            case 3:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_notify));
                break;
            case 4:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_sign));
                break;
            case 5:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_check));
                break;
            case 6:
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_sh_pic));
                break;
            default:
                break;
        }
        return convertView;
    }

    class GroupManageViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
