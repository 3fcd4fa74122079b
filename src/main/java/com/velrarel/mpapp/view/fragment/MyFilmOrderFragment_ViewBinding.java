/*
 * Assigns MyFilmOrderFragment's three bound views by looking up their ids in the root view passed
 * in, and clears them again on unbind. unbind may run only once.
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

public class MyFilmOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private MyFilmOrderFragment target;

  @UiThread
  public MyFilmOrderFragment_ViewBinding(MyFilmOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_order_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_my_order_fragment, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'mLayoutNoOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFilmOrderFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is released before its fields are nulled.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mLayoutNoOrder = null;
  }
}
