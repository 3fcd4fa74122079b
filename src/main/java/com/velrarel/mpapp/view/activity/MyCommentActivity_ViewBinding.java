/*
 * Binds the five views that MyCommentActivity marks with BindView, looking each up by id under a
 * root view, and clears them again on unbind.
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
import com.velrarel.mpapp.view.viewutils.LoadListView;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
    // names the field given here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.loadlv_pull_down_my_comment, "field 'mListView'", LoadListView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.mListView = null;
    target.mTv_noMsg = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
