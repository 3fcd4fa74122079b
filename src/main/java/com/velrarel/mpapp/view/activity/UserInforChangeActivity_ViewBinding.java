/*
 * Binds the nickname screen's title, input, buttons and back icon from a view hierarchy into the
 * activity's fields, and clears them again on unbind. All seven lookups happen in the constructor.
 * A missing ID or a wrong widget type stops the binding there.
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

public class UserInforChangeActivity_ViewBinding implements Unbinder {
  private UserInforChangeActivity target;

  @UiThread
  public UserInforChangeActivity_ViewBinding(UserInforChangeActivity target) {
    // The decor view serves as the root, so the layout must already be set on the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInforChangeActivity_ViewBinding(UserInforChangeActivity target, View source) {
    this.target = target;

    // The title and back icon IDs come from a shared title layout, so the screen's layout must
    // include it or these lookups throw.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.mLl_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname_userinfochange_activity, "field 'mLl_nickname'", LinearLayout.class);
    target.mEdt_nickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname_userinfochange_activity, "field 'mEdt_nickname'", EditText.class);
    target.tv_commmit = Utils.findRequiredViewAsType(source, R.id.tv_commit_userinfochange_activity, "field 'tv_commmit'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear_userinfochange_activity, "field 'iv_clear'", ImageView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInforChangeActivity target = this.target;
    // A second call throws, so each binding can release its views only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so click handling that reads mEdt_nickname must
    // not run after unbinding.
    target.textView_title = null;
    target.mLl_nickname = null;
    target.mEdt_nickname = null;
    target.tv_commmit = null;
    target.iv_clear = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
