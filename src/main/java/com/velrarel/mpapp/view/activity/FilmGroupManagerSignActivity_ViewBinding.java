/*
 * Binds the six views of the manager sign-in screen to the activity's fields by view id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FilmGroupManagerSignActivity_ViewBinding implements Unbinder {
  private FilmGroupManagerSignActivity target;

  @UiThread
  public FilmGroupManagerSignActivity_ViewBinding(FilmGroupManagerSignActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupManagerSignActivity_ViewBinding(FilmGroupManagerSignActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_to_scan, "field 'mTvScan'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvDownLoad = Utils.findRequiredViewAsType(source, R.id.tv_to_download, "field 'mTvDownLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupManagerSignActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mTvScan = null;
    target.mIvQrCode = null;
    target.mTvDownLoad = null;
  }
}
