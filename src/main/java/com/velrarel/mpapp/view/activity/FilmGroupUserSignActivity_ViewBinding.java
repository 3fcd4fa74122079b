/*
 * Connects FilmGroupUserSignActivity to its layout: the constructor finds each of ten views by id
 * under a root view and stores it in the activity's matching field, and unbind sets those fields
 * back to null. A view that is missing or of the wrong type makes the constructor throw, with the
 * field name in the message.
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

public class FilmGroupUserSignActivity_ViewBinding implements Unbinder {
  private FilmGroupUserSignActivity target;

  @UiThread
  public FilmGroupUserSignActivity_ViewBinding(FilmGroupUserSignActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupUserSignActivity_ViewBinding(FilmGroupUserSignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so once construction succeeds
    // every bound field is non-null.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field \'textView_title\'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field \'textView_content\'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field \'ivBack\'", ImageView.class);
    target.mBtnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan_code, "field \'mBtnScan\'", Button.class);
    target.mBtnDownLoad = Utils.findRequiredViewAsType(source, R.id.btn_download_code, "field \'mBtnDownLoad\'", Button.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field \'mIvQrCode\'", ImageView.class);
    target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field \'mTvActivityTitle\'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field \'mTvActivityTime\'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field \'mTvUserName\'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field \'mTvApplyTime\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupUserSignActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first so the binder no longer holds the activity, then each
    // view field is released.
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mBtnScan = null;
    target.mBtnDownLoad = null;
    target.mIvQrCode = null;
    target.mTvActivityTitle = null;
    target.mTvActivityTime = null;
    target.mTvUserName = null;
    target.mTvApplyTime = null;
  }
}
