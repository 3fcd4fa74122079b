/*
 * Fills the title views, the back image and the WebView fields of DouyinGuideActivity from the
 * view tree by resource id, and sets them back to null on unbind. The single-argument constructor
 * searches the activity's decor view.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class DouyinGuideActivity_ViewBinding implements Unbinder {
  private DouyinGuideActivity target;

  @UiThread
  public DouyinGuideActivity_ViewBinding(DouyinGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view must exist in the layout with a matching type. Otherwise the lookup throws and names
   * the field.
   */
  @UiThread
  public DouyinGuideActivity_ViewBinding(DouyinGuideActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageViewBack'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_guide, "field 'webView'", WebView.class);
  }

  /**
   * Runs once. The target reference is dropped before the fields are cleared, so a repeat call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DouyinGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.imageViewBack = null;
    target.webView = null;
  }
}
