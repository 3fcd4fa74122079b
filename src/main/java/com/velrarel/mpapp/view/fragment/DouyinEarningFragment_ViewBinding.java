/*
 * Fills the three Butter Knife fields of DouyinEarningFragment from its inflated layout by id, and
 * nulls them again on unbind.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class DouyinEarningFragment_ViewBinding implements Unbinder {
  private DouyinEarningFragment target;

  @UiThread
  public DouyinEarningFragment_ViewBinding(DouyinEarningFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so these ids
    // must exist in the fragment's layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_order_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_my_order_fragment, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_earning, "field 'mLayoutNoOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinEarningFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped first, then each field is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mLayoutNoOrder = null;
  }
}
