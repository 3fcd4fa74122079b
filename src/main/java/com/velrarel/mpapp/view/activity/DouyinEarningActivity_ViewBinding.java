/*
 * Binds the title bar views, the tab layout and the ViewPager of DouyinEarningActivity into its
 * fields by resource id, and sets them to null on unbind. Binding searches the window decor view
 * unless a root view is passed in.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.velrarel.mpapp.R;

public class DouyinEarningActivity_ViewBinding implements Unbinder {
  private DouyinEarningActivity target;

  @UiThread
  public DouyinEarningActivity_ViewBinding(DouyinEarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field name if the id is missing or the view is of another
   * class, so the layout must contain all five views.
   */
  @UiThread
  public DouyinEarningActivity_ViewBinding(DouyinEarningActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout_douyin_earning_activity, "field 'tabLayout'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_douyin_earning_activity, "field 'vp'", ViewPager.class);
  }

  /**
   * Clears target first, so a second unbind throws the IllegalStateException below rather than
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DouyinEarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
