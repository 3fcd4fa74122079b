/*
 * Finds the list view and empty-message text view in the inflated layout and stores them in the
 * fragment's fields; unbind clears both.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.LoadListView;

public class IntegralProfitFragment_ViewBinding implements Unbinder {
  private IntegralProfitFragment target;

  @UiThread
  public IntegralProfitFragment_ViewBinding(IntegralProfitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_integral_profit_fragment, "field 'listView'", LoadListView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralProfitFragment target = this.target;
    // Unbinding works once; a second call throws because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mTv_noMsg = null;
  }
}
