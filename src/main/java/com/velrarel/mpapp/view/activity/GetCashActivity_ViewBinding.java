/*
 * Looks up every view GetCashActivity injects by resource id and stores it directly into the
 * activity's fields, then clears those fields again on unbind. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type, so layout and field types
 * must stay in step.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.GridViewForScrollView;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;

public class GetCashActivity_ViewBinding implements Unbinder {
  private GetCashActivity target;

  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target) {
    // The one-argument form searches the window's decor view, so it only finds views once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target, View source) {
    this.target = target;

    target.mTv_money = Utils.findRequiredViewAsType(source, R.id.tv_money_cash_activity, "field 'mTv_money'", TextView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_getcash_wechat_getcash_activity, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_getcash_alipay_getcash_activity, "field 'rl_alipay'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_cash_select, "field 'mGridView'", GridViewForScrollView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history_getcash_activity, "field 'tv_history'", TextView.class);
    target.tv_getCash = Utils.findRequiredViewAsType(source, R.id.tv_get_cash, "field 'tv_getCash'", TextView.class);
    target.rl_exchange = Utils.findRequiredViewAsType(source, R.id.rl_exchange_money, "field 'rl_exchange'", RelativeLayout.class);
    // The list keeps the tv_hint1, tv_hint2, tv_hint3 order, which GetCashActivity's
    // mTvHint.get(0), get(1) and get(2) depend on.
    target.mTvHint = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint'", PartColorTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'mTvHint'", PartColorTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'mTvHint'", PartColorTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references; any use of them afterwards
    // throws NullPointerException.
    target.mTv_money = null;
    target.rl_wechat = null;
    target.rl_alipay = null;
    target.mGridView = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.tv_history = null;
    target.tv_getCash = null;
    target.rl_exchange = null;
    target.mTvHint = null;
  }
}
