/*
 * Fills the nine view fields of WithdrawCashActivity from a view tree and clears them on unbind.
 * It covers the amount, platform and hint texts, the submit text, the two input fields and the
 * shared title bar views. It follows the same two-constructor pattern as the detail screen's
 * binder. Ids such as tv_cash_platform and the title bar ids are looked up only inside this
 * activity's own view tree, so reusing them across the two screens does not clash.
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

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Searching the window's decor view means the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // A lookup throws when the id is absent or has a different view class, for example if
    // edt_count were not an EditText. The quoted name goes into the exception message.
    target.mTv_commit = Utils.findRequiredViewAsType(source, R.id.tv_getcash_withdrawcash_activity, "field 'mTv_commit'", TextView.class);
    target.mTv_drawMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_draw, "field 'mTv_drawMoney'", TextView.class);
    target.mTv_drawPlatform = Utils.findRequiredViewAsType(source, R.id.tv_cash_platform, "field 'mTv_drawPlatform'", TextView.class);
    target.mTv_drawHint = Utils.findRequiredViewAsType(source, R.id.tv_money_cash_hint, "field 'mTv_drawHint'", TextView.class);
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edt_count, "field 'editCount'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'editName'", EditText.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind on the same instance ends here with an exception, because target was nulled
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released. Any later access from the activity gets null
    // until it binds again.
    target.mTv_commit = null;
    target.mTv_drawMoney = null;
    target.mTv_drawPlatform = null;
    target.mTv_drawHint = null;
    target.editCount = null;
    target.editName = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
