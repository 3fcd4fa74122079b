/*
 * Connects the seven view fields of FeedBackActivity to views looked up by id under a root view,
 * and releases them in unbind. Each lookup throws if the id is absent or the view type differs, so
 * a layout change that removes one of these ids fails when binding runs rather than later. unbind
 * may run only once.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already released.
   */
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is the root searched for all ids, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mEdt_feedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback_feedback_activity, "field 'mEdt_feedback'", EditText.class);
    target.mEdt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone_feedback_activity, "field 'mEdt_phone'", EditText.class);
    target.mTv_count = Utils.findRequiredViewAsType(source, R.id.tv_count_feedback_activity, "field 'mTv_count'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mTv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit_feedback_activity, "field 'mTv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops a retained activity object from keeping the old view tree
    // alive.
    target.mEdt_feedback = null;
    target.mEdt_phone = null;
    target.mTv_count = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mTv_commit = null;
  }
}
