/*
 * Connects InviteUserActivity's seven view fields to views found by id under a root view, and
 * unbind clears them again. The single-argument constructor uses the window's decor view as root,
 * and unbind may run only once.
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

public class InviteUserActivity_ViewBinding implements Unbinder {
  private InviteUserActivity target;

  @UiThread
  public InviteUserActivity_ViewBinding(InviteUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteUserActivity_ViewBinding(InviteUserActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, naming the quoted field, and each view is cast to its
    // field's type.
    target.ivInvite1 = Utils.findRequiredViewAsType(source, R.id.iv_inviteuser1, "field 'ivInvite1'", ImageView.class);
    target.ivInvite2 = Utils.findRequiredViewAsType(source, R.id.iv_inviteuser2, "field 'ivInvite2'", ImageView.class);
    target.ivInviteDouyin = Utils.findRequiredViewAsType(source, R.id.iv_inviteuser_douyin, "field 'ivInviteDouyin'", ImageView.class);
    target.ivInviteKylm = Utils.findRequiredViewAsType(source, R.id.iv_inviteuser_kylm, "field 'ivInviteKylm'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserActivity target = this.target;
    // Fails on a repeated call. Clearing target first means this binder no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvite1 = null;
    target.ivInvite2 = null;
    target.ivInviteDouyin = null;
    target.ivInviteKylm = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
  }
}
