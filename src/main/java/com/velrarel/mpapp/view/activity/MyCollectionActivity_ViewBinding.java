/*
 * Binds the ten annotated views of MyCollectionActivity on construction and nulls them on unbind.
 * The one-argument constructor searches under the window's decor view. findRequiredViewAsType and
 * findRequiredView throw IllegalStateException naming the field when an id is missing, and the
 * typed lookup also throws when the view has the wrong type. unbind works once and throws on any
 * later call.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // The ViewPager, tab texts and tab layouts are looked up with a type, so the layout must
    // declare these ids with matching view classes.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpager_collection, "field 'viewPager'", ViewPager.class);
    target.mTv_news = Utils.findRequiredViewAsType(source, R.id.tv_movie_news_collection, "field 'mTv_news'", TextView.class);
    target.mTv_video = Utils.findRequiredViewAsType(source, R.id.tv_movie_video_collection, "field 'mTv_video'", TextView.class);
    // The indicator fields are plain View, so an untyped lookup is enough and any view class is
    // accepted.
    target.mV_news = Utils.findRequiredView(source, R.id.v_movie_news_collection, "field 'mV_news'");
    target.mV_video = Utils.findRequiredView(source, R.id.v_movie_video_collection, "field 'mV_video'");
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.ll_news_layout = Utils.findRequiredViewAsType(source, R.id.ll_movie_news_collection, "field 'll_news_layout'", LinearLayout.class);
    target.ll_video_layout = Utils.findRequiredViewAsType(source, R.id.ll_movie_video_collection, "field 'll_video_layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override must call super. Clearing target first makes a repeat call fail with
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.viewPager = null;
    target.mTv_news = null;
    target.mTv_video = null;
    target.mV_news = null;
    target.mV_video = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.ll_news_layout = null;
    target.ll_video_layout = null;
  }
}
