/*
 * Connects the activity's view fields to the views in its layout and releases them again. The
 * constructor looks up each id in the given view, checks that it exists and has the field's type,
 * and assigns it. It also groups the seven text views and eight rows into lists in the same order
 * the activity indexes them. unbind can run once: it nulls every bound field, and a second call
 * throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields; it becomes null once they are cleared.
   */
  private UserInformationActivity target;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails with an error whose quoted text names the field.
    target.mIv_header = Utils.findRequiredViewAsType(source, R.id.iv_header_userinformation_activity, "field 'mIv_header'", SimpleDraweeView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save_user_infomation_activity, "field 'tv_save'", TextView.class);
    // List order matches the activity's indices, from 0 nickname to 6 address.
    target.mTvInfos = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_nickname_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sex_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_birthday_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_education_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_industry_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_phone_userinformation_activity, "field 'mTvInfos'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_addr_userinformation_activity, "field 'mTvInfos'", TextView.class));
    // Eight rows, from 0 avatar to 7 phone, in the order initData uses.
    target.mRlInfos = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_head_detail_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_nickname_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_sex_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_birthday_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_education_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_industry_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_addr_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_bind_phone_userinformation_activity, "field 'mRlInfos'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // A second call throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.mIv_header = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.tv_save = null;
    target.mTvInfos = null;
    target.mRlInfos = null;
  }
}
