/*
 * Finds the RecyclerView and the empty-message text view in the video collection layout and stores
 * them in the fragment's fields; unbind sets both back to null.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class MovieVideoCollectionFragment_ViewBinding implements Unbinder {
  private MovieVideoCollectionFragment target;

  @UiThread
  public MovieVideoCollectionFragment_ViewBinding(MovieVideoCollectionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadlv_pull_down_my_video_collection, "field 'mRecyclerView'", RecyclerView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieVideoCollectionFragment target = this.target;
    // Unbinding is one-shot; calling it again throws, since target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTv_noMsg = null;
  }
}
