/*
 * Binds the six views that MyCouponActivity marks with BindView, looking each up by id under a
 * root view, and clears them on unbind.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.CustomSwipeToRefresh;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The window's decor view is the root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given class, and the
    // error names the field.
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'mTvBuy'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_coupon_list_activity, "field 'mSwipeLayout'", CustomSwipeToRefresh.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'mRlNoContent'", RelativeLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.tv_content_no_content_layout, "field 'mNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // Unbinding twice is rejected with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is released first. After that, every bound field is set to
    // null.
    this.target = null;

    target.mTvBuy = null;
    target.mIvBack = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.mRlNoContent = null;
    target.mNoContent = null;
  }
}
