/*
 * Connects the seat-selection activity's view fields to views found by resource id, and
 * disconnects them on unbind. The one-argument constructor passes the activity's window decor view
 * to the two-argument one as the search root. That constructor looks up nine views and assigns
 * them straight onto the target's fields. unbind nulls the stored target before clearing those
 * fields, so it can run only once per binding.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.widget.seatview.SeatThumbnailView;
import com.brivezo.widget.seatview.SeatView;
import com.velrarel.mpapp.R;

public class SelectSeatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SelectSeatActivity target;

  @UiThread
  public SelectSeatActivity_ViewBinding(SelectSeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSeatActivity_ViewBinding(SelectSeatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field when the id is
    // absent under source or the view is not of the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_name_select_seat, "field 'mTvMovieName'", TextView.class);
    target.mTvMovieInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_select_seat, "field 'mTvMovieInfo'", TextView.class);
    target.mRlLoverTag = Utils.findRequiredViewAsType(source, R.id.rl_lover_tag_seat_select_activity, "field 'mRlLoverTag'", RelativeLayout.class);
    target.gview = Utils.findRequiredViewAsType(source, R.id.g_view_select_seat, "field 'gview'", GridView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_select_seat, "field 'mTvConfirm'", TextView.class);
    target.seatView = Utils.findRequiredViewAsType(source, R.id.seat_view, "field 'seatView'", SeatView.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'thumbnailView'", SeatThumbnailView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMovieName = null;
    target.mTvMovieInfo = null;
    target.mRlLoverTag = null;
    target.gview = null;
    target.mTvConfirm = null;
    target.seatView = null;
    target.thumbnailView = null;
    target.ivBack = null;
  }
}
