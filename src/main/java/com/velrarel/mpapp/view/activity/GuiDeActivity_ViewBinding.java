/*
 * Binds GuiDeActivity's viewPager and experience fields from the layout and clears them on unbind;
 * either lookup throws if its id is missing or the view has another type.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class GuiDeActivity_ViewBinding implements Unbinder {
  private GuiDeActivity target;

  @UiThread
  public GuiDeActivity_ViewBinding(GuiDeActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuiDeActivity_ViewBinding(GuiDeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiDeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.experience = null;
  }
}
