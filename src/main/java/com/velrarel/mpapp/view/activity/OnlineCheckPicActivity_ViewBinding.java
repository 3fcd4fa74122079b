/*
 * Connects the layout's views to the package-private fields of OnlineCheckPicActivity and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a given root view. Each lookup throws if the id is missing or the view
 * has another type. unbind nulls the same fourteen fields and may be called only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class OnlineCheckPicActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OnlineCheckPicActivity target;

  @UiThread
  public OnlineCheckPicActivity_ViewBinding(OnlineCheckPicActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineCheckPicActivity_ViewBinding(OnlineCheckPicActivity target, View source) {
    this.target = target;

    // Each string names the field in the exception raised when the view is missing or has the
    // wrong type.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mTvInfoAll = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvInfoAll'", TextView.class);
    target.mTvInfoCheck = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'mTvInfoCheck'", TextView.class);
    target.mTvPassAll = Utils.findRequiredViewAsType(source, R.id.tv_all_pass, "field 'mTvPassAll'", TextView.class);
    target.mRvCheck = Utils.findRequiredViewAsType(source, R.id.recycler_check, "field 'mRvCheck'", RecyclerView.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_show_data, "field 'mLlData'", LinearLayout.class);
    target.mLlNoCheckData = Utils.findRequiredViewAsType(source, R.id.ll_no_check_data, "field 'mLlNoCheckData'", LinearLayout.class);
    target.mLlAllPassCheck = Utils.findRequiredViewAsType(source, R.id.ll_all_pass, "field 'mLlAllPassCheck'", LinearLayout.class);
    target.mTvSendPush = Utils.findRequiredViewAsType(source, R.id.tv_send_push, "field 'mTvSendPush'", TextView.class);
    target.mBtnPass = Utils.findRequiredViewAsType(source, R.id.btn_pass, "field 'mBtnPass'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCheckPicActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mTvInfoAll = null;
    target.mTvInfoCheck = null;
    target.mTvPassAll = null;
    target.mRvCheck = null;
    target.mLlData = null;
    target.mLlNoCheckData = null;
    target.mLlAllPassCheck = null;
    target.mTvSendPush = null;
    target.mBtnPass = null;
    target.mTvName = null;
    target.mTvPhone = null;
  }
}
