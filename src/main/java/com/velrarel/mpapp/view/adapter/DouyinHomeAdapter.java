/*
 * Shows a list of active-info entries, each as a round cover image above its title in Chinese
 * title marks, and reports taps on a row to an OnDouyinClickListener by position. Rows are
 * inflated into the parent once and then recycled through a holder kept in the view tag. The
 * constructor replaces the field's initial empty list with the caller's list, held by reference.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抖音首页
 */

public class DouyinHomeAdapter extends BaseAdapter {
    private Context context;
    private OnDouyinClickListener listener;
    /**
     * The initial ArrayList is always replaced by the constructor argument.
     */
    private List<DouyinActiveInfoBean> douyinList = new ArrayList<>();

    public DouyinHomeAdapter(Context context, List<DouyinActiveInfoBean> douyinList, OnDouyinClickListener listener) {
        this.context = context;
        this.douyinList = douyinList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return douyinList.size();
    }

    @Override
    public Object getItem(int position) {
        return douyinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DouyinViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_douyin_home, parent, false);
            holder = new DouyinViewHolder();
            holder.posterView = (ImageView) convertView.findViewById(R.id.iv_poster_douyin_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_name_douyin_item);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.ll_douyin_item);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (DouyinViewHolder) convertView.getTag();
        }
        // Loads the cover through ImageLoader.loadCircle, passing icon_tuijian as its drawable
        // argument.
        ImageLoader.getInstance().loadCircle(context, douyinList.get(position).getCoverPicture(), holder.posterView, R.drawable.icon_tuijian);
        // The name is wrapped in title marks, so a name X shows as 《X》; a null name becomes 《null》
        // through string concatenation.
        holder.titleView.setText("《" + douyinList.get(position).getName() + "》");
        // Set again on every call so a recycled row reports its current position; the listener
        // given to the constructor must be non-null when a row is tapped.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    class DouyinViewHolder {
        LinearLayout containerView;
        ImageView posterView;
        TextView titleView;
    }

    public interface OnDouyinClickListener {
        void onItemClick(int position);
    }
}
