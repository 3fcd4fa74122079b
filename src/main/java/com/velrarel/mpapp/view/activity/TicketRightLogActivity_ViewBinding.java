/*
 * Binds five views of a TicketRightLogActivity by id and later clears them, following
 * ButterKnife's Unbinder pattern. By default the activity's window decor view is the search root.
 * unbind() clears the target first, so a second call throws, then nulls each field it set.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.LoadListView;

public class TicketRightLogActivity_ViewBinding implements Unbinder {
  private TicketRightLogActivity target;

  @UiThread
  public TicketRightLogActivity_ViewBinding(TicketRightLogActivity target) {
    // The activity's layout must already be in its window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketRightLogActivity_ViewBinding(TicketRightLogActivity target, View source) {
    this.target = target;

    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
    // The view with this id must be a LoadListView; the quoted text appears only in the failure
    // message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_ticket_right_log_activity, "field 'listView'", LoadListView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRightLogActivity target = this.target;
    // A null target means unbind already ran once, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields read as null in the activity from here on.
    target.mTv_noMsg = null;
    target.listView = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
