/*
 * Binds MovieListActivity's annotated fields to views in the ButterKnife style. The constructor
 * looks up each view by its id under a root view, checks its type and assigns it straight to the
 * activity's field. The one-argument form uses the window's decor view as that root. unbind nulls
 * every field and forgets the activity, so the binding works once and then refuses a second
 * unbind.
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

public class MovieListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which makes a repeat unbind throw.
   */
  private MovieListActivity target;

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target) {
    // The decor view only holds these views once the activity's content layout is set, so this
    // must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted field name is what the
    // error message reports.
    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_movie_list_activity, "field 'mTvCinemaName'", TextView.class);
    target.mTvCinemaAddr = Utils.findRequiredViewAsType(source, R.id.tv_cinema_addr_movie_list_activity, "field 'mTvCinemaAddr'", TextView.class);
    target.mIvCinemaLocation = Utils.findRequiredViewAsType(source, R.id.iv_location_movie_list_activity, "field 'mIvCinemaLocation'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.rlMovies = Utils.findRequiredViewAsType(source, R.id.rl_movies, "field 'rlMovies'", RelativeLayout.class);
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'ivBlurBg'", ImageView.class);
    target.vpMovie = Utils.findRequiredViewAsType(source, R.id.vp_movie, "field 'vpMovie'", ClipViewPager.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvMovieDesc = Utils.findRequiredViewAsType(source, R.id.tv_movie_desc, "field 'tvMovieDesc'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    // The rv_time view is stored in rvShowList, matching the activity's annotation.
    target.rvShowList = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvShowList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_movie_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mLlMoreMovie = Utils.findRequiredViewAsType(source, R.id.rl_movie_info_more, "field 'mLlMoreMovie'", LinearLayout.class);
    target.mRlSingelMovie = Utils.findRequiredViewAsType(source, R.id.rl_movie_info_single, "field 'mRlSingelMovie'", RelativeLayout.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_movie_list_activity, "field 'mIvPoster'", ImageView.class);
    target.mIvPosterBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_movie_list_activity, "field 'mIvPosterBackground'", ImageView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name_movie_list_activity, "field 'mTvMovieName'", TextView.class);
    target.mTvMovieTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_type_info_movie_list_activity, "field 'mTvMovieTypeInfo'", TextView.class);
    target.mTvMoviePublishTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_time_movie_list_activity, "field 'mTvMoviePublishTime'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.mTvCinemaName = null;
    target.mTvCinemaAddr = null;
    target.mIvCinemaLocation = null;
    target.textView_title = null;
    target.rlMovies = null;
    target.ivBlurBg = null;
    target.vpMovie = null;
    target.tvMovieName = null;
    target.tvMovieDesc = null;
    target.rvDate = null;
    target.rvShowList = null;
    target.refreshLayout = null;
    target.mLlMoreMovie = null;
    target.mRlSingelMovie = null;
    target.mIvPoster = null;
    target.mIvPosterBackground = null;
    target.mTvMovieName = null;
    target.mTvMovieTypeInfo = null;
    target.mTvMoviePublishTime = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
