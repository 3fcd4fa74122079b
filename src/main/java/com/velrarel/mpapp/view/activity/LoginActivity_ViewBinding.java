/*
 * Connects LoginActivity's @BindView fields to the views with the matching ids and later clears
 * them. The two-argument constructor fills all twelve fields through Utils.findRequiredViewAsType,
 * which fails with an error naming the quoted field when an id is absent or its view has another
 * type. unbind may run only once per binding: it nulls the stored target and every field, and a
 * second call throws IllegalStateException.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, lookups search the activity's whole window through its decor
        // view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.mEdt_phone_num = Utils.findRequiredViewAsType(source, R.id.edt_phone_login_activity, "field 'mEdt_phone_num'", EditText.class);
        target.mEdt_smscode = Utils.findRequiredViewAsType(source, R.id.edt_smscode_login_activity, "field 'mEdt_smscode'", EditText.class);
        target.mTv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement_login_activity, "field 'mTv_agreement'", TextView.class);
        target.mTv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy_login_activity, "field 'mTv_policy'", TextView.class);
        target.mTv_smsCode = Utils.findRequiredViewAsType(source, R.id.tv_getsmscode_login_activity, "field 'mTv_smsCode'", TextView.class);
        target.mIv_agreement = Utils.findRequiredViewAsType(source, R.id.iv_agree_login_activity, "field 'mIv_agreement'", ImageView.class);
        target.mIv_login = Utils.findRequiredViewAsType(source, R.id.tv_login_login_activity, "field 'mIv_login'", TextView.class);
        target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agree_login_activity, "field 'll_agreement'", LinearLayout.class);
        target.mIv_close = Utils.findRequiredViewAsType(source, R.id.iv_login_close, "field 'mIv_close'", ImageView.class);
        target.mIv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login_activity, "field 'mIv_wechat'", ImageView.class);
        target.mIv_weibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo_login_activity, "field 'mIv_weibo'", ImageView.class);
        target.mIv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq_login_activity, "field 'mIv_qq'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later call sees null and
        // throws instead of clearing again.
        this.target = null;

        // Clearing each field leaves the activity holding no view references after unbinding;
        // LoginActivity code that runs afterwards sees null in these fields.
        target.mEdt_phone_num = null;
        target.mEdt_smscode = null;
        target.mTv_agreement = null;
        target.mTv_policy = null;
        target.mTv_smsCode = null;
        target.mIv_agreement = null;
        target.mIv_login = null;
        target.ll_agreement = null;
        target.mIv_close = null;
        target.mIv_wechat = null;
        target.mIv_weibo = null;
        target.mIv_qq = null;
    }
}
