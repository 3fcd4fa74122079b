/*
 * Copies the exchange fragment's five views from the inflated layout into its fields and clears
 * them again on unbind. findRequiredViewAsType looks up each id under source and fails if the view
 * is missing or has another type, so the layout must contain every id listed here. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class IntegralExchangeFragment_ViewBinding implements Unbinder {
  private IntegralExchangeFragment target;

  @UiThread
  public IntegralExchangeFragment_ViewBinding(IntegralExchangeFragment target, View source) {
    // target is kept only so that unbind can reach the fields later.
    this.target = target;

    target.mEdt_cash = Utils.findRequiredViewAsType(source, R.id.edt_cash_integral_exchange_fragment, "field 'mEdt_cash'", EditText.class);
    target.mTv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash_integral_integral_exchange_fragment, "field 'mTv_cash'", TextView.class);
    target.mTv_votingExchange = Utils.findRequiredViewAsType(source, R.id.tv_voting_integral_exchange_fragment, "field 'mTv_votingExchange'", TextView.class);
    target.mTv_cashExchange = Utils.findRequiredViewAsType(source, R.id.tv_cash_integral_exchange_fragment, "field 'mTv_cashExchange'", TextView.class);
    target.mTvExchangeRule = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rule, "field 'mTvExchangeRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdt_cash = null;
    target.mTv_cash = null;
    target.mTv_votingExchange = null;
    target.mTv_cashExchange = null;
    target.mTvExchangeRule = null;
  }
}
