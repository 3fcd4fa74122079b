/*
 * Connects the settings activity's view fields to views found by resource id, and clears them on
 * unbind. The one-argument constructor hands the activity's window decor view to the two-argument
 * one as the search root, which assigns each field directly on the target. unbind nulls every
 * field it set and may run only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the lookups search the activity's whole window from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Twelve views are looked up, so the layout must contain them all. Each missing id or
    // mismatched class raises an IllegalStateException naming the quoted field.
    target.mTv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit_account_setting_activity, "field 'mTv_exit'", TextView.class);
    target.mTv_cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize_setting_activity, "field 'mTv_cacheSize'", TextView.class);
    target.mTv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTv_versionName'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mRl_userInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info_setting_activity, "field 'mRl_userInfo'", RelativeLayout.class);
    target.mRl_cleanCache = Utils.findRequiredViewAsType(source, R.id.rl_clean_cache_setting_activity, "field 'mRl_cleanCache'", RelativeLayout.class);
    target.mRl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback_setting_activity, "field 'mRl_feedback'", RelativeLayout.class);
    target.mRl_update = Utils.findRequiredViewAsType(source, R.id.rl_update_setting_activity, "field 'mRl_update'", RelativeLayout.class);
    target.mRl_userAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement_setting_activity, "field 'mRl_userAgreement'", RelativeLayout.class);
    target.mRl_privacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy_setting_activity, "field 'mRl_privacyPolicy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call instead of nulling fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_exit = null;
    target.mTv_cacheSize = null;
    target.mTv_versionName = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mRl_userInfo = null;
    target.mRl_cleanCache = null;
    target.mRl_feedback = null;
    target.mRl_update = null;
    target.mRl_userAgreement = null;
    target.mRl_privacyPolicy = null;
  }
}
