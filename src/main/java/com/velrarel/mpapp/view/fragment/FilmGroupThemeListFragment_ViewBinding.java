/*
 * Fills the three Butter Knife fields of FilmGroupThemeListFragment from its inflated layout by
 * id, and clears them on unbind.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmGroupThemeListFragment_ViewBinding implements Unbinder {
  private FilmGroupThemeListFragment target;

  @UiThread
  public FilmGroupThemeListFragment_ViewBinding(FilmGroupThemeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so a layout
    // change that drops one of these ids fails here.
    target.mSRefresh = Utils.findRequiredViewAsType(source, R.id.swipelayout_theme_list_fragment, "field 'mSRefresh'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_theme_list, "field 'mRvList'", RecyclerView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mRlNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupThemeListFragment target = this.target;
    // A second unbind throws; otherwise the reference is dropped and the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRefresh = null;
    target.mRvList = null;
    target.mRlNoContent = null;
  }
}
