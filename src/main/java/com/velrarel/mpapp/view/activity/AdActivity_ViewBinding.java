/*
 * Binds AdActivity's four view fields to the views found by their ids, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument form
 * searches any given root.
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

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another class, so a
    // layout lacking one of these ids fails here at binding time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_ad, "field 'webView'", WebView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_share_ad_activity, "field 'iv_content'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // Unbind works only once, and a second call throws. Nulling the fields drops the activity's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textView_title = null;
    target.iv_content = null;
    target.imageView = null;
  }
}
