/*
 * Connects each @BindView field of a TaskCenterFragment to its view in the inflated layout, and
 * releases all of them in unbind. The constructor runs on the UI thread and fills every field
 * before the fragment uses it. After unbind the fields are null, so fragment code that runs later
 * must not touch them.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    // Keeping target lets unbind reach the fragment; the constructor then looks up ten views.
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not the declared type, and the
    // message names the field, so renaming a layout id or changing a view class needs a matching
    // change here.
    target.mGv_sign = Utils.findRequiredViewAsType(source, R.id.gridView_task_fragment, "field 'mGv_sign'", GridView.class);
    target.mTv_signNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num_task_fragment, "field 'mTv_signNum'", TextView.class);
    target.mTv_signToday = Utils.findRequiredViewAsType(source, R.id.tv_sign_today, "field 'mTv_signToday'", TextView.class);
    target.iv_apprentice = Utils.findRequiredViewAsType(source, R.id.iv_apprentice_task, "field 'iv_apprentice'", ImageView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule_home_activity, "field 'mTvSignRule'", TextView.class);
    target.mTvGetCash = Utils.findRequiredViewAsType(source, R.id.tv_get_cash_money, "field 'mTvGetCash'", TextView.class);
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task_center, "field 'mRvTask'", RecyclerView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; a presenter callback that arrives later would find
    // them null.
    target.mGv_sign = null;
    target.mTv_signNum = null;
    target.mTv_signToday = null;
    target.iv_apprentice = null;
    target.mLlMoney = null;
    target.mTvMoney = null;
    target.mTvSignRule = null;
    target.mTvGetCash = null;
    target.mRvTask = null;
    target.rlSign = null;
  }
}
