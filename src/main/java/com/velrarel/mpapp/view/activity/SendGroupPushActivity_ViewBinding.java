/*
 * Connects the group-push activity's six view fields to views found by resource id, and clears
 * them on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one does the lookups on any given root. A second unbind throws, since the first has
 * already nulled the stored target.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class SendGroupPushActivity_ViewBinding implements Unbinder {
  private SendGroupPushActivity target;

  @UiThread
  public SendGroupPushActivity_ViewBinding(SendGroupPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGroupPushActivity_ViewBinding(SendGroupPushActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an IllegalStateException naming the quoted
    // field.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mTvRecervers = Utils.findRequiredViewAsType(source, R.id.tv_receiver_user_push_activity, "field 'mTvRecervers'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content_push_activity, "field 'mEdtContent'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send_group_msg, "field 'mBtnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mTvRecervers = null;
    target.mEdtContent = null;
    target.mBtnSend = null;
  }
}
