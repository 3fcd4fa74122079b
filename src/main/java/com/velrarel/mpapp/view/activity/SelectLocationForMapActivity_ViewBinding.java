/*
 * Looks up six views of SelectLocationForMapActivity's layout by id, stores them in the activity's
 * fields, and nulls those fields again in unbind. Either constructor may be used, and unbind may
 * run only once per binding.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

/**
 * Binds the title bar, search entry, place list and hint of SelectLocationForMapActivity.
 */
public class SelectLocationForMapActivity_ViewBinding implements Unbinder {
  private SelectLocationForMapActivity target;

  @UiThread
  public SelectLocationForMapActivity_ViewBinding(SelectLocationForMapActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationForMapActivity_ViewBinding(SelectLocationForMapActivity target, View source) {
    // Kept only so unbind can reach the fields; unbind clears it.
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing under source or the view has
    // another type, so a layout change fails here and not later.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_select_location, "field 'mTvSearch'", TextView.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address_select_location, "field 'mRvAddress'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_select_location, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationForMapActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbind.
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mTvSearch = null;
    target.mRvAddress = null;
    target.mTvHint = null;
  }
}
