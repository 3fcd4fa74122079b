/*
 * Binds the five views of the publish-list screen into WatchFilmGroupPublishListActivity's fields
 * and nulls them again in unbind(). The activity-only constructor searches the window's decor
 * view, so the content view must already be set.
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

public class WatchFilmGroupPublishListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind(), which makes a repeat call
   * throw.
   */
  private WatchFilmGroupPublishListActivity target;

  @UiThread
  public WatchFilmGroupPublishListActivity_ViewBinding(WatchFilmGroupPublishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFilmGroupPublishListActivity_ViewBinding(
      WatchFilmGroupPublishListActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // holds a view of another class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish_film_group, "field 'mTvPublish'", TextView.class);
    target.mSRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_publish_film_group, "field 'mSRefresh'", SmartRefreshLayout.class);
    target.mRvMyPublish = Utils.findRequiredViewAsType(source, R.id.rv_my_publish_film_group_list, "field 'mRvMyPublish'", RecyclerView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mRlNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFilmGroupPublishListActivity target = this.target;
    // A second unbind() finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the activity keeps no view references.
    target.mIvBack = null;
    target.mTvPublish = null;
    target.mSRefresh = null;
    target.mRvMyPublish = null;
    target.mRlNoContent = null;
  }
}
