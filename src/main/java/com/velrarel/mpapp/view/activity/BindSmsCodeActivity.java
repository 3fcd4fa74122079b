/*
 * Runs the screen where the user types the SMS code sent to the phone given in the launching
 * intent, which binds that phone and completes the login. onCreate reads the extras, fills the
 * hint text and starts a 60-second resend countdown. When the code input reports that the code is
 * complete, verifySmsCode sends the phone, the code, the intent key and the application's device
 * token to the presenter's bindPhone. The presenter then calls onLoginSuccess, which requests the
 * user info with the returned session id, and then onUserInfoLoaded, which stores the login, posts
 * EventBus events and closes the screen. A failure at any stage arrives in onError, tagged with
 * that stage.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.LoginBean;
import com.velrarel.mpapp.bean.LoginInfoBean;
import com.velrarel.mpapp.bean.MessageEvent;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.BindSmsCodeContract;
import com.velrarel.mpapp.presenter.BindSmsCodePresenter;
import com.velrarel.mpapp.view.viewutils.VerificationCodeInput;

import org.greenrobot.eventbus.EventBus;


public class BindSmsCodeActivity extends BaseMvpActivity<BindSmsCodePresenter> implements BindSmsCodeContract.View2 {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.tv_phone_bind_sms_activity)
    TextView mTv_conetnt;

    @BindView(R.id.tv_smscode_time_bind_sms_activity)
    TextView mTv_time;

    @BindView(R.id.edt_smscode_bind_sms_activity)
    VerificationCodeInput mEdt_editetxt;

    /**
     * Set in onLoginSuccess and read back in onUserInfoLoaded as the saved token, so
     * onUserInfoLoaded relies on onLoginSuccess having run first.
     */
    private String sessionId;
    private String phone;
    private String key;

    /**
     * Becomes true only when the countdown finishes; until then a tap on the countdown text does
     * not resend.
     */
    private boolean canResend = false;

    /**
     * When the intent carries no extras, phone and key stay null and are still used later.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone");
            key = extras.getString("key");
        }
    }


    private void initViews() {

        String hint1 = getResources().getString(R.string.smscode__hint1);
        String hint2 = getResources().getString(R.string.smscode__hint2);
        // The phone number sits between the two hint strings, so phone must already be read from
        // the extras when this runs.
        String content = hint1+phone+hint2;
        mTv_conetnt.setText(content);

        // The listener receives the whole typed code and passes it straight on to verifySmsCode.
        mEdt_editetxt.setOnCompleteListener(content1 -> {
            //输入完成时调用
            showLoadingDialog();
            verifySmsCode(content1);
        });

        startCountdown();

    }

    private void startCountdown() {
        // Ticks once a second for 60 seconds; the timer instance is not kept, so it can stop early
        // only through the isFinishing check in onTick.
        new CountDownTimer(60000, 1000) { // Timer(倒计时多少秒，A:60000:60秒，间隔多少毫秒)
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if(isFinishing()){
                    cancel(); //取消
                }else {
                    // Integer division truncates, so 59,400 ms left shows as 59 followed by the
                    // seconds suffix string.
                    mTv_time.setText(millisUntilFinished/1000 + getResources().getString(R.string.smscode_times));
                }
            }

            @Override
            public void onFinish() {

                // mTv_time is null once the view binding's unbind has cleared it, and then there
                // is no view to update.
                if (mTv_time == null) return;

                mTv_time.setText(getResources().getString(R.string.smscode_get));
                // Enables the resend branch in onClick.
                BindSmsCodeActivity.this.canResend = true;
            }

        }.start();
    }

    private void verifySmsCode(String code) {
        MPApplication app = (MPApplication) getApplication();
        String deviceToken = app.deviceToken;
        // presenter is created in initView2; the outcome comes back through onLoginSuccess, or
        // through onError with type Bind.
        presenter.bindPhone(phone, code, key, deviceToken);
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        mTv_time.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new BindSmsCodePresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.input_smscode);
        textView_content.setVisibility(View.INVISIBLE);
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
    public void onError(BindSmsCodeContract.Type type, int status, String msg) {
        switch (type) {
            case SmsCode:
                // For SMS failures only status 524 shows the server's message; every other status
                // shows a fixed failure toast.
                if (status == 524) {
                    showToast(this, msg);
                } else {
                    showToast(this, "验证码获取失败");
                }
                break;
            case Bind:
            case UserInfo:
                // A null msg from the bind or user-info stage falls back to a generic
                // network-error toast.
                if (msg != null) {
                    showToast(this, msg);
                } else {
                    showToast(this, "网络请求异常，请重试");
                }
                break;
        }
    }

    @Override
    public void onSmsCodeSent() {
        showToast(this, "获取验证码成功");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_smscode_time_bind_sms_activity:
                // The flag is cleared before the request, so repeated taps send only one request.
                if (canResend) {
                    canResend = false;
                    presenter.sendSmsCode(phone);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initViews, which puts phone into the displayed text.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onLoginSuccess(LoginInfoBean bean) {
        sessionId = bean.getSessionId();
        presenter.loadUserInfo(sessionId);
    }

    @Override
    public void onUserInfoLoaded(UserNormalInfoBean userNormalInfo) {
        // The saved login uses the session id as its token and the user's invite code as its
        // invite token.
        LoginBean loginInfo = new LoginBean();
        loginInfo.setToken(sessionId);
        loginInfo.setInviteToken(userNormalInfo.getInviteCode());
        MPApplication.getInstance().saveLoginInfo(loginInfo);
        MessageEvent messageEvent = new MessageEvent("other_login_success", "");
        EventBus.getDefault().post(messageEvent);
        // The plain String event "new_user" is posted in addition to the login event when
        // isAppLoginState is false.
        if (!userNormalInfo.isAppLoginState()) {
            EventBus.getDefault().post("new_user");
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_sms_code;
    }

}
