/*
 * Binds the nine annotated view fields of SelectKyzsSeatActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches a given root. After unbind, the target reference is dropped, so a
 * second call fails.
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

public class SelectKyzsSeatActivity_ViewBinding implements Unbinder {
    private SelectKyzsSeatActivity target;

    @UiThread
    public SelectKyzsSeatActivity_ViewBinding(SelectKyzsSeatActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectKyzsSeatActivity_ViewBinding(SelectKyzsSeatActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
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
        SelectKyzsSeatActivity target = this.target;
        // A null target means unbind already ran; a repeat call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null lets the views be released while the activity object is still
        // alive.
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
