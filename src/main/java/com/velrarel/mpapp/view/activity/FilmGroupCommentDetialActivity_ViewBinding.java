/*
 * Fills the six bound fields of the comment-detail activity by looking up each view id in a root
 * view and checking its type, and clears them again on unbind. It holds a reference to the
 * activity until unbind, and a second unbind throws.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmGroupCommentDetialActivity_ViewBinding implements Unbinder {
    private FilmGroupCommentDetialActivity target;

    @UiThread
    public FilmGroupCommentDetialActivity_ViewBinding(FilmGroupCommentDetialActivity target) {
        // The window's decor view is used as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmGroupCommentDetialActivity_ViewBinding(FilmGroupCommentDetialActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in the message; views inside the header are not covered here.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
        target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group_comment_detail, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_film_group_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_write_comment_group, "field 'mLlWriteComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmGroupCommentDetialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind hits the check
        // above.
        this.target = null;

        target.mTvTitle = null;
        target.textView_content = null;
        target.mIvBack = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.mLlWriteComment = null;
    }
}
