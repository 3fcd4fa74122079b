/*
 * Connects MyVouchersActivity's bind text, exchange-code field, voucher list, confirm button and
 * title bar views to its fields, and clears them again in unbind.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class MyVouchersActivity_ViewBinding implements Unbinder {
  private MyVouchersActivity target;

  @UiThread
  public MyVouchersActivity_ViewBinding(MyVouchersActivity target) {
    // The decor view is the search root, so the activity's layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVouchersActivity_ViewBinding(MyVouchersActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is absent or the found view is not
    // of the given class.
    target.mTvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind_vouchers, "field 'mTvBind'", TextView.class);
    target.edt_codeExchange = Utils.findRequiredViewAsType(source, R.id.edt_exchange_code_myvouchers_activity, "field 'edt_codeExchange'", EditText.class);
    target.mLvMyVouchers = Utils.findRequiredViewAsType(source, R.id.lv_my_vouchers_activity, "field 'mLvMyVouchers'", ListView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm_my_vouchers_activity, "field 'mBtnConfirm'", Button.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVouchersActivity target = this.target;
    // Reading and clearing target up front makes a repeated unbind throw rather than touch the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity keeps no references to these views, and any later use of them
    // meets null.
    target.mTvBind = null;
    target.edt_codeExchange = null;
    target.mLvMyVouchers = null;
    target.mBtnConfirm = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
