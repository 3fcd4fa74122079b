/*
 * Renders user rows as a striped table whose extra columns depend on the mode given at
 * construction. Modes 2 and 3 add a selection button and register the row for BaseQuickAdapter
 * child clicks, and mode 3 also shows an order status label. Selection marks come from a list the
 * caller sets with setSelectedUsers, so after changing it the caller must refresh the adapter to
 * redraw the marks.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.UserDataTableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户资料表格Adapter
 */
public class UserDataTableAdapter extends BaseQuickAdapter<UserDataTableBean, BaseViewHolder> {

    private Context context;
    /**
     * Users whose rows show the selected icon; it starts empty and is replaced wholesale by
     * setSelectedUsers. Membership uses contains, so it depends on the bean's equals.
     */
    private List<UserDataTableBean> selectedUsers = new ArrayList<>();
    private int mode;

    public UserDataTableAdapter(int layoutResId,Context context,int mode, @Nullable List<UserDataTableBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.mode = mode;
    }

    public void setSelectedUsers(List<UserDataTableBean> selectedUsers) {
        // Keeps the caller's list object itself, so later edits to that list show up on the next
        // bind.
        this.selectedUsers = selectedUsers;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDataTableBean item) {

        LinearLayout llContent = (LinearLayout)helper.getView(R.id.ll_item_user_data);

        TextView tvUserName = (TextView)helper.getView(R.id.tv_user_name);
        TextView tvUserPhone = (TextView)helper.getView(R.id.tv_user_phone);
        TextView tvUserWechat = (TextView)helper.getView(R.id.tv_user_wechat);
        TextView tvUserStatus = (TextView)helper.getView(R.id.tv_user_status);

        ImageButton ibSelect = (ImageButton)helper.getView(R.id.i_btn_select);
        /*模式2和3显示选择按钮，模式3另显示状态*/
        if(mode==2||mode==3){
            if (mode==3){
                tvUserStatus.setVisibility(View.VISIBLE);
                int orderStatus = item.getOrderStatus();
                // Maps order status 5, 3 and 4 to approved, pending and rejected labels; other
                // values set no text.
                switch (orderStatus){
                    case 5:
                        tvUserStatus.setText("已通过");
                        break;
                    case 3:
                        tvUserStatus.setText("待审核");
                        break;
                    case 4:
                        tvUserStatus.setText("已拒绝");
                        break;
                }

            }
            ibSelect.setVisibility(View.VISIBLE);
            // Row taps reach the adapter's item-child click listener, not a handler in this class.
            helper.addOnClickListener(R.id.ll_item_user_data);
            if (selectedUsers.contains(item)){
                ibSelect.setBackground(context.getResources().getDrawable(R.drawable.icon_select_round));
            }else {
                ibSelect.setBackground(context.getResources().getDrawable(R.drawable.icon_unselect_round));
            }

        }else {
            ibSelect.setVisibility(View.GONE);
        }

        // Stripes rows by adapter position parity: position 0 gets color_fee3b2, position 1 gets
        // color_ffedcc, and so on alternately.
        if (helper.getAdapterPosition() % 2 == 0) {
            llContent.setBackgroundColor(context.getResources().getColor(R.color.color_fee3b2));
        } else {
            llContent.setBackgroundColor(context.getResources().getColor(R.color.color_ffedcc));
        }
        tvUserName.setText(item.getUserName());
        tvUserPhone.setText(item.getMobile());
        String wechatNum = item.getWechatNum();
        // TextUtils.isEmpty covers both null and "", showing the placeholder in either case.
        if(TextUtils.isEmpty(wechatNum)){
            tvUserWechat.setText("暂无");
        }else {
            tvUserWechat.setText(wechatNum);
        }

    }
}
