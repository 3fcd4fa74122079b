/*
 * ButterKnife binding for DouyinActiveActivity: the constructor finds each bound view by id under
 * a root view and writes it into the activity's field, and unbind sets those fields back to null.
 * The one-argument constructor uses the window's decor view as the root. A null target marks the
 * bindings as cleared.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class DouyinActiveActivity_ViewBinding implements Unbinder {
  private DouyinActiveActivity target;

  @UiThread
  public DouyinActiveActivity_ViewBinding(DouyinActiveActivity target) {
    // With the decor view as the root, ids anywhere in the window's content can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DouyinActiveActivity_ViewBinding(DouyinActiveActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_douyin_active_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_douyin_active, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLayoutNoContent'", RelativeLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  /**
   * The target is cleared first, so calling unbind twice throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DouyinActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mLayoutNoContent = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
