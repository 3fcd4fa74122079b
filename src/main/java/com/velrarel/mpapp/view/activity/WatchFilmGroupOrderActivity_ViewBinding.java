/*
 * Binds WatchFilmGroupOrderActivity's views by id into its fields when constructed, and nulls
 * every one of those fields on unbind. Single views are looked up one by one. The fourteen order
 * text views are gathered into one list, and its order sets the indexes the activity uses, such as
 * 4 for the countdown, 12 for the status and 13 for the hint.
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

public class WatchFilmGroupOrderActivity_ViewBinding implements Unbinder {
  private WatchFilmGroupOrderActivity target;

  @UiThread
  public WatchFilmGroupOrderActivity_ViewBinding(WatchFilmGroupOrderActivity target) {
    // The decor view is the search root here, so the activity's content must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFilmGroupOrderActivity_ViewBinding(WatchFilmGroupOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required; an absent id or a view that is not of the requested class throws
    // an error naming the quoted field.
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_film_group_order_activity, "field 'mIvPoster'", ImageView.class);
    target.mIvPosterBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_film_group_order_activity, "field 'mIvPosterBackground'", ImageView.class);
    target.mIvSelectWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_film_group_order_activity, "field 'mIvSelectWeixin'", ImageView.class);
    target.mIvSelectZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb_film_group_order_activity, "field 'mIvSelectZfb'", ImageView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_timer_film_group_order_activity, "field 'mLlTime'", LinearLayout.class);
    target.mLlPayOrder = Utils.findRequiredViewAsType(source, R.id.ll_pay_info_order, "field 'mLlPayOrder'", LinearLayout.class);
    target.mTvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'mTvHintTitle'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail_film_group_order_activity, "field 'btnDetail'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_start_pay_film_group_order_activity, "field 'btnConfirm'", Button.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTv_title'", TextView.class);
    // v_title is declared as a plain View, so it is looked up without a type check.
    target.v_title = Utils.findRequiredView(source, R.id.v_title, "field 'v_title'");
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    // Changing the order of this array shifts every index the activity reads; for example,
    // mTvOrder.get(12) would no longer be the status text. The order must stay in step with the id
    // order of the activity's @BindViews annotation.
    target.mTvOrder = Utils.listOf(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.tv_movie_name_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_movie_time_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tickets_phone_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_timer_info_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_total_price_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_num_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_time_num_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_price_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_phone_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_user_name_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_user_num_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_order_status_film_group_order_activity, "field 'mTvOrder'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hint_order_activity, "field 'mTvOrder'", TextView.class)});
  }

  /**
   * Clears the target reference first so a repeated call hits the state check, then releases each
   * bound view so the activity no longer holds them.
   */
  @Override
  @CallSuper
  public void unbind() {
    WatchFilmGroupOrderActivity target = this.target;
    // unbind is single-use because the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPoster = null;
    target.mIvPosterBackground = null;
    target.mIvSelectWeixin = null;
    target.mIvSelectZfb = null;
    target.mLlTime = null;
    target.mLlPayOrder = null;
    target.mTvHintTitle = null;
    target.btnDetail = null;
    target.btnConfirm = null;
    target.mTv_title = null;
    target.v_title = null;
    target.textView_content = null;
    target.imageView = null;
    // The list itself is dropped, not its entries one by one.
    target.mTvOrder = null;
  }
}
