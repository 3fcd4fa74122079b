/*
 * Signs the user in through third-party platform authorization: a click on one of three platform
 * icons, allowed only while the agreement box is ticked, asks UMShareAPI for platform info with
 * authListener as the callback. On success authListener sends the returned map as JSON, together
 * with the application's deviceToken, to presenter.login, so initView must have attached the
 * presenter first. The View2 callback showLoginResult then either continues in BindPhoneActivity
 * for a result or saves a LoginBean and closes with result code 20. onActivityResult ties both
 * ends together, finishing after a bind and forwarding other results to UMShareAPI.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.LoginBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserNormalContract;
import com.velrarel.mpapp.presenter.UserInfoPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseMvpActivity<UserInfoPresenter>  implements UserNormalContract.View2{
    @BindView(R.id.edt_phone_login_activity)
    EditText mEdt_phone_num;
    @BindView(R.id.edt_smscode_login_activity)
    EditText mEdt_smscode;
    @BindView(R.id.tv_agreement_login_activity)
    TextView mTv_agreement;
    @BindView(R.id.tv_policy_login_activity)
    TextView mTv_policy;
    @BindView(R.id.tv_getsmscode_login_activity)
    TextView mTv_smsCode;
    @BindView(R.id.iv_agree_login_activity)
    ImageView mIv_agreement;
    @BindView(R.id.tv_login_login_activity)
    TextView mIv_login;
    @BindView(R.id.ll_agree_login_activity)
    LinearLayout ll_agreement;
    @BindView(R.id.iv_login_close)
    ImageView mIv_close;
    @BindView(R.id.iv_wechat_login_activity)
    ImageView mIv_wechat;
    @BindView(R.id.iv_weibo_login_activity)
    ImageView mIv_weibo;
    @BindView(R.id.iv_qq_login_activity)
    ImageView mIv_qq;

    /**
     * Starts ticked; each click on ll_agreement flips it and swaps the tick icon, and onClick
     * refuses the three platform icons while it is false.
     */
    private boolean agreementChecked = true;

    /**
     * Request code for BindPhoneActivity; onActivityResult compares against it to tell that result
     * apart from the ones it forwards to UMShareAPI.
     */
    private final int bindPhoneRequestCode = 1;
    private String cachedPhone;

    // 获取验证码按钮60秒倒计时
    private void startSmsCountDown() {
        new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                if(mTv_smsCode == null){
                    return;
                }
                mTv_smsCode.setText(getResources().getString(R.string.smscode_get));
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if(isFinishing()){
                    cancel();
                    return;
                }
                mTv_smsCode.setText(millisUntilFinished / 1000L + getResources().getString(R.string.smscode_time));
            }
        }.start();
    }

    @Override
    public void initData() {
        mTv_agreement.setOnClickListener(this);
        mTv_policy.setOnClickListener(this);
        mTv_smsCode.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
        mIv_login.setOnClickListener(this);
        mIv_close.setOnClickListener(this);
        mIv_wechat.setOnClickListener(this);
        mIv_weibo.setOnClickListener(this);
        mIv_qq.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Creates the presenter that authListener later calls and attaches this activity to it as
        // the View2 implementation.
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void showStatus(int code, String msg) {
        // Any status reply first ends the loading dialog and then shows the message as a toast;
        // the code argument is not inspected.
        hideLoadingDialog();
        showToast(this,msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showUserInfo(UserNormalInfoBean data) {

    }

    @Override
    public void showLoginResult(UserNormalInfoBean data) {
        // With a non-empty key, login continues in BindPhoneActivity, which receives the key under
        // "key" and reports back to onActivityResult under bindPhoneRequestCode; only an empty or
        // null key stores the session here.
        if(!TextUtils.isEmpty(data.getKey())){
            Bundle bundle = new Bundle();
            bundle.putString("key",data.getKey());
            openActivityForResult(BindPhoneActivity.class,bundle,bindPhoneRequestCode);
        }else{
            // The sessionId becomes the saved token and the inviteCode the invite token; the
            // LoginBean is handed to MPApplication before this screen closes with result code 20.
            LoginBean loginBean = new LoginBean();
            loginBean.setToken(data.getSessionId());
            loginBean.setInviteToken(data.getInviteCode());
            MPApplication.getInstance().saveLoginInfo(loginBean);
            setResult(20,new Intent());
            finish();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled BindPhoneActivity leaves this screen open,
        // and cancelled results are not forwarded to UMShareAPI either.
        if(resultCode == 0){
            return;
        }
        // A successful bind ends login the same way as a direct login: result code 20 to the
        // caller, then finish.
        if(requestCode == bindPhoneRequestCode){
            setResult(20,new Intent());
            finish();
        }else{
            // Every other request code is passed to UMShareAPI so the platform SDK receives the
            // result of its own authorization screens.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // A sign-in needs the agreement box ticked.
        if(!agreementChecked && (v == mIv_wechat || v == mIv_weibo || v == mIv_qq)){
            showToast(this,"请先阅读并同意用户协议和隐私政策");
            return;
        }
        switch (v.getId()){
            // The agreement and policy links open the same AgreementActivity, told apart by the
            // int extra "type": 0 for the agreement, 1 for the policy.
            case R.id.tv_agreement_login_activity:
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                openActivity(AgreementActivity.class,bundle);
                break;
            case R.id.tv_policy_login_activity:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",1);
                openActivity(AgreementActivity.class,bundle1);
                break;
            case R.id.ll_agree_login_activity:
                if(agreementChecked){
                    agreementChecked = false;
                    mIv_agreement.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_no));
                }else{
                    agreementChecked = true;
                    mIv_agreement.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_yes));
                }
                break;
            case R.id.iv_login_close:
                finish();
                break;
            case R.id.iv_wechat_login_activity:
                // getPlatformInfo reports back through authListener; the three icons differ only
                // in the SHARE_MEDIA value they pass.
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this,SHARE_MEDIA.WEIXIN,authListener);
                break;
            case R.id.iv_weibo_login_activity:
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this,SHARE_MEDIA.SINA,authListener);
                break;
            case R.id.iv_qq_login_activity:
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ,authListener);
                break;
            default:break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only uid is checked for presence. The whole map is sent as JSON, together with the
            // app's deviceToken.
            String key = data.get("uid");
            String image = data.get("iconurl");
            // deviceToken is read from the application object at callback time and sent as the
            // first login argument.
            String cid = ((MPApplication)getApplication()).deviceToken;
            String code = new Gson().toJson(data);
            // Only QQ, WEIXIN and SINA lead to a login request; any other platform, or an empty or
            // missing uid, ends here without feedback.
            switch (platform){
                case QQ:
                case WEIXIN:
                case SINA:
                    if(!TextUtils.isEmpty(key)){
                        presenter.login(cid, code);
                    }
                    break;
                default:break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            String msg = t.getMessage();
            // The four characters at index 4 to 7 of the exception message are taken as an error
            // code; "2008" picks a platform-specific toast, and any other code shows a failure
            // toast with the full message appended. For example, if those characters read "2008"
            // for SHARE_MEDIA.QQ, the QQ-specific text appears.
            String code = msg.substring(4,8);
            switch (platform){
                case QQ:
                    if("2008".equals(code)){
                        showToast(LoginActivity.this,"您还没有安装QQ");
                    }else{
                        showToast(LoginActivity.this,"QQ授权失败："+t.getMessage());
                    }
                    break;
                case SINA:
                    if("2008".equals(code)){
                        showToast(LoginActivity.this,"您还没有安装微博");
                    }else{
                        showToast(LoginActivity.this,"新浪微博授权失败："+t.getMessage());
                    }
                    break;
                case WEIXIN:
                    if("2008".equals(code)){
                        showToast(LoginActivity.this,"您还没有安装微信");
                    }else{
                        showToast(LoginActivity.this,"微信授权失败："+t.getMessage());
                    }
                    break;
                default:break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

}
