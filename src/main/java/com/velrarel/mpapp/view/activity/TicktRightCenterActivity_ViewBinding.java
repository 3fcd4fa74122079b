/*
 * Binds eight views of a TicktRightCenterActivity by id and later clears them, following
 * ButterKnife's Unbinder pattern. The one-argument constructor searches from the activity's window
 * decor view. The two-argument constructor looks up each view under the given root and fails on a
 * missing or wrongly typed view. unbind() clears the stored target before nulling the fields, so a
 * second call throws.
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

public class TicktRightCenterActivity_ViewBinding implements Unbinder {
  private TicktRightCenterActivity target;

  @UiThread
  public TicktRightCenterActivity_ViewBinding(TicktRightCenterActivity target) {
    // The activity's layout must already be inflated into the window before binding, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicktRightCenterActivity_ViewBinding(TicktRightCenterActivity target, View source) {
    this.target = target;

    // Each id must resolve to an instance of the given class; the quoted field text is used only
    // in the failure message.
    target.tv_socreHint = Utils.findRequiredViewAsType(source, R.id.tv_score_for_right, "field 'tv_socreHint'", TextView.class);
    target.tv_ticktsRight = Utils.findRequiredViewAsType(source, R.id.tv_ticketsright, "field 'tv_ticktsRight'", TextView.class);
    target.tv_ticktsRightAll = Utils.findRequiredViewAsType(source, R.id.tv_all_ticketsright, "field 'tv_ticktsRightAll'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    // The history and exchange text views are bound here, so the activity can attach its click
    // listeners to them after binding.
    target.tv_ticketsRightHistory = Utils.findRequiredViewAsType(source, R.id.tv_ticketsright_histroy, "field 'tv_ticketsRightHistory'", TextView.class);
    target.tv_rightExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_right, "field 'tv_rightExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicktRightCenterActivity target = this.target;
    // A null target means unbind already ran, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views; code that runs
    // afterwards sees null.
    target.tv_socreHint = null;
    target.tv_ticktsRight = null;
    target.tv_ticktsRightAll = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.tv_ticketsRightHistory = null;
    target.tv_rightExchange = null;
  }
}
