/*
 * ButterKnife-style binding that connects SelectAddrActivity's annotated view fields to the views
 * in its layout. The constructor looks up each id under a root view and stores the typed view in
 * the matching activity field, and Utils.findRequiredViewAsType throws if a view is missing or has
 * another type. unbind sets every field back to null and drops its reference to the activity, so
 * it can run only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.MyLetterView;

public class SelectAddrActivity_ViewBinding implements Unbinder {
  private SelectAddrActivity target;

  @UiThread
  public SelectAddrActivity_ViewBinding(SelectAddrActivity target) {
    // The window's decor view serves as the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrActivity_ViewBinding(SelectAddrActivity target, View source) {
    this.target = target;

    target.myLetterView = Utils.findRequiredViewAsType(source, R.id.my_letterview, "field 'myLetterView'", MyLetterView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_addr_activity, "field 'etSearch'", EditText.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", ListView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_noresult, "field 'tvNoResult'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddrActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.myLetterView = null;
    target.tvDialog = null;
    target.lvCity = null;
    target.etSearch = null;
    target.lvResult = null;
    target.tvNoResult = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
