/*
 * Fills the six view fields of the withdrawal detail activity from a view tree and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the content view is set. The two-argument form accepts any root view. unbind
 * drops its activity reference before clearing the fields, so a second call fails loudly instead
 * of doing nothing.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class WithdrawCashActivityDetialActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivityDetialActivity target;

  @UiThread
  public WithdrawCashActivityDetialActivity_ViewBinding(WithdrawCashActivityDetialActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivityDetialActivity_ViewBinding(WithdrawCashActivityDetialActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name appears in that error. Fields assigned before a failing lookup stay
    // set.
    target.mTv_num = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'mTv_num'", TextView.class);
    target.mTv_platform = Utils.findRequiredViewAsType(source, R.id.tv_cash_platform, "field 'mTv_platform'", TextView.class);
    target.mBtn_see = Utils.findRequiredViewAsType(source, R.id.btn_isee, "field 'mBtn_see'", Button.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivityDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above fire on every later unbind call.
    this.target = null;

    // From here on the activity must not use these fields until it is bound again.
    target.mTv_num = null;
    target.mTv_platform = null;
    target.mBtn_see = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
