/*
 * Binds the activity's view fields to views in its layout by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root and fills each field with a required lookup. It keeps the target so that unbind can
 * null the same fields.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;

public class KyzsOrderPayActivity_ViewBinding implements Unbinder {
  private KyzsOrderPayActivity target;

  /**
   * Used when the activity itself is the binding target, so the whole window content is searched.
   */
  @UiThread
  public KyzsOrderPayActivity_ViewBinding(KyzsOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KyzsOrderPayActivity_ViewBinding(KyzsOrderPayActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view has a different type,
    // and the quoted field name appears in that error message.
    target.v_title = Utils.findRequiredView(source, R.id.v_title, "field 'v_title'");
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mIv_wxPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_order_activity, "field 'mIv_wxPay'", ImageView.class);
    target.mIv_alyPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb_order_activity, "field 'mIv_alyPay'", ImageView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay_order_activity, "field 'mBtnPay'", Button.class);
    target.mTv_ticketContent = Utils.findRequiredViewAsType(source, R.id.tv_ticket_infos_order_activity, "field 'mTv_ticketContent'", PartColorTextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_order_pay, "field 'mRlContent'", RelativeLayout.class);
    target.mRlWait = Utils.findRequiredViewAsType(source, R.id.rl_waite_layout, "field 'mRlWait'", RelativeLayout.class);
    target.mTvWaitContent = Utils.findRequiredViewAsType(source, R.id.tv_show_wait_content, "field 'mTvWaitContent'", TextView.class);
    target.mTvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvWaitTime'", TextView.class);
    target.mIvWaitPg = Utils.findRequiredViewAsType(source, R.id.iv_pg_wait, "field 'mIvWaitPg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KyzsOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title = null;
    target.textView_content = null;
    target.textView_title = null;
    target.imageView = null;
    target.mIv_wxPay = null;
    target.mIv_alyPay = null;
    target.mBtnPay = null;
    target.mTv_ticketContent = null;
    target.mRlContent = null;
    target.mRlWait = null;
    target.mTvWaitContent = null;
    target.mTvWaitTime = null;
    target.mIvWaitPg = null;
  }
}
