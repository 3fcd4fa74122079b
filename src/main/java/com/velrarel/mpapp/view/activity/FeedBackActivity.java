/*
 * Collects a feedback text and a contact value, checks them and sends them through a
 * ContentConcatPresenter. initView2 wires the text counter and the title and creates the
 * presenter. initData registers the commit and back clicks. The user id is read when the presenter
 * is created and read again in onRestart. The presenter answers through showSubmitted, which
 * toasts and closes, or through showResultMessage on failure.
 */
package com.velrarel.mpapp.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.contract.StringActionContract;
import com.velrarel.mpapp.presenter.ContentConcatPresenter;
import com.velrarel.mpapp.utils.EmailValidator;
import com.velrarel.mpapp.utils.SpUtils;

public class FeedBackActivity extends BaseMvpActivity<ContentConcatPresenter> implements StringActionContract.View2, TextWatcher {
    @BindView(R.id.edt_feedback_feedback_activity)
    EditText mEdt_feedback;
    @BindView(R.id.edt_phone_feedback_activity)
    EditText mEdt_phone;
    @BindView(R.id.tv_count_feedback_activity)
    TextView mTv_count;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_commit_feedback_activity)
    TextView mTv_commit;


    /**
     * Empty means no logged-in user; a commit click then routes to login instead of submitting.
     */
    private String userId;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the id when returning to this screen, so a login done in LoginActivity takes
        // effect without recreating the activity.
        userId = (String) SpUtils.get(this, "userId", "");
    }

    @Override
    public void initData() {
        mTv_commit.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        mEdt_feedback.addTextChangedListener(this);
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // in the feedback field.
        mEdt_feedback.setOnEditorActionListener((v, actionId, event) -> true);
        textView_title.setText(R.string.feedback);
        textView_content.setVisibility(View.INVISIBLE);
        initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    private void initPresenter() {
        userId = (String) SpUtils.get(this, "userId", "");
        presenter = new ContentConcatPresenter();
        presenter.attachView(this);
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
    public void showResultMessage(int errorCode, String content) {
        // -99 clears the login and opens LoginActivity, but this screen stays open underneath;
        // onRestart then picks up the new user id.
        if(errorCode == -99){
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
        }else {
            // For every other code the same fixed message is shown and the server content is
            // ignored.
            showToast(this,"提交失败，请重试");
        }
    }

    @Override
    public void showSubmitted() {
        showToast(this,"提交成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit_feedback_activity:
                if(TextUtils.isEmpty(userId)){
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                }else {
                    String content = mEdt_feedback.getText().toString();
                    String phone = mEdt_phone.getText().toString();
                    // Checks run in order: contact empty, contact format, content empty, content
                    // length, so only the first failing check is reported.
                    if(TextUtils.isEmpty(phone)){
                        showToast(this,"请输入联系方式");
                    }else if((!EmailValidator.matchesContactFormat(phone)&&!EmailValidator.matchesAltContactFormat(phone))){
                        showToast(this,"请输入有效的联系方式");
                    }else {
                        if(!TextUtils.isEmpty(content)){
                            // length counts UTF-16 characters; a nine-character text shows the
                            // minimum-length toast, and ten or more submits.
                            if(content.length()>=10){
                                presenter.submitFeedback(content,phone,userId);
                            }else {
                                showToast(FeedBackActivity.this,"反馈内容至少10个字");
                            }
                        }else {
                            showToast(FeedBackActivity.this,"请输入反馈内容");
                        }
                    }
                }


                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 200, e.g. 37 characters shows "37/200"; this line only
        // displays the count and does not limit input.
        mTv_count.setText(s.length()+"/200");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
