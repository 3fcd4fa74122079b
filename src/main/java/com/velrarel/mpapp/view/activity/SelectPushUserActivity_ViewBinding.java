/*
 * Links each view field of SelectPushUserActivity to the view with its id and clears those links
 * again. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up every id under the given view and fails if a view is missing
 * or of the wrong type. unbind sets every bound field back to null and can run only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

/**
 * Holds the activity until unbind; null afterwards marks the bindings as cleared.
 */
public class SelectPushUserActivity_ViewBinding implements Unbinder {
  private SelectPushUserActivity target;

  @UiThread
  public SelectPushUserActivity_ViewBinding(SelectPushUserActivity target) {
    // Uses the whole window's decor view as the root, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPushUserActivity_ViewBinding(SelectPushUserActivity target, View source) {
    this.target = target;

    // Each lookup takes the field name as text so that a failure message names the field whose
    // view was missing or of the wrong type.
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
    target.mIBtnSelectAll = Utils.findRequiredViewAsType(source, R.id.i_btn_select_push, "field 'mIBtnSelectAll'", ImageButton.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_users, "field 'mRlContent'", RelativeLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_selected_user, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPushUserActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity keeps no bound views after unbinding.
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
    target.mIBtnSelectAll = null;
    target.mRlContent = null;
    target.mBtnConfirm = null;
  }
}
