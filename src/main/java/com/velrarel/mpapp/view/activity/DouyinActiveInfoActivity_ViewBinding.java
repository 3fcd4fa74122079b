/*
 * Looks up the views of DouyinActiveInfoActivity by resource id and stores each one in a field of
 * that activity, then clears those fields again on unbind. The one-argument constructor searches
 * the activity's window decor view. The two-argument constructor searches any root view it is
 * given, so it can bind against another view tree. The object holds the activity only between
 * construction and unbind. Unbind works once, because it drops that reference first and throws if
 * it is called again.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ListViewForScrollView;

public class DouyinActiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is non-null from construction until unbind sets it to
   * null, and that null is how a repeated unbind is detected.
   */
  private DouyinActiveInfoActivity target;

  /**
   * Delegates with the window's decor view as the root. This must be called after the activity's
   * content view is set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public DouyinActiveInfoActivity_ViewBinding(DouyinActiveInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. If the id is missing from source, or the view is not of the
   * stated class, the call fails with an exception whose message includes the quoted field text. A
   * layout change that drops or retypes any of these views therefore breaks binding at
   * construction time.
   */
  @UiThread
  public DouyinActiveInfoActivity_ViewBinding(DouyinActiveInfoActivity target, View source) {
    this.target = target;

    target.mTvTitleActive = Utils.findRequiredViewAsType(source, R.id.tv_active_name_douyin, "field 'mTvTitleActive'", TextView.class);
    target.mLlNoJoin = Utils.findRequiredViewAsType(source, R.id.ll_no_join_douyin, "field 'mLlNoJoin'", LinearLayout.class);
    target.mLlMyEarning = Utils.findRequiredViewAsType(source, R.id.ll_my_earning, "field 'mLlMyEarning'", LinearLayout.class);
    target.mTvJoined = Utils.findRequiredViewAsType(source, R.id.tv_over_join_douyin, "field 'mTvJoined'", TextView.class);
    target.mTvFull = Utils.findRequiredViewAsType(source, R.id.tv_full_join_douyin, "field 'mTvFull'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time_douyin, "field 'mTvEndTime'", TextView.class);
    target.mTvEaringTime = Utils.findRequiredViewAsType(source, R.id.tv_earing_time_douyin, "field 'mTvEaringTime'", TextView.class);
    target.mTvEaringMoney = Utils.findRequiredViewAsType(source, R.id.tv_earing_money_douyin, "field 'mTvEaringMoney'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'layoutTitle'", LinearLayout.class);
    target.mLlOtherEarnings = Utils.findRequiredViewAsType(source, R.id.ll_other_earnings, "field 'mLlOtherEarnings'", LinearLayout.class);
    target.mRlNoEarnings = Utils.findRequiredViewAsType(source, R.id.rl_no_earning, "field 'mRlNoEarnings'", RelativeLayout.class);
    // The cast targets the project's ListViewForScrollView, so the layout element with this id
    // must be that class or a subclass, not a plain ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_other_earning, "field 'listView'", ListViewForScrollView.class);
    target.mLlGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide_douyin, "field 'mLlGuide'", LinearLayout.class);
    target.mLlGuideFirst = Utils.findRequiredViewAsType(source, R.id.ll_guide_first, "field 'mLlGuideFirst'", LinearLayout.class);
    target.mLlGuideSecond = Utils.findRequiredViewAsType(source, R.id.ll_guide_second, "field 'mLlGuideSecond'", LinearLayout.class);
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_gudie, "field 'mIvGuide'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content_douyin, "field 'mLlContent'", LinearLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
    target.mIv_play = Utils.findRequiredViewAsType(source, R.id.iv_play_douyin, "field 'mIv_play'", ImageView.class);
    target.mIv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster_play_douyin, "field 'mIv_poster'", ImageView.class);
    // The video view is typed as the player library's BaseVideoView, so the layout element at this
    // id must be that class or a subclass.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player_douyin, "field 'mVideoView'", BaseVideoView.class);
    target.tvCloseGuide = Utils.findRequiredViewAsType(source, R.id.tv_close_guide, "field 'tvCloseGuide'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'scrollView'", ScrollView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_earing_rule_douyin, "field 'tvRule'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down_douyin, "field 'tvDown'", TextView.class);
    target.tvPutLink = Utils.findRequiredViewAsType(source, R.id.tv_put_link_douyin, "field 'tvPutLink'", TextView.class);
    target.mIvDouyinVip = Utils.findRequiredViewAsType(source, R.id.iv_douyin_vip, "field 'mIvDouyinVip'", ImageView.class);
    target.mTvMpwVip = Utils.findRequiredViewAsType(source, R.id.tv_mpw_vip, "field 'mTvMpwVip'", TextView.class);
    // These two fields stay plain View, so any view type at these ids is accepted. Only the
    // presence of the id is checked.
    target.mViewDouyin = Utils.findRequiredView(source, R.id.v_douyin, "field 'mViewDouyin'");
    target.mViewMpw = Utils.findRequiredView(source, R.id.v_mpw, "field 'mViewMpw'");
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more_earning, "field 'mTvMore'", TextView.class);
    target.mLlMpw = Utils.findRequiredViewAsType(source, R.id.ll_mpw_vip, "field 'mLlMpw'", LinearLayout.class);
    target.mLlDouyin = Utils.findRequiredViewAsType(source, R.id.ll_douyin_vip, "field 'mLlDouyin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinActiveInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity. After this point the activity must
    // not touch these fields, since each one is null.
    target.mTvTitleActive = null;
    target.mLlNoJoin = null;
    target.mLlMyEarning = null;
    target.mTvJoined = null;
    target.mTvFull = null;
    target.mTvEndTime = null;
    target.mTvEaringTime = null;
    target.mTvEaringMoney = null;
    target.layoutTitle = null;
    target.mLlOtherEarnings = null;
    target.mRlNoEarnings = null;
    target.listView = null;
    target.mLlGuide = null;
    target.mLlGuideFirst = null;
    target.mLlGuideSecond = null;
    target.mIvGuide = null;
    target.mLlContent = null;
    target.textView_title = null;
    target.textView_content = null;
    target.imageView = null;
    target.mIv_play = null;
    target.mIv_poster = null;
    target.mVideoView = null;
    target.tvCloseGuide = null;
    target.scrollView = null;
    target.tvRule = null;
    target.tvDown = null;
    target.tvPutLink = null;
    target.mIvDouyinVip = null;
    target.mTvMpwVip = null;
    target.mViewDouyin = null;
    target.mViewMpw = null;
    target.mTvMore = null;
    target.mLlMpw = null;
    target.mLlDouyin = null;
  }
}
