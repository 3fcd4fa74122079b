/*
 * Looks up seven views of WatchFilmGroupMyActivity's layout by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. Building the binding does every
 * lookup at once. unbind can run only once, because the first call drops the target reference.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchFilmGroupMyActivity_ViewBinding implements Unbinder {
  private WatchFilmGroupMyActivity target;

  @UiThread
  public WatchFilmGroupMyActivity_ViewBinding(WatchFilmGroupMyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFilmGroupMyActivity_ViewBinding(WatchFilmGroupMyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_watch_film_group_activity, "field 'mRecyclerView'", RecyclerView.class);
    target.mSRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout_watch_film_group, "field 'mSRefresh'", SmartRefreshLayout.class);
    target.mLayoutNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLayoutNoContent'", RelativeLayout.class);
    target.mTvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_content_no_content_layout, "field 'mTvNoContent'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFilmGroupMyActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSRefresh = null;
    target.mLayoutNoContent = null;
    target.mTvNoContent = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
