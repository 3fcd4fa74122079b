/*
 * Connects the views in BuyKyzsTicketsOrderActivity's layout to the activity's fields, and
 * releases them later, through ButterKnife's Unbinder contract. The constructor looks up each view
 * id under a root view and stores the view in a package-visible field of the activity. Three
 * groups of text views are gathered into ordered lists. unbind nulls every one of those fields and
 * may run only once, because a second call throws. The activity's content view must be in place
 * before construction, since every lookup is required.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class BuyKyzsTicketsOrderActivity_ViewBinding implements Unbinder{
  /**
   * Held only until unbind. Setting it to null is what marks this binding as used up.
   */
  private BuyKyzsTicketsOrderActivity target;

  @UiThread
  public BuyKyzsTicketsOrderActivity_ViewBinding(BuyKyzsTicketsOrderActivity target) {
    // The window's decor view is the search root, so the content view must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyKyzsTicketsOrderActivity_ViewBinding(BuyKyzsTicketsOrderActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted field text is used in that error message.
    target.mIv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster_order_activity, "field 'mIv_poster'", ImageView.class);
    target.mIv_background = Utils.findRequiredViewAsType(source, R.id.iv_blur_order_activity, "field 'mIv_background'", ImageView.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_pay_prices_order_activity, "field 'mTvNeedPay'", TextView.class);
    target.mRlNormal = Utils.findRequiredViewAsType(source, R.id.rl_waite_pay_order_activity, "field 'mRlNormal'", RelativeLayout.class);
    target.mIv_wxPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_order_activity, "field 'mIv_wxPay'", ImageView.class);
    target.mIv_alyPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb_order_activity, "field 'mIv_alyPay'", ImageView.class);
    target.mLl_waite = Utils.findRequiredViewAsType(source, R.id.ll_waite_tickets, "field 'mLl_waite'", LinearLayout.class);
    target.mIv_waiteGif = Utils.findRequiredViewAsType(source, R.id.iv_waite_gif, "field 'mIv_waiteGif'", ImageView.class);
    target.mLl_error = Utils.findRequiredViewAsType(source, R.id.ll_waite_tickets_error, "field 'mLl_error'", LinearLayout.class);
    target.mBtn_call = Utils.findRequiredViewAsType(source, R.id.btn_call_customer_service, "field 'mBtn_call'", Button.class);
    target.btn_startPay = Utils.findRequiredViewAsType(source, R.id.btn_start_pay_order_activity, "field 'btn_startPay'", Button.class);
    // Stored as a plain View because no type is requested for this lookup.
    target.v_title = Utils.findRequiredView(source, R.id.v_title, "field 'v_title'");
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);

    // List indices follow the array order. get(0) is the title text view, get(1) the movie name
    // and get(6) the timer info, so activity code that indexes this list must keep to this order.
    target.mTvTopList = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_movie_name_order_activity, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_movie_time_order_activity, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_order_activity, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_tickets_info_order_activity, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_tickets_phone_order_activity, "field 'mTvTopList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_timer_info_order_activity, "field 'mTvTopList'", TextView.class)
    });
    // Six entries, from the order number at index 0 to the hint info at index 5.
    target.mTvCenterList = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.tv_order_no_ticket_order_activity, "field 'mTvCenterList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_time_ticket_order_activity, "field 'mTvCenterList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_order_price_ticket_order_activity, "field 'mTvCenterList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_order_status_ticket_order_activity, "field 'mTvCenterList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone_ticket_order_activity, "field 'mTvCenterList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hint_info_ticket_order_buy_activity, "field 'mTvCenterList'", TextView.class)
    });
    // Two entries: the tickets money view at index 0 and the tickets right view at index 1.
    target.mTvCenterListTop = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.tv_tickets_money_order_activity, "field 'mTvCenterListTop'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_tickets_right_order_activity, "field 'mTvCenterListTop'", TextView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyKyzsTicketsOrderActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a call that fails partway still leaves the
    // binding marked as spent.
    this.target = null;

    target.mIv_poster = null;
    target.mIv_background = null;
    target.mTvNeedPay = null;
    target.mRlNormal = null;
    target.mIv_wxPay = null;
    target.mIv_alyPay = null;
    target.mLl_waite = null;
    target.mIv_waiteGif = null;
    target.mLl_error = null;
    target.mBtn_call = null;
    target.btn_startPay = null;
    target.v_title = null;
    target.textView_content = null;
    target.imageView = null;
    // The lists are dropped as whole objects, so the activity no longer reaches any of their text
    // views.
    target.mTvTopList = null;
    target.mTvCenterList = null;
    target.mTvCenterListTop = null;
  }
}
