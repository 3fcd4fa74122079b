/*
 * Fills IntegralConsumptionFragment's list view and no-records text from the inflated layout, and
 * clears them on unbind. Both ids are required, so binding fails if the layout lacks either one.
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

public class IntegralConsumptionFragment_ViewBinding implements Unbinder {
  private IntegralConsumptionFragment target;

  @UiThread
  public IntegralConsumptionFragment_ViewBinding(IntegralConsumptionFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_integral_consumption_fragment, "field 'listView'", LoadListView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralConsumptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw. The null listView left
    // afterwards is what onLoad's delayed check tests.
    this.target = null;

    target.listView = null;
    target.mTv_noMsg = null;
  }
}
