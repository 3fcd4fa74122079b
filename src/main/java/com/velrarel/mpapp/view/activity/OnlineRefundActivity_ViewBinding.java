/*
 * Binds the ten views OnlineRefundActivity marks with @BindView to its fields, and releases them
 * again. The constructor looks each view up by id under a root view and casts it to the field's
 * type. unbind nulls every field and detaches the binding, so it may run only once per binding.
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

public class OnlineRefundActivity_ViewBinding implements Unbinder {
  private OnlineRefundActivity target;

  @UiThread
  public OnlineRefundActivity_ViewBinding(OnlineRefundActivity target) {
    // With no root given, the window's decor view is used, so any view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRefundActivity_ViewBinding(OnlineRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message. A layout mismatch therefore fails when the screen is created rather
    // than as a later null field.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_online_refund, "field 'mRvData'", RecyclerView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name_user_data, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_user_data, "field 'mEdtPhone'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_data, "field 'mIvSearch'", ImageView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mRlNoContent'", RelativeLayout.class);
    target.mTvPassAll = Utils.findRequiredViewAsType(source, R.id.tv_all_pass, "field 'mTvPassAll'", TextView.class);
    target.mTvNeedRefund = Utils.findRequiredViewAsType(source, R.id.tv_need_refund_num, "field 'mTvNeedRefund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRefundActivity target = this.target;
    // target is nulled before the fields, so a second unbind hits this check and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mRvData = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mIvSearch = null;
    target.mRlNoContent = null;
    target.mTvPassAll = null;
    target.mTvNeedRefund = null;
  }
}
