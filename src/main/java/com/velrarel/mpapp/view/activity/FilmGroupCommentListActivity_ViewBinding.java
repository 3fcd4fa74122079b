/*
 * Binds the six views of the film group comment list screen to fields of a
 * FilmGroupCommentListActivity and later releases them. Either constructor looks up each id under
 * a root view, checks its type with Utils.findRequiredViewAsType and assigns it to the matching
 * activity field. unbind clears the target and every bound field, and may run only once per
 * binding.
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

public class FilmGroupCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, which makes any second
   * unbind call throw.
   */
  private FilmGroupCommentListActivity target;

  @UiThread
  public FilmGroupCommentListActivity_ViewBinding(FilmGroupCommentListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupCommentListActivity_ViewBinding(FilmGroupCommentListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or is not of the given class;
    // the quoted field name appears in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group_comment, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_film_group, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_group, "field 'mLlWriteComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the null check above and does not
    // clear a target twice.
    this.target = null;

    target.mTvTitle = null;
    target.textView_content = null;
    target.mIvBack = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mLlWriteComment = null;
  }
}
