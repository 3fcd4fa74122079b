/*
 * Connects BuyCouponOrderActivity's twenty annotated view fields to the inflated layout. The
 * constructor resolves each field by its id inside a root view, by default the window's decor
 * view, and checks that the view has the class named for it. unbind sets every field and the
 * stored target back to null, so the activity no longer holds the views through these fields. The
 * binding lasts from construction until the one permitted unbind call.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class BuyCouponOrderActivity_ViewBinding implements Unbinder {
  private BuyCouponOrderActivity target;

  @UiThread
  public BuyCouponOrderActivity_ViewBinding(BuyCouponOrderActivity target) {
    // Searching from the decor view reaches every view in the activity's content, including the
    // title-bar ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCouponOrderActivity_ViewBinding(BuyCouponOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not of the requested class, and the
    // field name appears in the message. The first three ids are the title-bar views that
    // BindSmsCodeActivity also binds.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_timer_info_coupon_order_activity, "field 'mTvTime'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_timer_coupon_order_activity, "field 'mLlTime'", LinearLayout.class);
    target.mTvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_top_coupon_order_activity, "field 'mTvHintInfo'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tickets_price_coupon_order_activity, "field 'mTvPrice'", TextView.class);
    // mTvCount is bound to this id; bindOrderDetail writes the ticket count with its unit suffix
    // into it.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_vouchers_price_coupon_order_activity, "field 'mTvCount'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price_coupon_order_activity, "field 'mTvTotalPrice'", TextView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_coupon_order_activity, "field 'mLlPay'", LinearLayout.class);
    target.mIvAlyPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb_coupon_order_activity, "field 'mIvAlyPay'", ImageView.class);
    target.mIvWxPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_coupon_order_activity, "field 'mIvWxPay'", ImageView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no_ticket_coupon_order_activity, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_time_ticket_coupon_order_activity, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price_coupon_order_activity, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone_coupon_order_activity, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status_coupon_order_activity, "field 'mTvOrderStatus'", TextView.class);
    target.mLlHintInfo = Utils.findRequiredViewAsType(source, R.id.ll_hint_info_coupon_order_activity, "field 'mLlHintInfo'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_coupon_order_activity, "field 'mTvHint'", TextView.class);
    // The pay button is bound last; until the constructor returns, none of the fields that onClick
    // and bindOrderDetail use are set.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_start_pay_coupon_order_activity, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCouponOrderActivity target = this.target;
    // Guards against a second unbind, which throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the released views can no longer be reached through the activity;
    // code that runs after this finds these fields null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTvHintInfo = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvTotalPrice = null;
    target.mLlPay = null;
    target.mIvAlyPay = null;
    target.mIvWxPay = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvOrderPrice = null;
    target.mTvOrderPhone = null;
    target.mTvOrderStatus = null;
    target.mLlHintInfo = null;
    target.mTvHint = null;
    target.mBtnConfirm = null;
  }
}
