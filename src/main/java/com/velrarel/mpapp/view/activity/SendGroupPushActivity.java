/*
 * Lets a user write a notice to chosen members of a group and send it through MessagePresenter.
 * initView attaches the presenter, reads the group id from the extras and reads the user id from
 * preferences. Tapping the recipient row opens SelectPushUserActivity with request code 160, and
 * its result is turned into comma-joined name and id strings kept in fields. The send button
 * passes the user id, the id string and the trimmed text to sendPush, and the presenter answers
 * through showSent, showStatus and the loading callbacks.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.GenericActionContract;
import com.velrarel.mpapp.presenter.MessagePresenter;
import com.velrarel.mpapp.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:发送群组推送
 */

public class SendGroupPushActivity extends BaseMvpActivity<MessagePresenter> implements GenericActionContract.ActionView{

    /**
     * Group the notice is for. A value of 0 counts as missing and closes the screen; any other
     * value is passed to the recipient picker.
     */
    private long groupId;
    private static final int REQUEST_SELECT_USER = 160;
    /**
     * Current recipients. The list is handed to the picker as its starting selection and replaced
     * by the list the picker returns; the send button refuses an empty list.
     */
    private List<UserDataTableBean> selectedUsers = new ArrayList<>();
    /**
     * Recipient ids joined by commas, in the same order as receiverNames. It is refreshed only
     * when the picker returns a non-empty list.
     */
    private String receiverIds;
    private String receiverNames;
    /**
     * Logged-in user id from preferences, empty when none is stored. It is nulled when the server
     * reports an expired login.
     */
    private String userId;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.tv_receiver_user_push_activity)
    TextView mTvRecervers;
    @BindView(R.id.edt_content_push_activity)
    EditText mEdtContent;
    @BindView(R.id.btn_send_group_msg)
    Button mBtnSend;

    /**
     * 加载传过来的数据
     */
    private void loadIntentData() {
        // 查看是否已经登录
        userId = (String) SpUtils.get(this, "userId", "");

        // When there are no extras at all, the screen shows a toast and closes.
        Bundle bundleExtras = getIntent().getExtras();
        // 避免异常情况
        if(bundleExtras!=null){
            groupId = bundleExtras.getLong("groupId", 0);
            if (groupId == 0) {
                showToast(this, "数据异常，请退出重试");
                this.finish();
            }
        }else{
            showToast(this, "传值失败");
            this.finish();
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mTvRecervers.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The presenter is attached here so that it exists before any click handler calls
        // sendPush.
        presenter =  new MessagePresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("发送通知");
        loadIntentData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_group_push;
    }

    @Override
    public void showSent(Object data) {
        showToast(SendGroupPushActivity.this,"发送成功");
        finish();
    }

    @Override
    public void showStatus(int status, String msg) {
        // -99: 登录失效
        if (status == -99) {
            // Status -99 is an expired login: saved login data is cleared, the login screen opens
            // and everything above HomeActivity in the stack is finished.
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            // 关闭之前Activity
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(SendGroupPushActivity.this, msg);
            hideLoadingDialog();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker leaves the earlier selection and the label unchanged.
        if(resultCode == RESULT_CANCELED){
            return;
        }
        switch (requestCode){
            case REQUEST_SELECT_USER:
                if(data != null){
                    // 获取返回值
                    selectedUsers.clear();
                    // The returned list replaces the field entirely, so the next picker launch
                    // starts from it.
                    selectedUsers = data.getParcelableArrayListExtra("selectPushList");
                    if(selectedUsers.size()>0){
                        StringBuilder stringBuilderName = new StringBuilder();
                        StringBuilder stringBuilderId = new StringBuilder();
                        // A comma goes between entries only, never after the last; e.g. users A
                        // (id 3) and B (id 7) give "A,B" and "3,7".
                        for(int i=0; i<selectedUsers.size(); i++){
                            stringBuilderName.append(selectedUsers.get(i).getUserName());
                            stringBuilderId.append(selectedUsers.get(i).getUserId());
                            if(i !=  selectedUsers.size()-1){
                                stringBuilderName.append(",");
                                stringBuilderId.append(",");
                            }
                        }
                        receiverNames = stringBuilderName.toString();
                        receiverIds = stringBuilderId.toString();
                        mTvRecervers.setText(receiverNames);
                    }else{
                        // An empty choice resets the prompt text. receiverIds keeps its old value,
                        // but the size check in onClick stops a send.
                        mTvRecervers.setText("通知人选择");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_receiver_user_push_activity:
                //选择通知人
                Bundle bundle = new Bundle();
                bundle.putLong("groupId",groupId);
                // The cast holds because the list is either the initial ArrayList or the one
                // getParcelableArrayListExtra returned.
                bundle.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) selectedUsers);
                openActivityForResult(SelectPushUserActivity.class, bundle,REQUEST_SELECT_USER);
                break;
            case R.id.btn_send_group_msg:
                // Checks run in the order recipients, content, user id; only a failure of the last
                // one closes the screen.
                if(selectedUsers.size()==0){
                    showToast(SendGroupPushActivity.this,"请选择通知人");
                    return;
                }
                // Trimming makes whitespace-only content count as empty.
                String content = mEdtContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showToast(SendGroupPushActivity.this,"请填写通知内容");
                    return;
                }
                if(TextUtils.isEmpty(userId)){
                    showToast(SendGroupPushActivity.this,"数据异常");
                    finish();
                    return;
                }
                presenter.sendPush(userId,receiverIds,content);
                break;
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
