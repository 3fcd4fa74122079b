/*
 * Fills HomeActivity's bound view fields by looking up each id under a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Each lookup fails with a message naming the field when the id is missing or the view has the
 * wrong type.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mTv_home = Utils.findRequiredViewAsType(source, R.id.tv_home_home_activity, "field 'mTv_home'", TextView.class);
    target.mIv_home = Utils.findRequiredViewAsType(source, R.id.iv_home_home_activity, "field 'mIv_home'", ImageView.class);
    target.mTv_news = Utils.findRequiredViewAsType(source, R.id.tv_news_home_activity, "field 'mTv_news'", TextView.class);
    target.mIv_news = Utils.findRequiredViewAsType(source, R.id.iv_news_home_activity, "field 'mIv_news'", ImageView.class);
    target.mTv_task = Utils.findRequiredViewAsType(source, R.id.tv_task_home_activity, "field 'mTv_task'", TextView.class);
    target.mIv_task = Utils.findRequiredViewAsType(source, R.id.iv_task_home_activity, "field 'mIv_task'", ImageView.class);
    target.mTv_center = Utils.findRequiredViewAsType(source, R.id.tv_center_home_activity, "field 'mTv_center'", TextView.class);
    target.mIv_center = Utils.findRequiredViewAsType(source, R.id.iv_center_home_activity, "field 'mIv_center'", ImageView.class);
    // The array order here fixes layoutList's indexes: home, news, task, center.
    target.layoutList = Utils.listOf(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.ll_home_home_activity, "field 'layoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_news_home_activity, "field 'layoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_task_home_activity, "field 'layoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_center_home_activity, "field 'layoutList'", LinearLayout.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_home = null;
    target.mIv_home = null;
    target.mTv_news = null;
    target.mIv_news = null;
    target.mTv_task = null;
    target.mIv_task = null;
    target.mTv_center = null;
    target.mIv_center = null;
    target.layoutList = null;
  }
}
