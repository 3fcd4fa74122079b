/*
 * Fills each view field of MovieCinemaActivity by looking its id up under a root view and checking
 * its type. unbind later drops these references. A binding serves one target, and unbind may run
 * once.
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
import com.velrarel.mpapp.view.viewutils.ScrollRecyclerView;

public class MovieCinemaActivity_ViewBinding implements Unbinder {
    private MovieCinemaActivity target;

    @UiThread
    public MovieCinemaActivity_ViewBinding(MovieCinemaActivity target) {
        // Uses the window's decor view as root, so it must be built after the layout is set or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieCinemaActivity_ViewBinding(MovieCinemaActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_movie_cinema_activity, "field 'mTvTitle'", TextView.class);
        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_movie_cinema_activity, "field 'mIvPoster'", ImageView.class);
        target.mIvPosterBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_movie_cinema_activity, "field 'mIvPosterBackground'", ImageView.class);
        target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name_movie_cinema_activity, "field 'mTvMovieName'", TextView.class);
        target.mTvMovieTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_type_info_movie_cinema_activity, "field 'mTvMovieTypeInfo'", TextView.class);
        target.mTvMoviePublishTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_time_movie_cinema_activity, "field 'mTvMoviePublishTime'", TextView.class);
        target.mRecyclerViewDate = Utils.findRequiredViewAsType(source, R.id.rv_date_movie_cinema_activity, "field 'mRecyclerViewDate'", ScrollRecyclerView.class);
        target.mRvCinema = Utils.findRequiredViewAsType(source, R.id.recycler_v_movie_cinema_activity, "field 'mRvCinema'", RecyclerView.class);
        target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLlNoContent'", RelativeLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content_movie_cinema_activity, "field 'mLlContent'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_movie_cinema_activity, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_movie_cinema_activity, "field 'ivBack'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_cinema_movie_cinema_activity, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieCinemaActivity target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a failed unbind cannot be repeated.
        this.target = null;

        // Nulling each field drops the activity's view references; code using these fields after
        // unbind sees null.
        target.mTvTitle = null;
        target.mIvPoster = null;
        target.mIvPosterBackground = null;
        target.mTvMovieName = null;
        target.mTvMovieTypeInfo = null;
        target.mTvMoviePublishTime = null;
        target.mRecyclerViewDate = null;
        target.mRvCinema = null;
        target.mLlNoContent = null;
        target.mLlContent = null;
        target.refreshLayout = null;
        target.ivBack = null;
        target.ivSearch = null;
    }
}
