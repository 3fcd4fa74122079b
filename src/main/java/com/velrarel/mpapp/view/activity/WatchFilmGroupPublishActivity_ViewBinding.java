/*
 * Binds the group-publish screen's views into the fields of a WatchFilmGroupPublishActivity and
 * later clears them. One constructor takes only the activity and searches its window's decor view.
 * The other looks up every id under a given root view, checks its type and writes it into the
 * matching activity field, so the activity can use those fields only after construction. unbind()
 * releases the references and works once per binding object: it drops its own reference to the
 * activity first and throws if called again.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class WatchFilmGroupPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. The constructor sets it and unbind() sets it to null, which
   * is how a second unbind() call is detected.
   */
  private WatchFilmGroupPublishActivity target;

  @UiThread
  public WatchFilmGroupPublishActivity_ViewBinding(WatchFilmGroupPublishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFilmGroupPublishActivity_ViewBinding(WatchFilmGroupPublishActivity target,
      View source) {
    this.target = target;

    // Every lookup is required. ButterKnife's findRequiredViewAsType throws an
    // IllegalStateException naming the quoted field when the id is absent under source or the view
    // is not of the given class, so a layout change that drops or retypes any id here stops the
    // screen at startup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'mTvTitle'", TextView.class);
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'mTvTitleContent'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'mIvBack'", ImageView.class);
    // Poster image, the control for choosing it, and its hint text are bound as a group of three.
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster_group_activity, "field 'mIvPoster'", ImageView.class);
    target.mIvSelectPoster = Utils.findRequiredViewAsType(source, R.id.iv_add_poster_group_activity, "field 'mIvSelectPoster'", ImageView.class);
    // The id has an image-view prefix but the field is bound as a TextView, and the type check
    // runs on the real view, so the layout element under this id must be a TextView.
    target.mTvPosterHint = Utils.findRequiredViewAsType(source, R.id.iv_poster_hint_group_activity, "field 'mTvPosterHint'", TextView.class);
    target.mTvGroupTheme = Utils.findRequiredViewAsType(source, R.id.tv_group_theme_name, "field 'mTvGroupTheme'", TextView.class);
    target.mEdtActivityTitle = Utils.findRequiredViewAsType(source, R.id.edt_activity_title, "field 'mEdtActivityTitle'", EditText.class);
    target.mTvHtmlInfo = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'mTvHtmlInfo'", TextView.class);
    // Only the RelativeLayout container is bound here; nothing inside it is looked up.
    target.mRlWebview = Utils.findRequiredViewAsType(source, R.id.rl_webview_edit, "field 'mRlWebview'", RelativeLayout.class);
    // The start and end time rows are bound twice: once as tappable LinearLayouts and once as the
    // TextViews that display the values.
    target.mLlActivityStartTime = Utils.findRequiredViewAsType(source, R.id.ll_activity_start_time, "field 'mLlActivityStartTime'", LinearLayout.class);
    target.mLlActivityEndTime = Utils.findRequiredViewAsType(source, R.id.ll_activity_end_time, "field 'mLlActivityEndTime'", LinearLayout.class);
    target.mTvActivityStartTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_time, "field 'mTvActivityStartTime'", TextView.class);
    target.mTvActivityEndTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_end_time, "field 'mTvActivityEndTime'", TextView.class);
    target.mEdtMaxSignUpNum = Utils.findRequiredViewAsType(source, R.id.edt_max_signup_num, "field 'mEdtMaxSignUpNum'", EditText.class);
    target.mIvMoneyControl = Utils.findRequiredViewAsType(source, R.id.iv_money_control, "field 'mIvMoneyControl'", ImageView.class);
    target.mLlMoneyDesc = Utils.findRequiredViewAsType(source, R.id.ll_money_desc, "field 'mLlMoneyDesc'", LinearLayout.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money_desc, "field 'mEdtMoney'", EditText.class);
    target.mIvSignUpControl = Utils.findRequiredViewAsType(source, R.id.iv_signup_time_control, "field 'mIvSignUpControl'", ImageView.class);
    target.mLlSignUpControl = Utils.findRequiredViewAsType(source, R.id.ll_signup_time_control, "field 'mLlSignUpControl'", LinearLayout.class);
    target.mTvSignUpStartTime = Utils.findRequiredViewAsType(source, R.id.tv_singup_start_time, "field 'mTvSignUpStartTime'", TextView.class);
    target.mTvSignUpEndTime = Utils.findRequiredViewAsType(source, R.id.tv_singup_end_time, "field 'mTvSignUpEndTime'", TextView.class);
    target.mTvActivityCity = Utils.findRequiredViewAsType(source, R.id.tv_activity_city, "field 'mTvActivityCity'", TextView.class);
    target.mEdtCinemaName = Utils.findRequiredViewAsType(source, R.id.edt_cinema_name, "field 'mEdtCinemaName'", EditText.class);
    target.mTvActivityAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_addr, "field 'mTvActivityAddr'", TextView.class);
    // Only the RecyclerView reference is stored; no adapter or layout manager is attached by this
    // binding.
    target.mRvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'mRvUserInfo'", RecyclerView.class);
    target.mIvSignUpShenheControl = Utils.findRequiredViewAsType(source, R.id.iv_singup_shenhe_control, "field 'mIvSignUpShenheControl'", ImageView.class);
    target.mIvRefundShenheControl = Utils.findRequiredViewAsType(source, R.id.iv_refund_shenhe_control, "field 'mIvRefundShenheControl'", ImageView.class);
    target.mLlRefundDesc = Utils.findRequiredViewAsType(source, R.id.ll_refund_desc, "field 'mLlRefundDesc'", LinearLayout.class);
    target.mIvReleaseNum = Utils.findRequiredViewAsType(source, R.id.iv_release_num, "field 'mIvReleaseNum'", ImageView.class);
    target.mIvAddNum = Utils.findRequiredViewAsType(source, R.id.add_release_num, "field 'mIvAddNum'", ImageView.class);
    target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num_shenhe, "field 'mTvPicNum'", TextView.class);
    target.mEdtEveryOrderNum = Utils.findRequiredViewAsType(source, R.id.edt_every_order_max_num, "field 'mEdtEveryOrderNum'", EditText.class);
    target.mEdtManagerName = Utils.findRequiredViewAsType(source, R.id.edt_manager_name, "field 'mEdtManagerName'", EditText.class);
    target.mEdtManagerPhone = Utils.findRequiredViewAsType(source, R.id.edt_manager_phone, "field 'mEdtManagerPhone'", EditText.class);
    target.mEdtReserveNum = Utils.findRequiredViewAsType(source, R.id.edt_reserve_num, "field 'mEdtReserveNum'", EditText.class);
    // The id has a text-view prefix yet the field is bound as an ImageView, so the view under that
    // id must be an ImageView.
    target.mIvWechatPic = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pic, "field 'mIvWechatPic'", ImageView.class);
    target.mEdtWechatTitle = Utils.findRequiredViewAsType(source, R.id.edt_wechat_title, "field 'mEdtWechatTitle'", EditText.class);
    target.mEdtWechatDesc = Utils.findRequiredViewAsType(source, R.id.edt_wechat_desc, "field 'mEdtWechatDesc'", EditText.class);
    // Last binding; unbind() below must null the same set of fields.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm_group, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the guard and the clearing below still have the activity after the field
    // is nulled.
    WatchFilmGroupPublishActivity target = this.target;
    // A second call finds the field already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as released before touching the activity's fields.
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no view references after
    // unbinding; a binding added to the constructor needs a matching line here.
    target.mTvTitle = null;
    target.mTvTitleContent = null;
    target.mIvBack = null;
    target.mIvPoster = null;
    target.mIvSelectPoster = null;
    target.mTvPosterHint = null;
    target.mTvGroupTheme = null;
    target.mEdtActivityTitle = null;
    target.mTvHtmlInfo = null;
    target.mRlWebview = null;
    target.mLlActivityStartTime = null;
    target.mLlActivityEndTime = null;
    target.mTvActivityStartTime = null;
    target.mTvActivityEndTime = null;
    target.mEdtMaxSignUpNum = null;
    target.mIvMoneyControl = null;
    target.mLlMoneyDesc = null;
    target.mEdtMoney = null;
    target.mIvSignUpControl = null;
    target.mLlSignUpControl = null;
    target.mTvSignUpStartTime = null;
    target.mTvSignUpEndTime = null;
    target.mTvActivityCity = null;
    target.mEdtCinemaName = null;
    target.mTvActivityAddr = null;
    target.mRvUserInfo = null;
    target.mIvSignUpShenheControl = null;
    target.mIvRefundShenheControl = null;
    target.mLlRefundDesc = null;
    target.mIvReleaseNum = null;
    target.mIvAddNum = null;
    target.mTvPicNum = null;
    target.mEdtEveryOrderNum = null;
    target.mEdtManagerName = null;
    target.mEdtManagerPhone = null;
    target.mEdtReserveNum = null;
    target.mIvWechatPic = null;
    target.mEdtWechatTitle = null;
    target.mEdtWechatDesc = null;
    target.mBtnConfirm = null;
  }
}
