/*
 * Fills eleven Butter Knife fields of HomeFragment by id from its inflated layout, and sets them
 * all back to null on unbind. The constructor is marked for the UI thread, and each lookup fails
 * at once when the layout lacks its id.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is of another type, so each id
    // here must exist in the layout that HomeFragment inflates.
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net_news, "field 'layoutNoNet'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content_news, "field 'layoutContent'", LinearLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_home_fragment, "field 'mTvLocation'", TextView.class);
    target.mLlAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr_home_fragment, "field 'mLlAddr'", LinearLayout.class);
    // mSwipeLayout is looked up by the RefreshLayout interface type, so the view with this id must
    // implement RefreshLayout.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_news_fragment, "field 'mSwipeLayout'", RefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg_home_fragment, "field 'ivMsg'", ImageView.class);
    target.ivMsgUnReadHint = Utils.findRequiredViewAsType(source, R.id.iv_msg_unread_home_fragment, "field 'ivMsgUnReadHint'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign_home_fragment, "field 'ivSign'", ImageView.class);
    target.mIv_timeHint = Utils.findRequiredViewAsType(source, R.id.iv_baoxiang, "field 'mIv_timeHint'", ImageView.class);
    target.mIvToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is gone; code that
    // reads them after unbind sees null.
    target.layoutNoNet = null;
    target.layoutContent = null;
    target.mTvLocation = null;
    target.mLlAddr = null;
    target.mSwipeLayout = null;
    target.mRvNews = null;
    target.ivMsg = null;
    target.ivMsgUnReadHint = null;
    target.ivSign = null;
    target.mIv_timeHint = null;
    target.mIvToTop = null;
  }
}
