/*
 * Shows city names as a list and highlights the entry whose adapter position equals selectedIndex.
 * That entry uses color_dd3f3b, size 26, bold and a visible divider. All other entries use
 * color_666666, size 25, normal weight and an invisible divider that still keeps its space.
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

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;
    /**
     * Defaults to 0, so the first city is highlighted until another index is set.
     */
    private int selectedIndex = 0;

    public CityAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_city_text,data);
        this.context = context;
    }

    /**
     * Only the index is stored; rows already on screen keep their look until rebound. Callers
     * refresh the adapter after calling this, for example with notifyDataSetChanged, for the new
     * highlight to show.
     */
    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv_city_name = (TextView) helper.getView(R.id.tv_city);
        View v_city_name_divider = helper.getView(R.id.v_city);

        tv_city_name.setText(item);
        // Each branch sets color, size, typeface and divider because a recycled row may arrive
        // styled as the other state.
        if (helper.getAdapterPosition() == selectedIndex){
            tv_city_name.setTextColor(context.getResources().getColor(R.color.color_dd3f3b));
            // setTextSize with a single float argument reads the value in sp, so 26 and 25 scale
            // with the user's font setting.
            tv_city_name.setTextSize(26);
            tv_city_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            v_city_name_divider.setVisibility(View.VISIBLE);
        }else {
            tv_city_name.setTextColor(context.getResources().getColor(R.color.color_666666));
            tv_city_name.setTextSize(25);
            tv_city_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            v_city_name_divider.setVisibility(View.INVISIBLE);
        }

    }
}
