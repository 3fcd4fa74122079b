/*
 * Connects the view fields of WatchFilmGroupInfoActivity to the views in its layout and later
 * detaches them, using Butterknife's Unbinder contract. A constructor looks up each view by
 * resource id under a root view and writes it straight into the activity's fields, so those fields
 * cannot be private. unbind() later sets the same fields back to null. The two lists must stay in
 * step: every field assigned in the constructor is cleared in unbind(), and a new view field needs
 * a line in both places.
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

public class WatchFilmGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, kept only so unbind() can reach its fields. unbind() sets it to null
   * to mark the binding as cleared.
   */
  private WatchFilmGroupInfoActivity target;

  @UiThread
  public WatchFilmGroupInfoActivity_ViewBinding(WatchFilmGroupInfoActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout, so this form
    // only finds the views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFilmGroupInfoActivity_ViewBinding(WatchFilmGroupInfoActivity target, View source) {
    // The target is stored before any lookup so that unbind() can later clear exactly the activity
    // whose fields were filled here.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name is only text for that error. The class passed must match the
    // field's declared type; for example, mRlLocation is bound as a LinearLayout.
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
    target.webIntroduction = Utils.findRequiredViewAsType(source, R.id.web_introduction, "field 'webIntroduction'", WebView.class);
    target.mBtnSingle = Utils.findRequiredViewAsType(source, R.id.btn_single_film_group, "field 'mBtnSingle'", Button.class);
    target.mLlTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'mLlTwoBtn'", LinearLayout.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left_info_cativity, "field 'mBtnLeft'", Button.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right_info_cativity, "field 'mBtnRight'", Button.class);
    target.mIvTel = Utils.findRequiredViewAsType(source, R.id.iv_tel_film_group, "field 'mIvTel'", ImageView.class);
    target.mRlTel = Utils.findRequiredViewAsType(source, R.id.ll_tel_film_group, "field 'mRlTel'", LinearLayout.class);
    target.mIvStatusBaoming = Utils.findRequiredViewAsType(source, R.id.iv_status_baoming, "field 'mIvStatusBaoming'", ImageView.class);
    target.textView_title= Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.iv_icon= Utils.findRequiredViewAsType(source, R.id.iv_content_title_layout, "field 'iv_icon'", ImageView.class);
    target.imageView= Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the view fields are nulled. A second call
    // therefore sees null and throws IllegalStateException instead of clearing twice.
    WatchFilmGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, and any use of these
    // fields after unbind() sees null.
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
    target.webIntroduction = null;
    target.mBtnSingle = null;
    target.mLlTwoBtn = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mIvTel = null;
    target.mRlTel = null;
    target.mIvStatusBaoming = null;
    target.textView_title=null;
    target.iv_icon=null;
    target.imageView=null;
  }
}
