package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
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
import com.velrarel.mpapp.contract.OnlineCheckUserContract;
import com.velrarel.mpapp.dialog.HintListDialog;
import com.velrarel.mpapp.dialog.ImageHintDialog;
import com.velrarel.mpapp.popup.GroupThemesPopupWindow;
import com.velrarel.mpapp.presenter.OnlineCheckUserPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.UserDataTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineCheckUserActivity extends BaseMvpActivity<OnlineCheckUserPresenter>implements
        OnlineCheckUserContract.OnlineCheckUserView,GroupThemesPopupWindow.OnStatusSelectListener{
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
    @BindView(R.id.edt_wechat_user_data)
    EditText mEdtWechat;
    @BindView(R.id.iv_search_data)
    ImageView mIvSearch;
    @BindView(R.id.tv_status_online_check_data)
    TextView mTvStatus;
    @BindView(R.id.rl_select_status_online_check_data)
    RelativeLayout mRlStatus;
    //无数据布局
    @BindView(R.id.rl_no_content)
    RelativeLayout mRlNoContent;
    //全选
    @BindView(R.id.i_btn_select_push)
    ImageButton mIBtnSelectAll;
    //内容布局
    @BindView(R.id.rl_content_users)
    RelativeLayout mRlContent;

    @BindView(R.id.btn_pass_all)
    Button mBtnPassAll;
    @BindView(R.id.btn_hint_user)
    Button mBtnHintUser;
    @BindView(R.id.btn_refuse_all)
    Button mBtnRefuseAll;

    private UserDataTableAdapter adapter;
    private List<UserDataTableBean> userList = new ArrayList<>();
    private List<UserDataTableBean> selectedList = new ArrayList<>();
    private boolean allSelected;

    private List<StatusBean> statusList = new ArrayList<>();
    private long groupId;
    private GroupThemesPopupWindow statusPopup;
    private String statusId;
    private String userId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_online_check_user;
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mRlStatus.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIBtnSelectAll.setOnClickListener(this);

        mBtnPassAll.setOnClickListener(this);
        mBtnHintUser.setOnClickListener(this);
        mBtnRefuseAll.setOnClickListener(this);
    }

    @Override
    public void initView() {
        presenter = new OnlineCheckUserPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("在线审核");

        adapter = new UserDataTableAdapter(R.layout.item_user_data_online_check,this,3,userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setAdapter(adapter);
        mRvData.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_item_user_data:
                        if (selectedList.contains(userList.get(position))){
                            selectedList.remove(userList.get(position));
                        }else
                            selectedList.add(userList.get(position));
                        OnlineCheckUserActivity.this.adapter.setSelectedUsers(selectedList);
                        OnlineCheckUserActivity.this.adapter.notifyDataSetChanged();
                        if (userList.size() == selectedList.size()){ // select all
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
        initStatusData();
    }
    private void initStatusData(){
        userId = (String) SpUtils.get(this,"userId","");
        String[] status = getResources().getStringArray(R.array.userStatusCheck);
        String[] statusId = getResources().getStringArray(R.array.userStatusIdCheck);
        this.statusId = statusId[1];
        for (int i = 0; i < status.length; i++) {
            StatusBean statusBean = new StatusBean();
            statusBean.setTitle(status[i]);
            statusBean.setId(statusId[i]);
            statusList.add(statusBean);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            groupId = bundle.getLong("groupId",0);
            if (groupId != 0)
                presenter.loadUserList(groupId,null,null,null,
                        this.statusId,1,userId);
            else{
                showToast(this,"数据异常，请退出重试");
                finish();
            }
        }else{
            showToast(this,"传值失败");
            finish();
        }
    }

    private void showConfirmDialog(String text,int type,String content){
        ImageHintDialog dialog = new ImageHintDialog(this, new ImageHintDialog.OnImageHintClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedList.size(); i++) {
                    builder.append(selectedList.get(i).getId());
                    if (i < selectedList.size() - 1){
                        builder.append(",");
                    }
                }
                switch (type){
                    case 0:
                        presenter.refuseAllUsers(builder.toString(),userId);
                        break;
                    case 1:
                        presenter.passUsers(builder.toString(),userId);
                        break;
                    case 2:
                        presenter.hintUsers(builder.toString(),content,userId);
                        break;
                }
            }
        });
        dialog.showWithOptions(text,"确定","取消",true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_search_data:
                String name = mEdtName.getText().toString().trim();
                String phone = mEdtPhone.getText().toString().trim();
                String wechat = mEdtWechat.getText().toString().trim();

                presenter.loadUserList(groupId,name,phone,wechat,
                        statusId,1,userId);
                break;
            case R.id.rl_select_status_online_check_data:
                if (statusPopup == null){
                    statusPopup = new GroupThemesPopupWindow(this,statusList,this);
                }
                statusPopup.showAtLocation((View) findViewById(R.id.ll_select_push_user),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setWindowAlpha(0.5f);
                break;
            case R.id.i_btn_select_push:{
                if (userList.size() > 0){
                    selectedList.clear();
                    if (allSelected){
                        allSelected = false;
                        mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_unselect_round));
                    }else{
                        allSelected = true;
                        mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_select_round));
                        selectedList.addAll(userList);
                    }
                    adapter.setSelectedUsers(selectedList);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case R.id.btn_pass_all:{
                if (selectedList.size() > 0){
                    showConfirmDialog("确定对选中的用户通过审核吗？",1,null);
                }else{
                    showToast(this,"至少选择一个报名人");
                }
                break;
            }
            case R.id.btn_hint_user:{
                if (selectedList.size() > 0){
                    HintListDialog hintListDialog = new HintListDialog(this, new HintListDialog.OnRefuseSelectedListener() {
                        @Override
                        public void onSelected(String text) {
                            showConfirmDialog("确定对选中的用户发送提示吗？",2,text);
                        }
                    });
                    hintListDialog.show();
                }else{
                    showToast(this,"至少选择一个报名人");
                }
                break;
            }
            case R.id.btn_refuse_all:{
                if (selectedList.size() > 0){
                    showConfirmDialog("确定对选中的用户拒绝通过审核吗？",0,null);
                }else{
                    showToast(this,"至少选择一个报名人");
                }
                break;
            }
        }
    }

    @Override
    public void onStatusSelected(int which) {
        StatusBean bean = statusList.get(which);
        statusId = bean.getId();
        mTvStatus.setText(bean.getTitle());
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showStatus(OnlineCheckUserContract.Type type, int status, String message) {
        if (status == -99){
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        }else{
            if (OnlineCheckUserContract.Type.Query == type){
                mIBtnSelectAll.setVisibility(View.GONE);
                if (mRlNoContent.getVisibility() != View.VISIBLE){
                    mRlNoContent.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.GONE);
                }
            }
            showToast(this,message);
        }
    }

    @Override
    public void showUserList(List<UserDataTableBean> list) {
        userList.clear();
        userList.addAll(list);
        if (userList.size() > 0){
            mIBtnSelectAll.setVisibility(View.VISIBLE);
            if (mRlContent.getVisibility() != View.VISIBLE){
                mRlContent.setVisibility(View.VISIBLE);
                mRlNoContent.setVisibility(View.GONE);
            }
            adapter.setNewData(userList);
            List<UserDataTableBean> selectedListTemp = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                UserDataTableBean bean = selectedList.get(i);
                for (int j = 0; j < userList.size(); j++) {
                    UserDataTableBean bean1 = userList.get(j);
                    if (bean.getId() == bean1.getId()){
                        selectedListTemp.add(bean1);
                    }
                }
            }
            selectedList.clear();
            selectedList.addAll(selectedListTemp);
            if (selectedList.size() == userList.size()){   //是否全选
                allSelected = true;
                mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_select_round));
            } else if (allSelected) {
                allSelected = false;
                mIBtnSelectAll.setBackground(getResources().getDrawable(R.drawable.icon_unselect_round));
            }
            adapter.setSelectedUsers(selectedList);
            adapter.notifyDataSetChanged();
        }else{
            mIBtnSelectAll.setVisibility(View.GONE);
            if (mRlNoContent.getVisibility() != View.VISIBLE){
                mRlNoContent.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRefused() {
        removeProcessedUsers();
        showToast(this,"已拒绝");
    }

    @Override
    public void showPassed() {
        removeProcessedUsers();
        showToast(this,"已通过");
    }

    @Override
    public void showHint() {
        showToast(this,"已提示");
    }

    private void removeProcessedUsers(){//移除处理好的报名人
        if (userList.size() == selectedList.size()){
            mIBtnSelectAll.setVisibility(View.GONE);
            if (mRlNoContent.getVisibility() != View.VISIBLE){
                mRlNoContent.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
            userList.clear();
        }else {
            List<UserDataTableBean> temp = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                UserDataTableBean bean = userList.get(i);
                boolean isMark = false;
                for (int j = 0; j < selectedList.size(); j++) {
                    UserDataTableBean bean1 = selectedList.get(j);
                    if (bean.getId() == bean1.getId()) {
                        isMark = true;
                    }
                }
                if (!isMark)
                    temp.add(bean);
            }
            userList.clear();
            userList.addAll(temp);
            adapter.notifyDataSetChanged();
        }
        selectedList.clear();
    }
}
