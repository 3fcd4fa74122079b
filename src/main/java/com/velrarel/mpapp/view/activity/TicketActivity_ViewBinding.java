/*
 * Binds the views of a TicketActivity to its fields and later clears them, following ButterKnife's
 * Unbinder pattern. One constructor uses the activity's window decor view as the search root. The
 * other looks up each view by id under a given root and stores it in the matching activity field.
 * ButterKnife's lookup fails with an exception naming the quoted field if a view is missing or has
 * the wrong type. unbind() may run only once after binding: it clears the stored target first, so
 * a second call throws, then nulls every field it set.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ClipViewPager;
import com.velrarel.mpapp.view.viewutils.ListViewForScrollView;
import com.youth.banner.Banner;

public class TicketActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private TicketActivity target;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    // Searching from the decor view means the activity's layout must already be inflated into its
    // window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    // Each id must exist under the root and be an instance of the given class; the quoted field
    // text is used only in the failure message.
    target.viewPagerMovies = Utils.findRequiredViewAsType(source, R.id.vp_movie, "field 'viewPagerMovies'", ClipViewPager.class);
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg_ticket, "field 'ivBlurBg'", ImageView.class);
    target.rlMoviesLayout = Utils.findRequiredViewAsType(source, R.id.rl_movies, "field 'rlMoviesLayout'", RelativeLayout.class);
    target.mIV_nofilm = Utils.findRequiredViewAsType(source, R.id.iv_nofilm_home, "field 'mIV_nofilm'", ImageView.class);
    target.mTv_noPlayHint = Utils.findRequiredViewAsType(source, R.id.tv_nofilm_hint, "field 'mTv_noPlayHint'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_home_fragment, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.lvMoviePlan = Utils.findRequiredViewAsType(source, R.id.lv_moviefield_home_activity, "field 'lvMoviePlan'", ListViewForScrollView.class);
    target.tv_cinameNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_ciname, "field 'tv_cinameNameHeader'", TextView.class);
    target.ll_layout_list_home = Utils.findRequiredViewAsType(source, R.id.ll_layout_list_home, "field 'll_layout_list_home'", LinearLayout.class);
    // The view with this id must be a LinearLayout, as the cast is checked against that class and
    // not against the field's name.
    target.mRl_noPlay = Utils.findRequiredViewAsType(source, R.id.rl_no_movie_home_fragment, "field 'mRl_noPlay'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home_activity, "field 'banner'", Banner.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvMovieDesc = Utils.findRequiredViewAsType(source, R.id.tv_movie_desc, "field 'tvMovieDesc'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date_ticket_free_fragment, "field 'rvDate'", RecyclerView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.mTv_hdTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'mTv_hdTitle'", TextView.class);
    target.mTv_hdContent = Utils.findRequiredViewAsType(source, R.id.tv_hd_content, "field 'mTv_hdContent'", TextView.class);
    target.mRl_moviePlay = Utils.findRequiredViewAsType(source, R.id.rl_movie_play, "field 'mRl_moviePlay'", RelativeLayout.class);
    target.mLlMoreCinema = Utils.findRequiredViewAsType(source, R.id.ll_more_cinema_free, "field 'mLlMoreCinema'", LinearLayout.class);
    target.mRL_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite_home, "field 'mRL_invite'", RelativeLayout.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    // The plain findRequiredView does no type check, so any View with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.v_title, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views, so even a partly
    // failed unbind cannot be repeated silently.
    TicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views; code that reads them
    // after unbind sees null.
    target.viewPagerMovies = null;
    target.ivBlurBg = null;
    target.rlMoviesLayout = null;
    target.mIV_nofilm = null;
    target.mTv_noPlayHint = null;
    target.mSwipeLayout = null;
    target.lvMoviePlan = null;
    target.tv_cinameNameHeader = null;
    target.ll_layout_list_home = null;
    target.mRl_noPlay = null;
    target.banner = null;
    target.tvMovieName = null;
    target.tvMovieDesc = null;
    target.rvDate = null;
    target.textView_title = null;
    target.mTv_hdTitle = null;
    target.mTv_hdContent = null;
    target.mRl_moviePlay = null;
    target.mLlMoreCinema = null;
    target.mRL_invite = null;
    target.textView_content = null;
    target.imageView = null;
    target.viewLine = null;
  }
}
