/*
 * Binds MySharedActivity's list, empty-state text, swipe layout and title bar views to its fields
 * in the constructor, and clears them in unbind, which may run only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class MySharedActivity_ViewBinding implements Unbinder {
  private MySharedActivity target;

  @UiThread
  public MySharedActivity_ViewBinding(MySharedActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySharedActivity_ViewBinding(MySharedActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_my_shared_activity, "field 'recyclerView'", RecyclerView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_my_shared, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySharedActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no reference to its old views.
    target.recyclerView = null;
    target.mTv_noMsg = null;
    target.mSwipeLayout = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
