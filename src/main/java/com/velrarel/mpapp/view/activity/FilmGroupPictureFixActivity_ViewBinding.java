/*
 * Binds the five views of the picture-fix screen to the activity's fields by view id and nulls
 * them on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FilmGroupPictureFixActivity_ViewBinding implements Unbinder {
  private FilmGroupPictureFixActivity target;

  @UiThread
  public FilmGroupPictureFixActivity_ViewBinding(FilmGroupPictureFixActivity target) {
    // Uses the whole window as the search root so every id in the activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupPictureFixActivity_ViewBinding(FilmGroupPictureFixActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    // The RecyclerView is cast to its own class, and a missing id or a view of another type fails
    // with a message naming mRvCheck.
    target.mRvCheck = Utils.findRequiredViewAsType(source, R.id.recycler_check, "field 'mRvCheck'", RecyclerView.class);
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupPictureFixActivity target = this.target;
    // target is nulled first, so calling unbind twice throws rather than clearing already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mRvCheck = null;
    target.mTvReload = null;
  }
}
