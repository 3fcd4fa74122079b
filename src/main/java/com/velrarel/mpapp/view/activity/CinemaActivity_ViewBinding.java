/*
 * Looks up each bound view of CinemaActivity by id, stores it in the matching field of the
 * activity, and clears those fields again on unbind.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ScrollRecyclerView;

public class CinemaActivity_ViewBinding implements Unbinder {
  private CinemaActivity target;

  @UiThread
  public CinemaActivity_ViewBinding(CinemaActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CinemaActivity_ViewBinding(CinemaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // this view must be a ScrollRecyclerView in the layout.
    target.mRecyclerViewDate = Utils.findRequiredViewAsType(source, R.id.rv_date_cinema_activity, "field 'mRecyclerViewDate'", ScrollRecyclerView.class);
    target.mRvCinema = Utils.findRequiredViewAsType(source, R.id.recycler_v_cinema_activity, "field 'mRvCinema'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_cinema_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lLContent = Utils.findRequiredViewAsType(source, R.id.ll_cinema_list_content, "field 'lLContent'", LinearLayout.class);
    target.lLNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'lLNoContent'", RelativeLayout.class);
    // The back icon id is shared with the other screens' title layouts, and CinemaActivity's
    // onClick matches on this same id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_cinema, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaActivity target = this.target;
    // Clearing target first makes a second unbind call fail here with "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any use of them after
    // unbind fails with a NullPointerException.
    target.mRecyclerViewDate = null;
    target.mRvCinema = null;
    target.refreshLayout = null;
    target.lLContent = null;
    target.lLNoContent = null;
    target.ivBack = null;
    target.ivSearch = null;
  }
}
