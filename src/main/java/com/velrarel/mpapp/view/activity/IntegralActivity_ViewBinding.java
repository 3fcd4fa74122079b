/*
 * Connects IntegralActivity's view fields to the views in its layout, and later disconnects them.
 * The constructor looks up each view by id under a root view and stores it in the matching field.
 * unbind clears those fields and the stored activity, and may be called only once. The
 * one-argument constructor uses the activity window's decor view as root, so it must run after the
 * layout is set.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source, with the quoted field description in
    // the message. The typed form also casts the view to the given class. Fields declared as plain
    // View use findRequiredView instead.
    target.mIv_header = Utils.findRequiredViewAsType(source, R.id.iv_header_integral, "field 'mIv_header'", SimpleDraweeView.class);
    target.mTv_all = Utils.findRequiredViewAsType(source, R.id.tv_all_integral_activity, "field 'mTv_all'", TextView.class);
    target.mTv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit_integral_activity, "field 'mTv_profit'", TextView.class);
    target.mTv_consumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption_integral_activity, "field 'mTv_consumption'", TextView.class);
    target.mTv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_integral_activity, "field 'mTv_exchange'", TextView.class);
    target.mv_all = Utils.findRequiredView(source, R.id.v_all_integral_activity, "field 'mv_all'");
    target.mv_profit = Utils.findRequiredView(source, R.id.v_profit_integral_activity, "field 'mv_profit'");
    target.mv_consumption = Utils.findRequiredView(source, R.id.v_consumption_integral_activity, "field 'mv_consumption'");
    target.mv_exchange = Utils.findRequiredView(source, R.id.v_exchange_integral_activity, "field 'mv_exchange'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fl_integral_activity, "field 'viewPager'", ViewPager.class);
    target.mTv_IntegralScore = Utils.findRequiredViewAsType(source, R.id.tv_score_all, "field 'mTv_IntegralScore'", TextView.class);
    target.mTv_ticketsRight = Utils.findRequiredViewAsType(source, R.id.tv_right_all, "field 'mTv_ticketsRight'", TextView.class);
    target.mTv_IntegralName = Utils.findRequiredViewAsType(source, R.id.tv_name_all, "field 'mTv_IntegralName'", TextView.class);
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.ll_all_integral_activity, "field 'layout_all'", LinearLayout.class);
    target.layout_profit = Utils.findRequiredViewAsType(source, R.id.ll_profit_integral_activity, "field 'layout_profit'", LinearLayout.class);
    target.layout_consumption = Utils.findRequiredViewAsType(source, R.id.ll_consumption_integral_activity, "field 'layout_consumption'", LinearLayout.class);
    target.layout_exchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange_integral_activity, "field 'layout_exchange'", LinearLayout.class);
    target.iv_getIntegral = Utils.findRequiredViewAsType(source, R.id.iv_getintegral_integral_activity, "field 'iv_getIntegral'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.views = Utils.findRequiredView(source, R.id.v_title, "field 'views'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer reaches the activity even if a later
    // step fails.
    this.target = null;

    // Dropping every view reference lets the activity's views be released once it is torn down.
    // Any use of these fields after unbind sees null.
    target.mIv_header = null;
    target.mTv_all = null;
    target.mTv_profit = null;
    target.mTv_consumption = null;
    target.mTv_exchange = null;
    target.mv_all = null;
    target.mv_profit = null;
    target.mv_consumption = null;
    target.mv_exchange = null;
    target.viewPager = null;
    target.mTv_IntegralScore = null;
    target.mTv_ticketsRight = null;
    target.mTv_IntegralName = null;
    target.layout_all = null;
    target.layout_profit = null;
    target.layout_consumption = null;
    target.layout_exchange = null;
    target.iv_getIntegral = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.views = null;
  }
}
