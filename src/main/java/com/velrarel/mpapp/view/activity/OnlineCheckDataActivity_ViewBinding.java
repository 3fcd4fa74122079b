/*
 * Binds the ten views that OnlineCheckDataActivity uses, among them the name and phone fields, the
 * status label and the table, to its fields by id, and clears them on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set; the other
 * takes any root view. Utils.findRequiredViewAsType throws if an id is missing or has another view
 * type, and it names the field in the message.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class OnlineCheckDataActivity_ViewBinding implements Unbinder {
  private OnlineCheckDataActivity target;

  @UiThread
  public OnlineCheckDataActivity_ViewBinding(OnlineCheckDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineCheckDataActivity_ViewBinding(OnlineCheckDataActivity target, View source) {
    this.target = target;

    // Every field that initData, initView2 and onClick read is filled here, so those calls need
    // binding to have run first or they would meet null views.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_online_check_data, "field 'mRvData'", RecyclerView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name_user_data, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_user_data, "field 'mEdtPhone'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_data, "field 'mIvSearch'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_online_check_data, "field 'mTvStatus'", TextView.class);
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_select_status_online_check_data, "field 'mRlStatus'", RelativeLayout.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mRlNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCheckDataActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mRvData = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mIvSearch = null;
    target.mTvStatus = null;
    target.mRlStatus = null;
    target.mRlNoContent = null;
  }
}
