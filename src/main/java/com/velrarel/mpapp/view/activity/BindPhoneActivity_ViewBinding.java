/*
 * Binds BindPhoneActivity's five view fields to the views found by their ids, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument form
 * accepts any root that contains these ids.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message when the id is missing or the
    // view's class differs, so layout mistakes surface at binding time.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edt_getsmscode_bind_phine_activity, "field 'editTextPhone'", EditText.class);
    target.mTv_getSmscode = Utils.findRequiredViewAsType(source, R.id.tv_getsmscode_bind_phine_activity, "field 'mTv_getSmscode'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object is still
    // referenced elsewhere.
    target.editTextPhone = null;
    target.mTv_getSmscode = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
