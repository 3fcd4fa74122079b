/*
 * Binds the 23 views of FilmGroupInfoActivity to its package-visible fields and clears them again.
 * The one-argument constructor searches under the activity window's decor view; the two-argument
 * one searches under any given root. Each id is resolved and type-checked through
 * Utils.findRequiredViewAsType, so a layout missing one of these ids, or holding the wrong widget
 * class, fails during binding rather than later. unbind may run only once: it clears the stored
 * target first and then sets every field it assigned back to null.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class FilmGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws IllegalStateException.
   */
  private FilmGroupInfoActivity target;

  @UiThread
  public FilmGroupInfoActivity_ViewBinding(FilmGroupInfoActivity target) {
    // getWindow().getDecorView() only holds these views once the activity's layout has been set,
    // so binding must come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmGroupInfoActivity_ViewBinding(FilmGroupInfoActivity target, View source) {
    this.target = target;

    // The ids must match those used by the activity's click handling, such as the location and
    // phone rows and the title icons, because the activity sets listeners on these bound views.
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_film_group_activity, "field 'mIvPoster'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_film_group_activity, "field 'mTvTitle'", TextView.class);
    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_film_group_activity, "field 'mTvCinemaName'", TextView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location_film_group, "field 'mIvLocation'", ImageView.class);
    target.mRlLocation = Utils.findRequiredViewAsType(source, R.id.ll_location_film_group, "field 'mRlLocation'", LinearLayout.class);
    target.mTvLeader = Utils.findRequiredViewAsType(source, R.id.tv_manager_name_film_group_activity, "field 'mTvLeader'", TextView.class);
    target.mTvLeaderPhone = Utils.findRequiredViewAsType(source, R.id.tv_manager_phone_film_group_activity, "field 'mTvLeaderPhone'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_film_group_activity, "field 'mTvApplyTime'", TextView.class);
    target.mLlApplyTime = Utils.findRequiredViewAsType(source, R.id.ll_apply_time, "field 'mLlApplyTime'", LinearLayout.class);
    target.mTvActivityTiem = Utils.findRequiredViewAsType(source, R.id.tv_film_time_film_group_activity, "field 'mTvActivityTiem'", TextView.class);
    target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num_film_group_activity, "field 'mTvApplyNum'", TextView.class);
    target.mLlAllowNum = Utils.findRequiredViewAsType(source, R.id.ll_check_num, "field 'mLlAllowNum'", LinearLayout.class);
    target.mTvAllowNum = Utils.findRequiredViewAsType(source, R.id.tv_allow_num_film_group_activity, "field 'mTvAllowNum'", TextView.class);
    target.mLlNeedMoney = Utils.findRequiredViewAsType(source, R.id.ll_money_film_group, "field 'mLlNeedMoney'", LinearLayout.class);
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_film_group_activity, "field 'mTvNeedMoney'", TextView.class);
    // The WebView bound here is the one that FilmGroupInfoActivity.onDestroy detaches and
    // destroys.
    target.vb = Utils.findRequiredViewAsType(source, R.id.web_introduction, "field 'vb'", WebView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_add_film_group, "field 'mBtnConfirm'", Button.class);
    target.mIvTel = Utils.findRequiredViewAsType(source, R.id.iv_tel_film_group, "field 'mIvTel'", ImageView.class);
    target.mRlTel = Utils.findRequiredViewAsType(source, R.id.ll_tel_film_group, "field 'mRlTel'", LinearLayout.class);
    target.mIvStatusBaoming = Utils.findRequiredViewAsType(source, R.id.iv_status_baoming, "field 'mIvStatusBaoming'", ImageView.class);
    // These three views belong to a shared title layout, so their ids come from that layout and
    // not from the group detail layout.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_content_title_layout, "field 'iv_icon'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the null check instead of clearing
    // the same target twice.
    this.target = null;

    target.mIvPoster = null;
    target.mTvTitle = null;
    target.mTvCinemaName = null;
    target.mIvLocation = null;
    target.mRlLocation = null;
    target.mTvLeader = null;
    target.mTvLeaderPhone = null;
    target.mTvApplyTime = null;
    target.mLlApplyTime = null;
    target.mTvActivityTiem = null;
    target.mTvApplyNum = null;
    target.mLlAllowNum = null;
    target.mTvAllowNum = null;
    target.mLlNeedMoney = null;
    target.mTvNeedMoney = null;
    // Nulling vb here while the activity is alive would make its onDestroy skip the WebView
    // teardown, since that teardown runs only when vb is not null.
    target.vb = null;
    target.mBtnConfirm = null;
    target.mIvTel = null;
    target.mRlTel = null;
    target.mIvStatusBaoming = null;
    target.textView_title = null;
    target.iv_icon = null;
    target.imageView = null;
  }
}
