/*
 * Binds UserDataTableBean rows through BaseQuickAdapter. Each row shows the user name and mobile
 * on alternating background colors, plus a fixed action label whose taps go to the child-click
 * listener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.UserDataTableBean;

import java.util.List;

public class ManagerRefundAdapter extends BaseQuickAdapter<UserDataTableBean,BaseViewHolder> {

    private Context context;

    public ManagerRefundAdapter(Context context,@Nullable List<UserDataTableBean> data) {
        super(R.layout.item_user_data, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDataTableBean item) {
        LinearLayout ll = helper.getView(R.id.ll_item_user_data);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvPhone = helper.getView(R.id.tv_user_phone);
        TextView tvStatus = helper.getView(R.id.tv_user_wechat);
        // The parity of the RecyclerView position picks the color: positions 0, 2 and 4 get
        // color_fee3b2, and 1, 3 and 5 get color_ffedcc.
        if (helper.getAdapterPosition()%2==0){
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_fee3b2));
        }else {
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_ffedcc));
        }
        tvName.setText(item.getUserName());
        tvPhone.setText(item.getMobile());
        // The same text and color for every row; the status view only carries this fixed action
        // label.
        tvStatus.setText("退押金");
        tvStatus.setTextColor(context.getResources().getColor(R.color.color_ee4a4a));

        // Registering this view sends its taps to BaseQuickAdapter's child-click listener with the
        // row's position, separately from row clicks.
        helper.addOnClickListener(R.id.tv_user_wechat);
    }
}
