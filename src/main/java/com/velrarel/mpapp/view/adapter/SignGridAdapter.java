/*
 * Draws a sign-in grid with one cell per label, each with a reward. The state comes from SignBean:
 * signNum is how many cells are already signed, and isTodaySigned tells whether today is done.
 * Cells before signNum look finished. When today is not signed, the cell at signNum becomes
 * today's cell; it is the one clickable cell, and a tap reports its position and reward through
 * OnSignListener. setSignBean must be called before the grid first draws, because getView reads
 * signBean without a null check, and it does not refresh the grid by itself.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.SignBean;
import com.zhy.autolayout.utils.AutoUtils;

public class SignGridAdapter extends BaseAdapter {
    private Context context;
    private OnSignListener listener;
    private String[] labels;
    /**
     * Read by the same position as labels. Every cell except the one at the last rewards index
     * reads rewards[position], so rewards needs at least as many entries as labels.
     */
    private int[] rewards;
    private SignBean signBean;

    class ViewHolder {
        TextView dateView;
        RelativeLayout layout;
        TextView numView;
        ImageView imageView;
    }

    public interface OnSignListener {
        void onSignClick(int position, int reward);
    }

    public SignGridAdapter(Context context, OnSignListener listener, String[] labels, int[] rewards) {
        this.context = context;
        this.listener = listener;
        this.labels = labels;
        this.rewards = rewards;
    }

    public void setSignBean(SignBean signBean) {
        this.signBean = signBean;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_layout, viewGroup, false);
            holder.dateView = view.findViewById(R.id.tv_date_sign_layout);
            holder.layout = view.findViewById(R.id.rl_sign_layout);
            holder.numView = view.findViewById(R.id.tv_num_sign_layout);
            holder.imageView = view.findViewById(R.id.iv_sign_image);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The cell at the last rewards index shows fixed text instead of its number. Other cells
        // show "+" and the integer; for example, a reward of 5 shows "+5".
        if (position == rewards.length - 1) {
            holder.numView.setText("+0.5\n元");
        } else {
            holder.numView.setText("+" + rewards[position]);
        }
        holder.dateView.setText(labels[position]);

        int signNum = signBean.getSignNum();
        // The listener is cleared first so that a recycled view that was today's cell does not
        // stay clickable. Only the position == signNum branch sets it again.
        holder.layout.setOnClickListener(null);
        // Example with signNum 3: if today is signed, cells 0 to 2 look finished and cells 3 and
        // later look upcoming. If today is not signed, cells 0 to 2 look finished, cell 3 is
        // today's clickable cell, and cells 4 and later look upcoming.
        if (signBean.isTodaySigned()) {
            if (position < signNum) {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sign_back_nor));
                holder.numView.setVisibility(View.GONE);
                holder.dateView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sign_back_sel));
                holder.numView.setVisibility(View.VISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.color_e7ab33));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        } else {
            if (position < signNum) {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sign_back_nor));
                holder.numView.setVisibility(View.GONE);
                holder.dateView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                if (position == signNum) {
                    holder.numView.setVisibility(View.VISIBLE);
                    holder.numView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sign_today));
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // This passes the raw int from rewards even for the last cell,
                                // whose label shows fixed text instead.
                                listener.onSignClick(position, rewards[position]);
                            }
                        }
                    });
                    holder.dateView.setTextColor(context.getResources().getColor(R.color.color_666666));
                } else {
                    holder.numView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sign_back_sel));
                    holder.numView.setTextColor(context.getResources().getColor(R.color.color_e7ab33));
                    holder.dateView.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            }
        }

        return view;
    }
}
