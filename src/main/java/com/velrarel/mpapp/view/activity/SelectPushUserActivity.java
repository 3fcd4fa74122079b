/*
 * Lets the user pick notification recipients from a group's user list and hands the picks back to
 * the calling screen. initView2 attaches the presenter and adapter. initPageData then reads the
 * group id and earlier picks from the Intent and asks the presenter for page 1. showUserData fills
 * the list and keeps only earlier picks that are still present. userList, selectedUserList and
 * allSelected are shared by the item click handler, the select-all button and showUserData, and
 * each of them keeps the select-all icon in step with the counts. Confirming returns the selection
 * under "selectPushList" with RESULT_OK, and the status filter and name/phone search reload
 * through the same presenter call.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.StatusBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.UserDataContract;
import com.velrarel.mpapp.presenter.UserDataPresenter;
import com.velrarel.mpapp.popup.GroupThemesPopupWindow;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.UserDataTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the user-data contract and receives status picks from the popup through
 * onStatusSelected.
 */
public class SelectPushUserActivity extends BaseMvpActivity<UserDataPresenter> implements UserDataContract.UserDataView,
        GroupThemesPopupWindow.OnStatusSelectListener {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;

    @BindView(R.id.rv_online_check_data)
    RecyclerView mRvData;
    @BindView(R.id.edt_name_user_data)
    EditText mEdtName;
    @BindView(R.id.edt_phone_user_data)
    EditText mEdtPhone;
    @BindView(R.id.iv_search_data)
    ImageView mIvSearch;
    @BindView(R.id.tv_status_online_check_data)
    TextView mTvStatus;
    @BindView(R.id.rl_select_status_online_check_data)
    RelativeLayout mRlStatus;
    @BindView(R.id.rl_no_content)
    RelativeLayout mRlNoContent;
    @BindView(R.id.rl_content_users)
    RelativeLayout mRlContent;
    @BindView(R.id.i_btn_select_push)
    ImageButton mIBtnSelectAll;
    @BindView(R.id.btn_selected_user)
    Button mBtnConfirm;

    /**
     * Built once in initView2 over userList itself, so refilling userList in place keeps the
     * adapter's rows in step without a new adapter.
     */
    private UserDataTableAdapter userAdapter;

    /**
     * Read from SharedPreferences with an empty-string default and passed on every loadUserData
     * call.
     */
    private String userId;

    /**
     * Zero means no group id was passed, and initPageData then closes the screen without loading.
     */
    private long groupId;
    /**
     * Starts as the first id of the status id array and changes only through onStatusSelected; the
     * next search uses it.
     */
    private String statusId;

    private List<UserDataTableBean> userList = new ArrayList<>();  //通知人列表
    private List<UserDataTableBean> selectedUserList = new ArrayList<>();  //已选通知人列表
    private List<StatusBean> statusList = new ArrayList<>();  //通知人状态列表

    private GroupThemesPopupWindow statusPopup;

    /**
     * True only while every loaded user is selected; it picks the round icon shown on the
     * select-all button and decides what the next select-all tap does.
     */
    private boolean allSelected; //是否全选标识


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_push_user;
    }

    @Override
    public void initView2() {
        // The presenter must be attached before initPageData runs, because that method calls
        // loadUserData.
        presenter = new UserDataPresenter();
        presenter.attachView(this);

        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("添加通知人");

        userAdapter = new UserDataTableAdapter(R.layout.item_user_data, this, 2, userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setAdapter(userAdapter);

        //设置item事件
        mRvData.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_user_data:
                        // Toggles the tapped user; contains and remove go by the bean's equals, so
                        // the object taken from userList is the one matched.
                        if (selectedUserList.contains(userList.get(position))) {
                            selectedUserList.remove(userList.get(position));
                        } else {
                            selectedUserList.add(userList.get(position));
                        }
                        userAdapter.setSelectedUsers(selectedUserList);
                        userAdapter.notifyDataSetChanged();

                        // Example: with 3 users loaded, selecting the third makes the sizes 3 and
                        // 3, so the icon flips to selected; deselecting one gives 2 of 3 and flips
                        // it back, but only if allSelected was set.
                        if (userList.size() == selectedUserList.size()){
                            allSelected = true;
                            mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_select_round));
                        }else{
                            if (allSelected){
                                allSelected = false;
                                mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_unselect_round));
                            }
                        }

                        break;
                }
            }
        });

        initPageData();
    }

    private void initPageData() {
        userId = (String) SpUtils.get(this, "userId", "");
        // The title and id arrays are paired by index, so the id array must be at least as long as
        // the title array.
        String[] allStatus = getResources().getStringArray(R.array.userStatus);
        String[] allStatusId = getResources().getStringArray(R.array.userStatusId);
        // The first id is the default status filter for the first load.
        statusId = allStatusId[0];
        for (int i = 0; i < allStatus.length; i++) {
            StatusBean bean = new StatusBean();
            bean.setTitle(allStatus[i]);
            bean.setId(allStatusId[i]);
            statusList.add(bean);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId", 0);
            // Replaces the empty starting list with the caller's earlier picks; showUserData later
            // drops any that are not in the loaded list.
            selectedUserList = bundle.getParcelableArrayList("selectList");

            if (groupId != 0) {
                // First load: page 1 with null name and phone filters and the default status.
                presenter.loadUserData(groupId, null, null, statusId, 1, userId);
            } else {
                showToast(this, "数据异常，请退出重试");
                finish();
            }
        }else{
            showToast(this,"传值失败");
            finish();
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mRlStatus.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIBtnSelectAll.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_select_status_online_check_data:
                if (statusPopup == null) {
                    statusPopup = new GroupThemesPopupWindow(this, statusList, this);
                }
                // The popup is created once and reused; it appears at the bottom centre of the
                // root layout, and the window behind it is dimmed to half opacity.
                statusPopup.showAtLocation((View) findViewById(R.id.ll_select_push_user), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setWindowAlpha(0.5f);
                break;
            case R.id.iv_search_data:
                String nameStr = mEdtName.getText().toString().trim();
                String phoneStr = mEdtPhone.getText().toString().trim();

                // Search always restarts at page 1 with the trimmed name and phone and the current
                // status; empty fields are sent as empty strings, not as nulls.
                presenter.loadUserData(groupId, nameStr, phoneStr, statusId, 1, userId);
                break;
            case R.id.i_btn_select_push:    //全选
                // With no users loaded the tap does nothing, so allSelected cannot turn true on an
                // empty list.
                if (userList.size() > 0) {
                    // Clears first so both branches start from an empty selection; only the select
                    // branch then adds every loaded user.
                    selectedUserList.clear();

                    if (allSelected) {  //点击之前是全选状态
                        allSelected = false;
                        mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_unselect_round));
                    } else {
                        allSelected = true;
                        mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_select_round));
                        selectedUserList.addAll(userList);
                    }

                    userAdapter.setSelectedUsers(selectedUserList);
                    userAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_selected_user:    //确定
                // Returns only when at least one user is chosen; otherwise it shows a toast and
                // the screen stays open.
                if (selectedUserList.size() > 0){
                    Intent intent = new Intent();
                    // The cast relies on selectedUserList being an ArrayList of Parcelable beans.
                    intent.putParcelableArrayListExtra("selectPushList",(ArrayList<? extends Parcelable>) selectedUserList);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    showToast(this,"至少选择一个通知人");
                }
                break;
        }
    }

    @Override
    public void onStatusSelected(int position) {  //状态选择结果
        // Only stores the chosen id and shows its title; the list reloads with it on the next
        // search tap.
        StatusBean bean = statusList.get(position);
        statusId = bean.getId();
        mTvStatus.setText(bean.getTitle());
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showUserData(List<UserDataTableBean> userList) { //获取通知人数据
        // Clears and refills in place rather than reassigning, so the adapter and the click
        // handler keep working on the same list object.
        this.userList.clear();
        this.userList.addAll(userList);

        if (this.userList.size() > 0) {
            mIBtnSelectAll.setVisibility(View.VISIBLE);
            // Switches from the empty view to the list only when the list is not already shown.
            if (mRlContent.getVisibility() != View.VISIBLE) {
                mRlContent.setVisibility(View.VISIBLE);
                mRlNoContent.setVisibility(View.GONE);
            }
            userAdapter.setNewData(this.userList);

            //传递过来的是之前选中的通知人数据  筛选存在当前列表中的
            List<UserDataTableBean> list = new ArrayList<>();
            for (int i = 0; i < selectedUserList.size(); i++) {
                UserDataTableBean bean1 = selectedUserList.get(i);
                for (int j = 0; j < this.userList.size(); j++) {
                    UserDataTableBean bean2 = this.userList.get(j);
                    if (bean1.getId() == bean2.getId()) {
                        list.add(bean2);
                    }
                }
            }

            selectedUserList.clear();
            selectedUserList.addAll(list);
            if (selectedUserList.size() == this.userList.size()){ //筛选完数量一样就是全部选中
                allSelected = true;
                mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_select_round));
            } else if (allSelected) {
                allSelected = false;
                mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_unselect_round));
            }

            userAdapter.setSelectedUsers(selectedUserList);
            userAdapter.notifyDataSetChanged();
        } else {
            mIBtnSelectAll.setVisibility(View.GONE);
            if (mRlNoContent.getVisibility() != View.VISIBLE) {
                mRlNoContent.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Code -99 clears the stored login, opens the login screen and closes this one; any other
        // code shows the empty view, hides select-all and toasts the message.
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            mIBtnSelectAll.setVisibility(View.GONE);
            if (mRlNoContent.getVisibility() != View.VISIBLE) {
                mRlNoContent.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
            showToast(this, errorMsg);
        }
    }

    /**
     * Sets the alpha of the whole activity window and adds the dim-behind flag; it is called with
     * 0.5 when the status popup opens.
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
