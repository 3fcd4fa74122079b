/*
 * Connects each view field of SelectActivitySeatActivity to its view in the layout by resource id,
 * and clears those fields again on unbind. The constructor fills every field at once. unbind nulls
 * them all and may run only once per binding.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class SelectActivitySeatActivity_ViewBinding implements Unbinder {
  private SelectActivitySeatActivity target;

  @UiThread
  public SelectActivitySeatActivity_ViewBinding(SelectActivitySeatActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivitySeatActivity_ViewBinding(SelectActivitySeatActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. A layout missing any one of these ids therefore fails here, at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
    target.mIv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster_create_order_activity, "field 'mIv_poster'", ImageView.class);
    target.mIv_posterBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_create_order_activity, "field 'mIv_posterBackground'", ImageView.class);
    target.mTv_movieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name_create_order_activity, "field 'mTv_movieName'", TextView.class);
    target.mTv_movieActor = Utils.findRequiredViewAsType(source, R.id.tv_movie_actor_create_order_activity, "field 'mTv_movieActor'", TextView.class);
    target.mTv_movieType = Utils.findRequiredViewAsType(source, R.id.tv_movie_type_create_order_activity, "field 'mTv_movieType'", TextView.class);
    target.mTv_movieTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_time_create_order_activity, "field 'mTv_movieTime'", TextView.class);
    target.gview = Utils.findRequiredViewAsType(source, R.id.g_view_select_active_seat, "field 'gview'", GridView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_select_seat, "field 'mTvConfirm'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mLlSelectExplain = Utils.findRequiredViewAsType(source, R.id.ll_select_explain, "field 'mLlSelectExplain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivitySeatActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mTvTitle = null;
    target.mIv_poster = null;
    target.mIv_posterBackground = null;
    target.mTv_movieName = null;
    target.mTv_movieActor = null;
    target.mTv_movieType = null;
    target.mTv_movieTime = null;
    target.gview = null;
    target.mTvConfirm = null;
    target.ivBack = null;
    target.mLlSelectExplain = null;
  }
}
