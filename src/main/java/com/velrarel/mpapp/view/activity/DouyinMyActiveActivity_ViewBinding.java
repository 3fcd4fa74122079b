/*
 * Binds the RecyclerView, the SwipeRefreshLayout, the no-content layout and the title bar views of
 * DouyinMyActiveActivity by resource id, and clears them on unbind. The one-argument constructor
 * searches the activity window's decor view, and the other searches a given root.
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

public class DouyinMyActiveActivity_ViewBinding implements Unbinder {
  private DouyinMyActiveActivity target;

  @UiThread
  public DouyinMyActiveActivity_ViewBinding(DouyinMyActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed. A missing id or a view of another class makes the call
   * throw with the quoted field name, so all six views must be in the layout.
   */
  @UiThread
  public DouyinMyActiveActivity_ViewBinding(DouyinMyActiveActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_douyin_active_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_douyin_active, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLayoutNoContent'", RelativeLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinMyActiveActivity target = this.target;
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
