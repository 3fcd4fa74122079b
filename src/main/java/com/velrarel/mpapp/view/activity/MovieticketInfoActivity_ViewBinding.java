/*
 * Binds MovieticketInfoActivity's annotated fields to views from its layout and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the root; the
 * two-argument one looks up each id under the given source view. Utils.findRequiredViewAsType
 * throws IllegalStateException, naming the field from its description string, when an id is
 * missing or the view has a different type. A layout change that drops or retypes a view therefore
 * fails here at bind time.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;

public class MovieticketInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private MovieticketInfoActivity target;

  @UiThread
  public MovieticketInfoActivity_ViewBinding(MovieticketInfoActivity target) {
    // The decor view is the root of the whole window, so any id in the content view can be found
    // under it. The content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieticketInfoActivity_ViewBinding(MovieticketInfoActivity target, View source) {
    this.target = target;

    target.mIv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster_order_activity, "field 'mIv_poster'", ImageView.class);
    target.mIv_posterBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_order_activity, "field 'mIv_posterBackground'", ImageView.class);
    // Looked up as PartColorTextView, so the view with this id must be that class or a subclass.
    target.mTv_ticketContent = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_order_activity, "field 'mTv_ticketContent'", PartColorTextView.class);
    target.mTvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_tickets_info, "field 'mTvOrderTip'", TextView.class);
    target.mIv_ticketQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_order_activity, "field 'mIv_ticketQrCode'", ImageView.class);
    target.mLl_qrCodeInfo = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_ticket_info, "field 'mLl_qrCodeInfo'", LinearLayout.class);
    target.mTv_hintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_movieticket_info_activity, "field 'mTv_hintInfo'", TextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.ll_movie_ticket_all_info_activity, "field 'layoutAll'", RelativeLayout.class);
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net_retry_news, "field 'layoutNoNet'", LinearLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location_movieticket_info_activity, "field 'ivLocation'", ImageView.class);
    // Utils.listOf keeps argument order, so list positions match the id order in the activity's
    // @BindViews and the indexes 0 to 7 used in showOrderInfo.
    target.mTvTopList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_movieticket_info_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_cinema_addr_movieticket_info_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_cinema_phone_movieticket_info_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_movie_name_order_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_ticket_num_order_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_movie_time_order_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_order_activity, "field 'mTvTopList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_tickets_info_order_activity, "field 'mTvTopList'", TextView.class));
    // The six order views are listed in the same way, giving indexes 0 to 5.
    target.mTvOrderList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_pay_money_movieticket_info_activity, "field 'mTvOrderList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_ticket_right_num_order_activity, "field 'mTvOrderList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_order_code_movieticket_info_activity, "field 'mTvOrderList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_order_time_movieticket_info_activity, "field 'mTvOrderList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_pay_time_movieticket_info_activity, "field 'mTvOrderList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_order_phone_movieticket_info_activity, "field 'mTvOrderList'", TextView.class));
  }

  /**
   * Subclasses that override must call super. Clearing this.target first makes a second call throw
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovieticketInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each field set in the constructor is nulled, including both lists, so the activity no longer
    // holds the views.
    target.mIv_poster = null;
    target.mIv_posterBackground = null;
    target.mTv_ticketContent = null;
    target.mTvOrderTip = null;
    target.mIv_ticketQrCode = null;
    target.mLl_qrCodeInfo = null;
    target.mTv_hintInfo = null;
    target.layoutAll = null;
    target.layoutNoNet = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.ivLocation = null;
    target.mTvTopList = null;
    target.mTvOrderList = null;
  }
}
