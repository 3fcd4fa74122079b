/*
 * First step of binding a phone number: the user types a number, asks for an SMS code through
 * VerifyCodePresenter, and then moves on to BindSmsCodeActivity. The outcome comes back over
 * EventBus as a MessageEvent, and this screen then closes with RESULT_OK. initView2 attaches the
 * presenter and registers with EventBus, and onDestroy unregisters, so the two must stay paired.
 * Text changes update phoneValid, which gates the send button.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MessageEvent;
import com.velrarel.mpapp.contract.StringFetchContract;
import com.velrarel.mpapp.presenter.VerifyCodePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号码界面
 */
public class BindPhoneActivity extends BaseMvpActivity<VerifyCodePresenter> implements TextWatcher,StringFetchContract.View2 {

    @BindView(R.id.edt_getsmscode_bind_phine_activity)
    EditText editTextPhone;

    @BindView(R.id.tv_getsmscode_bind_phine_activity)
    TextView mTv_getSmscode;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    /**
     * True only while the field holds exactly 11 characters; onClick sends nothing unless it is
     * set.
     */
    private boolean phoneValid;

    /**
     * key comes from the extras and is passed on to the code screen; phone is captured at the
     * moment of the click.
     */
    private String key,phone;

    private boolean hasKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        mTv_getSmscode.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new VerifyCodePresenter();
        presenter.attachView(this);
        // Registration has to be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        readIntentExtras();
        editTextPhone.addTextChangedListener(this);

        textView_title.setText(R.string.bind_phone);
        textView_content.setVisibility(View.INVISIBLE);

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
       // hasKey becomes true for any extras bundle, even one without "key", in which case key is
       // null.
       if (extras != null){
           hasKey = true;
           key = extras.getString("key");
       }else
       {
           hasKey = false;
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(MessageEvent messageEvent){
        String event = messageEvent.getMessage();
        // "bind_phone_success" returns the number with type 1; "other_login_success" returns an
        // empty intent; any other message is ignored. ThreadMode.MAIN runs setResult and finish on
        // the UI thread.
        if ("bind_phone_success".equals(event)){

            Intent intent = new Intent();
            intent.putExtra("content", messageEvent.getPhone());
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();

        }else if ("other_login_success".equals(event)){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showSmsSent() {
        // The presenter calls this once the code is sent; it forwards the phone captured at click
        // time, not the text currently in the field.
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("key", key);
        openActivity(BindSmsCodeActivity.class, bundle);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(this,msg);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_getsmscode_bind_phine_activity:
                if (phoneValid){
                   // The 11-character check counted the raw text, spaces included; after the trim
                   // only an all-blank value is stopped here.
                   phone = editTextPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        presenter.sendSmsCode(phone,1);
                    }
                }
                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing the eleventh character turns the button yellow and enables sending;
        // deleting one character turns it grey again and clicks are ignored.
        int length = s.length();
        if (length == 11){
            phoneValid = true;
            mTv_getSmscode.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
        }else {
            phoneValid = false;
            mTv_getSmscode.setBackground(getResources().getDrawable(R.drawable.shape_button_gay));
        }
    }
}
