/*
 * Binds BuyTicketsActivity's progress bar, page container and title-bar views, and unbinds them,
 * through ButterKnife's Unbinder contract. The constructor looks up each required view under the
 * given root and stores it in the activity's fields. unbind nulls those fields and may be called
 * only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class BuyTicketsActivity_ViewBinding implements Unbinder{
  private BuyTicketsActivity target;

  @UiThread
  public BuyTicketsActivity_ViewBinding(BuyTicketsActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketsActivity_ViewBinding(BuyTicketsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the error names the quoted field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_buytickets, "field 'progressBar'", ProgressBar.class);
    // The FrameLayout in which the activity stacks its WebViews.
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.framelayout_main, "field 'contentPanel'", FrameLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketsActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.contentPanel = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
