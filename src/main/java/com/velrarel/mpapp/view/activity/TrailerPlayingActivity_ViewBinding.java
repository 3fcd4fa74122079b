/*
 * Looks up each view the trailer screen needs from a root view and stores it in the matching field
 * of the activity. It also collects the four share icons into one list. unbind() later clears
 * those fields. Construction does all the lookups at once, so every ID must exist in the given
 * hierarchy with the declared widget type. unbind() may run only once for each binding.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.velrarel.mpapp.R;

public class TrailerPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields this binding fills; it is set to null on unbind, which marks
   * the binding as cleared.
   */
  private TrailerPlayingActivity target;

  @UiThread
  public TrailerPlayingActivity_ViewBinding(TrailerPlayingActivity target) {
    // Uses the window's decor view as the search root, so the IDs may sit anywhere in the
    // activity's content, but only once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailerPlayingActivity_ViewBinding(TrailerPlayingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing or the view has a different class;
    // the quoted field text only labels that error.
    target.mIv_play = Utils.findRequiredViewAsType(source, R.id.iv_play_trailer, "field 'mIv_play'", ImageView.class);
    target.mTv_desc_all = Utils.findRequiredViewAsType(source, R.id.tv_desc_all_trailer_activity, "field 'mTv_desc_all'", TextView.class);
    target.mTv_desc_less = Utils.findRequiredViewAsType(source, R.id.tv_desc_less_trailer_activity, "field 'mTv_desc_less'", TextView.class);
    target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
    target.mTv_shareScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_video_share_score_hint, "field 'mTv_shareScoreHint'", TextView.class);
    target.mIv_videoIntroduceAll = Utils.findRequiredViewAsType(source, R.id.iv_video_introduce_all, "field 'mIv_videoIntroduceAll'", ImageView.class);
    target.mTv_filmName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name_trailer_activity, "field 'mTv_filmName'", TextView.class);
    target.mTv_filmScore = Utils.findRequiredViewAsType(source, R.id.tv_movie_score_trailer_activity, "field 'mTv_filmScore'", TextView.class);
    target.mTv_filmUp = Utils.findRequiredViewAsType(source, R.id.tv_movie_date_trailer_activity, "field 'mTv_filmUp'", TextView.class);
    target.mTv_like = Utils.findRequiredViewAsType(source, R.id.tv_like_detial_bottom_video, "field 'mTv_like'", TextView.class);
    // The video view must be a BaseVideoView or a subclass of it, or the cast check fails here.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player_item_trailer, "field 'mVideoView'", BaseVideoView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nes_scrollview_videos, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_comment_details_video, "field 'recyclerView'", RecyclerView.class);
    target.tv_write = Utils.findRequiredViewAsType(source, R.id.tv_popup_videos_comment_edit, "field 'tv_write'", TextView.class);
    target.mRl_introduceAll = Utils.findRequiredViewAsType(source, R.id.rl_video_introduce_all, "field 'mRl_introduceAll'", RelativeLayout.class);
    // ll_like is filled from a RelativeLayout, so the layout must declare this ID as one.
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like_trailer_activity, "field 'll_like'", RelativeLayout.class);
    // The four share icons go into a single list in this fixed order: the two weixin icons, then
    // qq, then weibo, so code that reads the list by index depends on this order.
    target.mIvShareButton = Utils.listOf(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.iv_share_weixin, "field 'mIvShareButton'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_share_weixin_frends, "field 'mIvShareButton'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'mIvShareButton'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_share_weibo, "field 'mIvShareButton'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailerPlayingActivity target = this.target;
    // A second unbind() call finds target already null and throws, which turns a double release
    // into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before the fields are cleared, so the binding itself no
    // longer keeps the activity alive.
    this.target = null;

    // Nulls every bound field so the activity stops holding views after unbinding; the activity
    // must not touch these fields afterwards.
    target.mIv_play = null;
    target.mTv_desc_all = null;
    target.mTv_desc_less = null;
    target.mTv_noMsg = null;
    target.mTv_shareScoreHint = null;
    target.mIv_videoIntroduceAll = null;
    target.mTv_filmName = null;
    target.mTv_filmScore = null;
    target.mTv_filmUp = null;
    target.mTv_like = null;
    target.mVideoView = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tv_write = null;
    target.mRl_introduceAll = null;
    target.ll_like = null;
    target.mIvShareButton = null;
  }
}
