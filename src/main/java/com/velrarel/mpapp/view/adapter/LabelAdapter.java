/*
 * Shows string labels through BaseQuickAdapter. Each label found in selectedLabels is drawn with
 * white text on the yellow shape; every other label gets gray text on the round gray background.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    /**
     * Matched with equals through contains, so duplicate labels are highlighted together.
     */
    private List<String> selectedLabels = new ArrayList<>();

    public LabelAdapter(int layoutResId, Context context, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Stores the given list reference without notifying, so changes appear only in rows bound
     * afterwards.
     */
    public void setSelectedLabels(List<String> selectedLabels) {
        this.selectedLabels = selectedLabels;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_info_user);
        textView.setText(item);
        if (selectedLabels.contains(item)) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_button_yellow_change));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_999999));
            textView.setBackground(context.getResources().getDrawable(R.drawable.round_gray_f7));
        }
        // Taps on the label text go to BaseQuickAdapter's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.tv_info_user);
    }
}
