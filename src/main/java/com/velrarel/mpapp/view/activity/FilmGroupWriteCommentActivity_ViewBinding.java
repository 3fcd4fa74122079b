/*
 * Connects FilmGroupWriteCommentActivity to its layout: the constructor finds four views by id
 * under a root view and stores each in the activity's matching field, and unbind clears them. A
 * missing or mistyped view makes construction throw, naming the field.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FilmGroupWriteCommentActivity_ViewBinding implements Unbinder {
  private FilmGroupWriteCommentActivity target;

  @UiThread
  public FilmGroupWriteCommentActivity_ViewBinding(FilmGroupWriteCommentActivity target) {
    // With no root given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupWriteCommentActivity_ViewBinding(FilmGroupWriteCommentActivity target,
      View source) {
    this.target = target;

    // The view with the title bar's content id becomes the publish control that onClick handles.
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'mTvPublish'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_edt, "field 'recyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupWriteCommentActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPublish = null;
    target.mIvBack = null;
    target.recyclerView = null;
    target.mEtContent = null;
  }
}
