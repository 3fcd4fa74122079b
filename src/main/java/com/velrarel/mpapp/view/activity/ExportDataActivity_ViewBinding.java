/*
 * Connects the seven view fields of ExportDataActivity to views looked up by id under a root view,
 * and detaches them again. Utils.findRequiredViewAsType throws when an id is missing or the view
 * has another type, so a layout that drops one of these ids fails as soon as binding runs. unbind
 * must be called at most once per binding.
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

public class ExportDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ExportDataActivity target;

  @UiThread
  public ExportDataActivity_ViewBinding(ExportDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportDataActivity_ViewBinding(ExportDataActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.mTvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_export_data, "field 'mTvHintInfo'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url_info_export_data, "field 'mTvUrl'", TextView.class);
    target.mButtonCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy_url_export_data, "field 'mButtonCopy'", Button.class);
    target.mButtonOnLine = Utils.findRequiredViewAsType(source, R.id.btn_online_check_export_data, "field 'mButtonOnLine'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportDataActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the activity is gone, while the activity
    // object may still be referenced.
    target.textView_title = null;
    target.textView_content = null;
    target.ivBack = null;
    target.mTvHintInfo = null;
    target.mTvUrl = null;
    target.mButtonCopy = null;
    target.mButtonOnLine = null;
  }
}
