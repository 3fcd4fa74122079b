/*
 * Looks up each bound view of CinemaSearchActivity by id, stores it in the matching field of the
 * activity, and clears those fields again on unbind.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class CinemaSearchActivity_ViewBinding implements Unbinder {
  private CinemaSearchActivity target;

  @UiThread
  public CinemaSearchActivity_ViewBinding(CinemaSearchActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CinemaSearchActivity_ViewBinding(CinemaSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // and the message names the field.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_cinema_search_activity, "field 'mEdtSearch'", EditText.class);
    target.mRvAllCinema = Utils.findRequiredViewAsType(source, R.id.recycler_all_cinema_search_activity, "field 'mRvAllCinema'", RecyclerView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_search_content, "field 'mRlNoContent'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_cinema_search_activity, "field 'ivBack'", ImageView.class);
    // The cancel area and the back icon are bound separately, and onClick finishes the activity
    // for either id.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_cancel_cinema_search_activity, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaSearchActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mRvAllCinema = null;
    target.mRlNoContent = null;
    target.ivBack = null;
    target.rlBack = null;
  }
}
