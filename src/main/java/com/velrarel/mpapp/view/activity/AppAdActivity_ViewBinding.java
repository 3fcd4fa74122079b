/*
 * Binds the ad image and countdown label fields of AppAdActivity by id, and clears them on unbind.
 * The one-argument constructor searches the activity's decor view.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;

public class AppAdActivity_ViewBinding implements Unbinder {
  private AppAdActivity target;

  @UiThread
  public AppAdActivity_ViewBinding(AppAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppAdActivity_ViewBinding(AppAdActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, not on first use.
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.image_app_ad, "field 'mIvAd'", SimpleDraweeView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_app_ad_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAdActivity target = this.target;
    // Only the first unbind succeeds; later calls throw, and the fields are nulled to drop the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvTime = null;
  }
}
