/*
 * Binds the five views of the topic-list screen, including its ViewPager and SlidingTabLayout, to
 * the activity's fields by view id and nulls them on unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.velrarel.mpapp.R;

public class FilmGroupThemeListActivity_ViewBinding implements Unbinder {
  private FilmGroupThemeListActivity target;

  @UiThread
  public FilmGroupThemeListActivity_ViewBinding(FilmGroupThemeListActivity target) {
    // The decor view is the window root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupThemeListActivity_ViewBinding(FilmGroupThemeListActivity target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_group_theme_list_activity, "field 'vp'", ViewPager.class);
    // A missing id or a view that is not a SlidingTabLayout fails with a message naming the
    // tabLayout field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout_group_theme_list_activity, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupThemeListActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_content = null;
    target.mIvBack = null;
    target.vp = null;
    target.tabLayout = null;
  }
}
