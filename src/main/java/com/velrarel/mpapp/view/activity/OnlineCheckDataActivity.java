/*
 * Shows a group's user data as a table and lets the user filter it by name, phone and status.
 * initView2 creates the presenter and adapter first, then readIntentExtras builds the status
 * choices and sends the first request with the default status and no name or phone. The search
 * button sends the same request with the trimmed text fields and the status last picked in the
 * popup; picking a status on its own loads nothing. showUserData replaces the table rows, and
 * showError sends the user to the login page when the presenter reports -99.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.StatusBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.UserDataContract;
import com.velrarel.mpapp.popup.GroupThemesPopupWindow;
import com.velrarel.mpapp.presenter.UserDataPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.UserDataTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线查看页面
 * 功能：以表格的形式查看用户数据
 * 可搜索和筛选出符合条件的用户数据
 */
public class OnlineCheckDataActivity extends BaseMvpActivity<UserDataPresenter>
        implements UserDataContract.UserDataView, GroupThemesPopupWindow.OnStatusSelectListener {

    //返回按钮
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    //标题
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    //右上文字（页面为空）
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    //表格数据
    @BindView(R.id.rv_online_check_data)
    RecyclerView mRvData;
    //姓名
    @BindView(R.id.edt_name_user_data)
    EditText mEdtName;
    //电话
    @BindView(R.id.edt_phone_user_data)
    EditText mEdtPhone;
    //搜索按钮
    @BindView(R.id.iv_search_data)
    ImageView mIvSearch;
    //选中的状态
    @BindView(R.id.tv_status_online_check_data)
    TextView mTvStatus;
    //状态点击展示布局
    @BindView(R.id.rl_select_status_online_check_data)
    RelativeLayout mRlStatus;
    //无内容展示布局
    @BindView(R.id.rl_no_content)
    RelativeLayout mRlNoContent;

    //分组id
    private long groupId;
    //用户id
    private String userId;
    //选中的状态类型
    private String statusId;
    //弹框
    private GroupThemesPopupWindow popupWindow;
    //表格数据适配器
    private UserDataTableAdapter userDataAdapter;
    //表格数据
    private List<UserDataTableBean> userDataList = new ArrayList<>();
    //状态列表
    private List<StatusBean> statusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_check_data;
    }

    //初始化状态列表并读取上个页面传递的数据
    private void readIntentExtras() {
        // userId is read from SpUtils with an empty-string default and is sent with every load
        // request.
        userId = (String) SpUtils.get(this,"userId","");

        // The two arrays are read in parallel by index, so userStatusId needs at least as many
        // entries as userStatus; the local statusId shadows the field, hence this.statusId, and
        // its first entry is the default filter.
        String[] status = getResources().getStringArray(R.array.userStatus);
        String[] statusId = getResources().getStringArray(R.array.userStatusId);
        this.statusId = statusId[0];
        for (int i = 0; i < status.length; i++) {
            StatusBean statusBean = new StatusBean();
            statusBean.setTitle(status[i]);
            statusBean.setId(statusId[i]);
            statusList.add(statusBean);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getLong("groupId", 0);
            // A missing or zero groupId ends the page with a toast instead of loading; with no
            // extras at all, nothing is loaded and the page stays open.
            if (groupId != 0) {
                presenter.loadUserData(groupId, null, null, this.statusId, 1, userId);
            } else {
                showToast(this, "数据异常，请退出重试");
                finish();
            }
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mRlStatus.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new UserDataPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("在线查看");
        userDataAdapter = new UserDataTableAdapter(R.layout.item_user_data, this, 1, userDataList);
        //初始化recyclerview可以上下滑动
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(manager);
        mRvData.setAdapter(userDataAdapter);

        // Runs last because it calls the presenter and may finish the activity, so the presenter
        // and adapter must exist first.
        readIntentExtras();
    }

    @Override
    public void showUserData(List<UserDataTableBean> userDataList) {
        // Each response replaces all rows instead of adding to them.
        this.userDataList.clear();
        this.userDataList.addAll(userDataList);

        // Visibility is switched only when it differs from the state that is needed.
        if (this.userDataList.size() > 0) {
            if (mRvData.getVisibility() != View.VISIBLE) {
                mRvData.setVisibility(View.VISIBLE);
                mRlNoContent.setVisibility(View.GONE);
            }
            userDataAdapter.setNewData(this.userDataList);
            userDataAdapter.notifyDataSetChanged();
        } else {
            if (mRlNoContent.getVisibility() != View.VISIBLE) {
                mRlNoContent.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // For -99 the stored login info is cleared and the login page replaces this one; any other
        // code only shows the message.
        if (errorCode == -99) {//需重新登录
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            showToast(this, errorMsg);
        }
    }

    @Override
    public void showLoading() {
        // This shows the progress dialog; hideLoading is the one that hides the dialog.
        showLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout://返回按钮
                finish();
                break;
            case R.id.rl_select_status_online_check_data://状态展示
                // The popup is built once and then reused, and it reports choices back through
                // onStatusSelected.
                if (popupWindow == null) {
                    popupWindow = new GroupThemesPopupWindow(this, statusList, this);
                }
                //在底部显示
                popupWindow.showAtLocation((View) findViewById(R.id.ll_online_check), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //设置半透明
                setWindowAlpha(0.5f);
                break;
            case R.id.iv_search_data://搜索
                // Both fields are trimmed, so blank input is sent as an empty string, while the
                // first load sends null for both.
                String name = mEdtName.getText().toString().trim();
                String phone = mEdtPhone.getText().toString().trim();
                presenter.loadUserData(groupId, name, phone, statusId, 1, userId);
                break;
        }

    }

    //设置状态
    @Override
    public void onStatusSelected(int position) {
        // position indexes the same statusList the popup was built from; only the field and the
        // label change until search is pressed.
        StatusBean statusBean = statusList.get(position);
        statusId = statusBean.getId();
        mTvStatus.setText(statusBean.getTitle());
    }

    //设置页面窗口透明度
    private void setWindowAlpha(float alpha) {
        // Lowers the alpha of this activity's own window and asks for dimming behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
