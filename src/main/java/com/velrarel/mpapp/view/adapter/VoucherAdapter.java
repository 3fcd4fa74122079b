/*
 * Lists vouchers with their price, unit, title, name, intro, coupon number and validity dates.
 * Mode 0 is a view mode: a tap on the right area reports onUseClick. Any other mode shows a select
 * icon, and each tap toggles that voucher. Selections are kept as position strings in
 * selectedPositions, in the order they were made, and in selectedIcons, which maps each one to its
 * icon view; each item's select flag is kept in step with them. Every toggle sends the position
 * list to the listener, which must be set before any tap because the handlers call it without a
 * null check.
 */
package com.velrarel.mpapp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.VoucherListBean;
import com.velrarel.mpapp.view.viewutils.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VoucherAdapter extends BaseAdapter {
    private Context context;
    private List<VoucherListBean> items;
    private LayoutInflater inflater;
    /**
     * Holds positions as decimal strings in the order they were selected. removeLastSelection
     * relies on that order to undo the newest one.
     */
    private List<String> selectedPositions = new ArrayList<>();
    /**
     * Maps a position string to the icon view it was last bound to, so a toggle can change that
     * icon directly without a rebind.
     */
    private Map<String, ImageView> selectedIcons = new HashMap<>();
    private OnItemSelectListener listener;
    private int mode;
    /**
     * When false, new selections are refused with a toast; removing a selection still works.
     */
    private boolean selectable = true;

    public VoucherAdapter(Context context, List<VoucherListBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_vouchers, null, false);
            holder = new ViewHolder();
            holder.selectIcon = view.findViewById(R.id.iv_select_my_vouchers);

            // mode is fixed at construction, so the icon's visibility is decided once, when the
            // row is inflated.
            if (mode != 0) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            }
            holder.priceView = view.findViewById(R.id.tv_price_my);
            holder.unitView = view.findViewById(R.id.tv_unit_my);
            holder.titleView = view.findViewById(R.id.tv_title_my);
            holder.rightLayout = view.findViewById(R.id.rl_r_item_vouchers_my);
            holder.useButton = view.findViewById(R.id.tv_to_use_my);
            holder.nameView = view.findViewById(R.id.tv_name_my);
            holder.introView = view.findViewById(R.id.tv_intro_my);
            holder.limitPriceView = view.findViewById(R.id.tv_limit_price_my);
            holder.couponNoView = view.findViewById(R.id.tv_coupon_num_my);
            holder.termView = view.findViewById(R.id.tv_term_my);
            holder.leftLayout = view.findViewById(R.id.rl_l_item_vouchers_my);
            holder.blankLine = view.findViewById(R.id.v_blank_line);

            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Background and button text are chosen on every bind, from the type of the item at this
        // position.
        int type = items.get(position).getVoucherBean().getType();
        if (type == 1) {
            holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_button_corner_ff9e18_change));
            holder.rightLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_button_vertical_ff9e18_change));
            holder.useButton.setText("立即使用");
        } else {
            holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_button_corner_l_f95151));
            holder.rightLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_button_corner_r_f95151));
            holder.useButton.setText("复制");
        }
        // Only the last row shows the blank spacer line.
        if (position == items.size() - 1) {
            holder.blankLine.setVisibility(View.VISIBLE);
        } else {
            holder.blankLine.setVisibility(View.GONE);
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // The price goes through String.valueOf into a BigDecimal before "#.##" formatting. For
        // example, 20.0 shows "20" and 9.9 shows "9.9". The same text is reused in the limit line
        // below.
        String s = decimalFormat.format(new BigDecimal(String.valueOf(items.get(position).getVoucherBean().getInfo().getPrice())));
        holder.priceView.setText(s);
        holder.unitView.setText(items.get(position).getVoucherBean().getInfo().getUnit());
        holder.titleView.setText(items.get(position).getVoucherBean().getInfo().getTitle());
        holder.nameView.setText(items.get(position).getVoucherBean().getInfo().getName());
        holder.introView.setText(items.get(position).getVoucherBean().getInfo().getIntro());
        holder.limitPriceView.setText("兑换上限" + s + items.get(position).getVoucherBean().getInfo().getUnit());
        holder.couponNoView.setText(items.get(position).getVoucherBean().getCouponNo());
        // Keeps the part of the time string before the first space and turns its dashes into
        // slashes.
        String startDay = items.get(position).getVoucherBean().getStartTime().split(" ")[0].replace("-", "/");
        String endDay = items.get(position).getVoucherBean().getEndTime().split(" ")[0].replace("-", "/");
        holder.termView.setText("有效期：" + startDay + "-" + endDay);

        // Items already flagged as selected are added to the tracking on bind. The position list
        // skips duplicates, while the icon map is pointed at this row's icon view.
        if (items.get(position).isSelect()) {
            if (!selectedPositions.contains(String.valueOf(position))) {
                selectedPositions.add(String.valueOf(position));
            }
            selectedIcons.put(String.valueOf(position), holder.selectIcon);
        }
        // The icon state comes from selectedIcons, not from the item flag alone, so selections
        // made by tapping survive a rebind.
        if (selectedIcons.containsKey(String.valueOf(position))) {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_pay));
        } else {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unselect_pay));
        }
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting clears the icon, both tracking entries and the item flag. Selecting
                // does the reverse, but only while selectable is true.
                if (selectedPositions.contains(String.valueOf(position))) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unselect_pay));
                    String key = String.valueOf(position);
                    selectedIcons.remove(key);
                    selectedPositions.remove(String.valueOf(position));
                    items.get(position).setSelect(false);
                } else {
                    if (selectable) {
                        holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_pay));
                        selectedPositions.add(String.valueOf(position));
                        selectedIcons.put(String.valueOf(position), holder.selectIcon);
                        items.get(position).setSelect(true);
                    } else {
                        ToastUtil.showToast(context, "优惠券数量已达到上限");
                    }
                }
                // Called after every tap, including a refused selection, in which case the list it
                // passes is unchanged.
                listener.onSelectionChanged(selectedPositions);
            }
        });
        // Only mode 0 sets a listener on the right area; in other modes a tap there does nothing
        // from this code.
        if (mode == 0) {
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUseClick(position);
                }
            });
        }

        return view;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the list reference; the caller must call notifyDataSetChanged for the change
     * to show.
     */
    public void setItems(List<VoucherListBean> items) {
        this.items = items;
    }

    public class ViewHolder {
        RelativeLayout rightLayout;
        RelativeLayout leftLayout;
        TextView useButton;
        TextView priceView;
        TextView unitView;
        TextView titleView;
        TextView nameView;
        TextView introView;
        TextView limitPriceView;
        TextView couponNoView;
        TextView termView;
        ImageView selectIcon;
        View blankLine;
    }

    /**
     * Undoes the newest selection: it resets that icon, drops the map entry, clears the item flag,
     * removes the position and reports the new list to the listener. It needs at least one
     * selection; with none, get(-1) throws, and requireNonNull throws if no icon was recorded for
     * that position.
     */
    public void removeLastSelection() {
        String seat = this.selectedPositions.get(this.selectedPositions.size() - 1);
        Objects.requireNonNull(this.selectedIcons.get(seat)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unselect_pay));
        this.selectedIcons.remove(seat);
        this.items.get(Integer.parseInt(seat)).setSelect(false);
        this.selectedPositions.remove(this.selectedPositions.size() - 1);
        this.listener.onSelectionChanged(selectedPositions);
    }

    public interface OnItemSelectListener {
        void onSelectionChanged(List<String> selectIndices);

        void onUseClick(int position);
    }
}
