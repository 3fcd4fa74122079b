/*
 * Wires NewsDetailsActivity's arc progress view and its container, the collection and share icons,
 * the back icon, the comment RecyclerView, the comment-entry text and the SmartRefreshLayout to
 * fields in the constructor. unbind releases all eight.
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
import com.velrarel.mpapp.view.viewutils.ArcProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Searches from the window's decor view, so the content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name, if the id is missing from the
    // layout or maps to a view of another class. The ArcProgress lookup therefore needs that
    // custom view in the layout under this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'progressBar'", ArcProgress.class);
    target.rl_Prograss = Utils.findRequiredViewAsType(source, R.id.rl_prograss, "field 'rl_Prograss'", RelativeLayout.class);
    target.mIv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection_infodetail_activity, "field 'mIv_collection'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_comment_details_news, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_infodetail_activity, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share_infodetail_activity, "field 'iv_share'", ImageView.class);
    target.tv_write = Utils.findRequiredViewAsType(source, R.id.tv_popup_news_comment_edit, "field 'tv_write'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_news_detail, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so a second call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the finished activity no longer points at its views.
    target.progressBar = null;
    target.rl_Prograss = null;
    target.mIv_collection = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.iv_share = null;
    target.tv_write = null;
    target.refreshLayout = null;
  }
}
