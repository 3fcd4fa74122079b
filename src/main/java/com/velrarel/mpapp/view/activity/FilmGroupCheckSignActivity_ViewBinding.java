/*
 * Connects the nine view fields of FilmGroupCheckSignActivity to views looked up by id under a
 * root view, and releases them again. Every lookup is required: a missing id or a view of another
 * type throws while binding, before loadIntentData can write into the fields. The binding keeps
 * its target until unbind, which nulls every field and may be called only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FilmGroupCheckSignActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private FilmGroupCheckSignActivity target;

  @UiThread
  public FilmGroupCheckSignActivity_ViewBinding(FilmGroupCheckSignActivity target) {
    // Searches the window's decor view, so the layout must already be inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupCheckSignActivity_ViewBinding(FilmGroupCheckSignActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_sign_check, "field 'mBtnCheck'", Button.class);
    // The poster must be an ImageView, since Glide loads into it and showSignConfirmed sets a
    // drawable on it.
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_sign_check, "field 'mIvPoster'", ImageView.class);
    target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title_sign_check, "field 'mTvActivityTitle'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time_sign_check, "field 'mTvActivityTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_sign_check, "field 'mTvUserName'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_sign_check, "field 'mTvApplyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupCheckSignActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view tree even if the activity object outlives it.
    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mBtnCheck = null;
    target.mIvPoster = null;
    target.mTvActivityTitle = null;
    target.mTvActivityTime = null;
    target.mTvUserName = null;
    target.mTvApplyTime = null;
  }
}
