/*
 * Shows a list of date strings in single-line rows, run through DateFormatUtils.formatDate before
 * display, and marks one row as selected. The selected index lives in one field, and convert
 * compares each row's adapter position against it when the row is bound.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.DateFormatUtils;

import java.util.List;

public class DateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected. The setter only stores the index, so old
     * and new rows change look only when the caller has them rebound.
     */
    private int selectedPosition = 0;
    private Context context;

    public void setSelectedPosition(int num) {
        selectedPosition = num;
    }

    public DateAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_date_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String date = DateFormatUtils.formatDate(item);
        TextView dateText = helper.getView(R.id.tv_date);
        View dateview = helper.getView(R.id.v_date);
        dateText.setText(date);
        // the selected date is drawn larger, bold and underlined
        if (helper.getAdapterPosition() == selectedPosition) {
            dateText.setTextColor(context.getResources().getColor(R.color.color_ed6e6e));
            // The plain setTextSize(float) call uses sp units, so the selected row is 28sp and the
            // others are 26sp.
            dateText.setTextSize(28);
            dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dateview.setVisibility(View.VISIBLE);
        } else {
            dateText.setTextColor(context.getResources().getColor(R.color.color_666666));
            dateText.setTextSize(26);
            dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the underline's space in the layout, so row height
            // stays the same whichever row is selected.
            dateview.setVisibility(View.INVISIBLE);
        }
    }
}
