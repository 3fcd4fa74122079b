/*
 * Looks up each bound view of CashHistoryDetailActivity by id, stores it in the matching field of
 * the activity, and clears those fields again on unbind.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class CashHistoryDetailActivity_ViewBinding implements Unbinder {
  private CashHistoryDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public CashHistoryDetailActivity_ViewBinding(CashHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashHistoryDetailActivity_ViewBinding(CashHistoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field given here.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    // The list keeps this id order, which is the order showInfo relies on when it indexes 0 to 4.
    target.mTvInfos = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvInfos'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvInfos'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvInfos'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvInfos'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_restmoney, "field 'mTvInfos'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CashHistoryDetailActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind call fail here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mTvInfos = null;
  }
}
