/*
 * ButterKnife binding for CommentDetailActivity: the constructor finds each bound view by id under
 * a root view and stores it in the activity's matching field, and unbind sets those fields back to
 * null. The one-argument constructor uses the window's decor view as the root. The binding keeps
 * the activity in target until unbind, and target being null marks the bindings as cleared.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Using the decor view as the root lets any id in the window's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.mIv_header = Utils.findRequiredViewAsType(source, R.id.iv_header_item_comment_detial_layout, "field 'mIv_header'", SimpleDraweeView.class);
    target.mTv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_item_comment_detial_layout, "field 'mTv_nickname'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content_item_comment_detial_like, "field 'mTv_content'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_item_comment_detial_like, "field 'mTv_time'", TextView.class);
    target.mTv_like = Utils.findRequiredViewAsType(source, R.id.tv_lile_comment_detail_activity, "field 'mTv_like'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_comment_details_activity, "field 'recyclerView'", RecyclerView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.ll_like_comment_detail_activity, "field 'rl_like'", RelativeLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_popup_live_comment_edit, "field 'tv_comment'", TextView.class);
  }

  /**
   * The target is cleared before the fields are, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_header = null;
    target.mTv_nickname = null;
    target.mTv_content = null;
    target.mTv_time = null;
    target.mTv_like = null;
    target.recyclerView = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.rl_like = null;
    target.tv_comment = null;
  }
}
