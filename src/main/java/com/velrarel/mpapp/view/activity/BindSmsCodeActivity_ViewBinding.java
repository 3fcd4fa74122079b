/*
 * Connects BindSmsCodeActivity's annotated view fields to the inflated layout. The constructor
 * finds each view by its id in a given root view, by default the window's decor view, checks that
 * the view has the field's type and assigns it. unbind sets the same fields back to null.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.VerificationCodeInput;

public class BindSmsCodeActivity_ViewBinding implements Unbinder {
  private BindSmsCodeActivity target;

  @UiThread
  public BindSmsCodeActivity_ViewBinding(BindSmsCodeActivity target) {
    // Searching from the decor view reaches every view in the activity's content, including the
    // shared title-bar ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSmsCodeActivity_ViewBinding(BindSmsCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class, and
    // the quoted field name goes into that error message.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mTv_conetnt = Utils.findRequiredViewAsType(source, R.id.tv_phone_bind_sms_activity, "field 'mTv_conetnt'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_smscode_time_bind_sms_activity, "field 'mTv_time'", TextView.class);
    target.mEdt_editetxt = Utils.findRequiredViewAsType(source, R.id.edt_smscode_bind_sms_activity, "field 'mEdt_editetxt'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSmsCodeActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields must check for null, as the countdown's
    // onFinish does.
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mTv_conetnt = null;
    target.mTv_time = null;
    target.mEdt_editetxt = null;
  }
}
