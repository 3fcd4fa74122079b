/*
 * Binds the list activity's view fields to their layout views by id and clears them again. The
 * single-argument constructor uses the window's decor view as root. Each lookup throws if the id
 * is missing or the view has another type, and unbind nulls each bound field once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.CustomSwipeToRefresh;

public class WatchFilmGroupListActivity_ViewBinding implements Unbinder {
    private WatchFilmGroupListActivity target;

    @UiThread
    public WatchFilmGroupListActivity_ViewBinding(WatchFilmGroupListActivity target) {
        // Uses the whole window's decor view as root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchFilmGroupListActivity_ViewBinding(WatchFilmGroupListActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has the wrong type.
        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_group_list_activity, "field 'mIvPoster'", ImageView.class);
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
        target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
        target.tvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'tvNameGroup'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_watch_film_group_activity, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_watch_film_group_list, "field 'mSwipeLayout'", CustomSwipeToRefresh.class);
        target.mLayoutNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLayoutNoContent'", RelativeLayout.class);
        target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_watch_group_list_activity, "field 'mRvCity'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchFilmGroupListActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the activity gets null.
        target.mIvPoster = null;
        target.textView_title = null;
        target.textView_content = null;
        target.imageView = null;
        target.tvNameGroup = null;
        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.mLayoutNoContent = null;
        target.mRvCity = null;
        target.appBarLayout = null;
        target.mIvGuide = null;
    }
}
