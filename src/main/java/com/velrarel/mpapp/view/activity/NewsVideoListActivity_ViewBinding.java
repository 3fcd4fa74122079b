/*
 * Binds the six views that NewsVideoListActivity uses to its fields by id, and clears those fields
 * again on unbind. The one-argument constructor searches the window's decor view, and the other
 * searches any root view it is given. Utils.findRequiredViewAsType throws when an id is missing or
 * belongs to another view type, and the quoted field name goes into that message.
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

import com.velrarel.mpapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsVideoListActivity_ViewBinding implements Unbinder {
  private NewsVideoListActivity target;

  @UiThread
  public NewsVideoListActivity_ViewBinding(NewsVideoListActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsVideoListActivity_ViewBinding(NewsVideoListActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mSRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout_news_video, "field 'mSRefresh'", SmartRefreshLayout.class);
    target.mLayoutNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'mLayoutNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoListActivity target = this.target;
    // unbind works only once: it drops target first, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mSRefresh = null;
    target.mLayoutNoContent = null;
  }
}
