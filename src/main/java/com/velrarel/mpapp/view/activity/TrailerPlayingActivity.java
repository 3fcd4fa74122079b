/*
 * Shows one trailer's details, plays its video and pages through its comments, with like, collect,
 * share and comment actions. initView2 attaches the presenter, and initUserAndData reads the
 * stored user and the "video_id" extra and asks for the detail. showVideoDetail then stores the
 * bean, binds the views and builds the player once (bindMovieDetail), and restarts comment paging
 * at page 1. The scroll listener, showComments and showOperateResult share pageIndex and loadState
 * to page comments without overlapping requests. Actions call presenter.operateVideo with an
 * operation number (1 read, 2 share, 3 collect, 4 like), and showOperated and showOperateResult
 * branch on that same number.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.VideoDetailsContract;
import com.velrarel.mpapp.presenter.VideoDetailsPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.LoadingUtil;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.VideoCommentAdapter;
import com.velrarel.mpapp.view.viewutils.videos.ScreenUtils;
import com.velrarel.mpapp.view.viewutils.videos.cover.CompleteCover;
import com.velrarel.mpapp.view.viewutils.videos.cover.ControllerCover;
import com.velrarel.mpapp.view.viewutils.videos.cover.ErrorCover;
import com.velrarel.mpapp.view.viewutils.videos.cover.LoadingCover;
import com.velrarel.mpapp.dialog.NoWifiDialog;
import com.velrarel.mpapp.dialog.RewardDialog;
import com.velrarel.mpapp.dialog.RewardRepeatDialog;
import com.velrarel.mpapp.popup.LiveCommentPopup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 预告片播放页面
 */
public class TrailerPlayingActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.VideoDetailsView, UMShareListener, OnPlayerEventListener, OnReceiverEventListener, VideoCommentAdapter.OnItemClickListener2, ShareHelper.ShareCallback, NoWifiDialog.ContinueListener {


    /**
     * Comments posted from this screen; handed back as the "comment_num" extra with result code 1
     * when the screen finishes by back or the top-back event.
     */
    private int commentNum;
    /**
     * True while the full description is shown; the description-toggle click flips it and swaps
     * the two description views.
     */
    private boolean introduceExpanded;
    /**
     * Set to true before the like request is sent so repeated taps only show a toast; reset to
     * false when the like operation fails, which allows another try.
     */
    private boolean likeStatus = false;
    /**
     * Built in initPlayer and reused by the play button and onContinue, so those paths only work
     * after the detail has been bound.
     */
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    /**
     * Kept as a field so the user id (onStart, onRestart) and collect state (bindMovieDetail,
     * showOperated) can be pushed to this cover after it is built.
     */
    private ControllerCover controllerCover;
    /**
     * Margin on all four sides of the player in portrait; setFullScreenLayout subtracts it twice
     * from the screen width.
     */
    private int videoMargin;
    /**
     * Mirrors the orientation last seen in onConfigurationChanged; decides whether back and the
     * top-back event rotate to portrait or finish.
     */
    private boolean landscape;
    /**
     * 1-based page of comments. The scroll listener increments it before each request, and a
     * failed comment load decrements it so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * -1 means no comment is open. onItemClick sets it so onResume can reload that one comment and
     * showComment can update its row.
     */
    private int commentPosition = -1;
    /**
     * Null until the first showVideoDetail; share paths check it before sharing, and
     * reloadComments does nothing while it is null.
     */
    private MovieVideoBean movieBean;

    private VideoCommentAdapter commentAdapter;
    private boolean collectStatus;
    /**
     * Holds every loaded page in order; showComments appends to it, reloadComments clears it, and
     * onItemClick indexes it by adapter position.
     */
    private List<NewsCommentsBean> commentList = new ArrayList<>();


    @BindView(R.id.ll_like_trailer_activity)
    RelativeLayout ll_like;
    @BindView(R.id.tv_movie_name_trailer_activity)
    TextView mTv_filmName;

    @BindView(R.id.tv_movie_score_trailer_activity)
    TextView mTv_filmScore;

    @BindView(R.id.tv_movie_date_trailer_activity)
    TextView mTv_filmUp;

    @BindView(R.id.tv_desc_less_trailer_activity)
    TextView mTv_desc_less;

    @BindView(R.id.rl_video_introduce_all)
    RelativeLayout mRl_introduceAll;

    @BindView(R.id.iv_video_introduce_all)
    ImageView mIv_videoIntroduceAll;

    @BindView(R.id.tv_desc_all_trailer_activity)
    TextView mTv_desc_all;

    @BindView(R.id.tv_like_detial_bottom_video)
    TextView mTv_like;

    @BindView(R.id.tv_video_share_score_hint)
    TextView mTv_shareScoreHint;

    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    @BindView(R.id.iv_play_trailer)
    ImageView mIv_play;

    @BindView(R.id.lv_comment_details_video)
    RecyclerView recyclerView;

    @BindView(R.id.nes_scrollview_videos)
    NestedScrollView scrollView;

    @BindView(R.id.video_player_item_trailer)
    BaseVideoView mVideoView;
    @BindView(R.id.tv_popup_videos_comment_edit)
    TextView tv_write;

    /**
     * List order follows the id order here: index 0 WeChat, 1 WeChat moments, 2 QQ, 3 Weibo;
     * initData registers all four by index.
     */
    @BindViews({R.id.iv_share_weixin, R.id.iv_share_weixin_frends, R.id.iv_share_qq, R.id.iv_share_weibo})
    List<ImageView> mIvShareButton;


    /**
     * Filled from the detail bean; initPlayer may rewrite its scheme before use.
     */
    private String videoUrl;
    /**
     * Besides the display title, a non-null value marks the detail as already bound, so
     * bindMovieDetail skips re-binding text and rebuilding the player.
     */
    private String title;
    private String description;
    private String userId;
    /**
     * Stored user record; an empty value while userId is set makes the share paths clear the login
     * and open login.
     */
    private String userBean;
    /**
     * Id of the comment opened in the detail screen; onResume reloads it only when it is non-zero.
     */
    private long commentId;
    private int likeNum;
    private long videoId;


    /**
     * LOADING blocks a second page request, and END stops paging after a short page; setLoadState
     * also mirrors it to the footer.
     */
    private LoadState loadState = LoadState.NORMAL;



    /**
     * Portrait example: a 1080 px wide screen with a 20 px margin gives width 1080 - 40 = 1040 and
     * height 1040 * 9 / 16 = 585 (integer division), a 16:9 box. Landscape fills the parent with
     * no margins.
     */
    private void setFullScreenLayout(boolean isFull) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (isFull) {
            rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlp.setMargins(0, 0, 0, 0);
        } else {
            rlp.width = ScreenUtils.getScreenWidth(TrailerPlayingActivity.this) - 2 * videoMargin;
            rlp.height = rlp.width * 9 / 16;
            rlp.setMargins(videoMargin, videoMargin, videoMargin, videoMargin);
        }
        mVideoView.setLayoutParams(rlp);
    }


    /**
     * Restarts paging from page 1, used after the detail arrives and after posting a comment.
     */
    private void reloadComments() {
        if (movieBean == null)
            return;

        // Must reset before the request because showComments appends to commentList and compares
        // pageIndex with 1 to decide on the empty placeholder.
        pageIndex = 1;
        commentList.clear();
        if (commentAdapter != null) {
            commentAdapter.clearComments();

        }
        // LOADING here stops the scroll listener from requesting another page until this first
        // page returns.
        setLoadState(LoadState.LOADING);

        presenter.loadVideoComments(pageIndex, 2, videoId);

    }


    /**
     * SpUtils defaults to "" so a logged-out user gives an empty userId, which the action handlers
     * treat as "send to login".
     */
    private void initUserAndData() {
        userId = (String) SpUtils.get(this, "userId", "");
        userBean = (String) SpUtils.get(this, "USER_BEAN", "");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Casting through Number accepts the id whether it was put as an int or a long; the
            // key must be present when extras exist. Without extras videoId stays 0 and is still
            // requested.
            videoId = ((Number) bundle.get("video_id")).longValue();
        }
        presenter.loadVideoDetail(videoId, userId);
    }

    /**
     * Depends on videoUrl, title and userId set earlier by bindMovieDetail and initUserAndData;
     * also sets up the comment list and scroll paging.
     */
    private void initPlayer() {

        dataSource = new DataSource();
        dataSource.setTitle(title);
        String[] srtl = videoUrl.split(":");
        if (srtl[0].startsWith("http")) {
            videoUrl = "https:" + videoUrl.substring(videoUrl.indexOf(':') + 1);
        }
        dataSource.setData(videoUrl);

        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setOnReceiverEventListener(this);

        // Receivers are registered by key; only the controller cover is kept in a field because it
        // gets later updates.
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        controllerCover = new ControllerCover(this);
        controllerCover.setUserId(userId);
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("complete_cover", new CompleteCover(this));
        receiverGroup.addReceiver("error_cover", new ErrorCover(this));

        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mVideoView.setReceiverGroup(receiverGroup);


        // bindMovieDetail reads collectStatus before this cover exists on the first load, so the
        // value is pushed here once the cover is built.
        controllerCover.setCollectStatus(collectStatus);

        // Starts at once on Wi-Fi or when mobile playback was already allowed; otherwise asks with
        // NoWifiDialog and leaves the play button visible, and onContinue starts playback if the
        // user agrees.
        if (isWifiConnected(this)) {
            mVideoView.setEventHandler(new OnVideoViewEventHandler());
            mVideoView.setDataSource(dataSource);
            mVideoView.start();
            mIv_play.setVisibility(View.GONE);
        } else {
            if (LoadingUtil.isMobilePlayAllowed()) {
                mVideoView.setEventHandler(new OnVideoViewEventHandler());
                mVideoView.setDataSource(dataSource);
                mVideoView.start();
                mIv_play.setVisibility(View.GONE);
            } else {
                NoWifiDialog noWifiDialog = new NoWifiDialog(this, this);
                noWifiDialog.show();
                mIv_play.setVisibility(View.VISIBLE);
            }
        }

        LoadState s = LoadState.NORMAL;
        setLoadState(s);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off the list scrolls as part of the outer NestedScrollView, which
        // is why the end of the list is detected on the scroll view below.
        recyclerView.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // load the next page once the scroll view reaches its bottom
            int scrollviewHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            if (scrollY == scrollviewHeight) {

                LoadState status = loadState;
                // Setting LOADING before the request keeps repeated bottom callbacks from sending
                // the same page twice.
                if (status != LoadState.END && status != LoadState.LOADING) {
                    setLoadState(LoadState.LOADING);
                    pageIndex++;
                    presenter.loadVideoComments(pageIndex, 2, videoId);

                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindMovieDetail() {
        collectStatus = movieBean.isCollectStatus();
        likeStatus = movieBean.isLikeStatus();

        if (controllerCover != null) {
            controllerCover.setCollectStatus(collectStatus);
        }
        // After the first bind the title is set, so a reload does not reset the text or create a
        // second player.
        if (title != null)
            return;

        likeNum = movieBean.getLikeNum();
        mTv_like.setText(String.valueOf(likeNum));

        videoUrl = movieBean.getVideoUrl();
        title = movieBean.getTitle();
        description = movieBean.getDescribes();

        mTv_desc_all.setText(description);
        mTv_desc_less.setText(description);

        String date = movieBean.getShowDate() + "大陆上映";
        double filmScore = movieBean.getShowScore();
        mTv_filmUp.setText(date);
        mTv_filmScore.setText(filmScore + "分");
        mTv_filmName.setText(title);

        String shareScore = String.valueOf(movieBean.getShareScore());
        String share = getResources().getString(R.string.share_forward1) + " " + shareScore + " " + getResources().getString(R.string.share_forward2);
        mTv_shareScoreHint.setText(share);

        initPlayer();
    }

    /**
     * Reports a read (operation 1) only when a user is logged in, the trailer has a non-zero read
     * score and it is not yet marked read; called when playback completes.
     */
    private void reportReadIfNeeded() {
        if (!TextUtils.isEmpty(userId)
                && movieBean.getReadScore() != 0
                && !movieBean.isReadStatus()) {//阅读积分
            presenter.operateVideo(videoId, userId, 1, 2);
        }
    }


    /**
     * Called when the user agrees in NoWifiDialog; starts the already built data source and sets
     * the mobile-play flag so later starts skip the dialog.
     */
    @Override
    public void onContinue() {
        mVideoView.setEventHandler(new OnVideoViewEventHandler());
        mVideoView.setDataSource(dataSource);
        mVideoView.start();
        mIv_play.setVisibility(View.GONE);
        LoadingUtil.setMobilePlayAllowed(true);
    }

    @Override
    public void onShareFailed() {
        showToast(this, "分享失败");

    }

    @Override
    public void onShareSucceeded() {
        presenter.operateVideo(videoId, userId, 2, 2);
    }


    @Override
    public void initData() {
        ll_like.setOnClickListener(this);
        mRl_introduceAll.setOnClickListener(this);
        mIvShareButton.get(0).setOnClickListener(this);
        mIvShareButton.get(1).setOnClickListener(this);
        mIvShareButton.get(2).setOnClickListener(this);
        mIvShareButton.get(3).setOnClickListener(this);
        mIv_play.setOnClickListener(this);
        tv_write.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        presenter = new VideoDetailsPresenter();
        presenter.attachView(this);
        mTv_noMsg.setText("快来描写您的评论吧··");
        initUserAndData();
    }

    /**
     * Before the first comment page creates the adapter there is no footer, and the state is only
     * kept in loadState.
     */
    protected void refreshFooter() {
        if (commentAdapter != null) {
            FooterHolder footerHolder = commentAdapter.footerHolder;
            if (footerHolder != null) {
                footerHolder.setLoadState(loadState);
            }
        }
    }


    // Events sent by the player's covers:
    // -104 rotate, -100 top back, -112 share, -113 collect, -111 stop playing
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Toggles orientation from the last known landscape flag; onConfigurationChanged then
            // resizes the player.
            case -104:
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Same rule as onBackPressed: rotate back from landscape, otherwise finish with result
            // 1 and the posted-comment count.
            case -100:
                if (landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("comment_num", commentNum);
                    setResult(1, intent);
                    finish();
                }
                break;
            case -112:
                // share_type 0 goes straight to login. Otherwise a user id and a stored user
                // record are required; a user id without the record clears the login and opens
                // login.
                int platform = bundle.getInt("share_type", 0);
                if (platform == 0) {
                    openActivity(LoginActivity.class);
                } else {
                    if (TextUtils.isEmpty(userId)) {
                        openActivity(LoginActivity.class);
                    } else {
                        if (!TextUtils.isEmpty(userBean)) {
                            if (movieBean != null) {
                                ShareHelper.getInstance().shareVideo(this, title, description, this, movieBean.getCoverPicture(), videoId, userBean);
                            }
                        } else {
                            MPApplication.getInstance().clearLoginInfo();
                            userId = null;
                            userBean = null;
                            openActivity(LoginActivity.class);
                        }
                    }
                }
                break;
            case -113:

                // collection_type 2 sends the user to login; otherwise a collect request
                // (operation 3) is sent, and the state flips only in showOperated on success.
                int collectionType = bundle.getInt("collection_type", 0);
                if (collectionType == 2) {
                    openActivity(LoginActivity.class);
                } else {
                    presenter.operateVideo(videoId, userId, 3, 2);
                }
                break;
            case -111:
                mVideoView.stop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result on to the share library after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a landscape request whose
            // configuration change has not yet updated the landscape flag also returns to portrait
            // instead of finishing.
            if (getRequestedOrientation() == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Intent intent = new Intent();
                intent.putExtra("comment_num", commentNum);
                setResult(1, intent);
                finish();
            }
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        LogUtils.log("share--onCancel-" + arg0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same three-way start rule as initPlayer: Wi-Fi, then the mobile-play flag, else the
            // confirmation dialog.
            case R.id.iv_play_trailer:
                if (isWifiConnected(this)) {
                    mVideoView.setEventHandler(new OnVideoViewEventHandler());
                    mVideoView.setDataSource(dataSource);
                    mVideoView.start();
                    mIv_play.setVisibility(View.GONE);
                } else {
                    if (LoadingUtil.isMobilePlayAllowed()) {
                        mVideoView.setEventHandler(new OnVideoViewEventHandler());
                        mVideoView.setDataSource(dataSource);
                        mVideoView.start();
                        mIv_play.setVisibility(View.GONE);
                    } else {
                        NoWifiDialog noWifiDialog = new NoWifiDialog(this, this);
                        noWifiDialog.show();
                        mIv_play.setVisibility(View.VISIBLE);
                    }
                }


                break;
            // Each share button follows one rule: no user id opens login; a user id without the
            // stored user record clears login info and opens login; otherwise the share goes to
            // the button's platform once the detail is loaded.
            case R.id.iv_share_qq:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        if (movieBean != null) {
                            ShareHelper.getInstance().shareVideoToPlatform(this, SHARE_MEDIA.QZONE, this.title, this.description, this, movieBean.getCoverPicture(), videoId, userBean);
                        }
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share_weibo:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        if (movieBean != null) {
                            ShareHelper.getInstance().shareVideoToPlatform(this, SHARE_MEDIA.SINA, this.title, this.description, this, movieBean.getCoverPicture(), videoId, userBean);
                        }
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share_weixin:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        if (movieBean != null) {
                            ShareHelper.getInstance().shareVideoToPlatform(this, SHARE_MEDIA.WEIXIN, this.title, this.description, this, movieBean.getCoverPicture(), videoId, userBean);
                        }
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share_weixin_frends:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        if (movieBean != null) {
                            ShareHelper.getInstance().shareVideoToPlatform(this, SHARE_MEDIA.WEIXIN_CIRCLE, this.title, this.description, this, movieBean.getCoverPicture(), videoId, userBean);
                        }
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            // likeStatus is set before the request so a second tap only toasts; showOperated case
            // 4 adds one to the count, and a failure resets the flag.
            case R.id.ll_like_trailer_activity:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!likeStatus) {
                        likeStatus = true;
                        presenter.operateVideo(videoId, userId, 4, 2);
                    } else {
                        showToast(this, "每条预告片只能点赞一次");
                    }
                }
                break;
            // Toggles between the short and full description and flips the arrow image to match.
            case R.id.rl_video_introduce_all:
                if (introduceExpanded) {
                    introduceExpanded = false;

                    mTv_desc_all.setVisibility(View.GONE);
                    mTv_desc_less.setVisibility(View.VISIBLE);
                    mIv_videoIntroduceAll.setImageDrawable(getResources().getDrawable(R.drawable.task_down));
                } else {
                    introduceExpanded = true;

                    mTv_desc_all.setVisibility(View.VISIBLE);
                    mTv_desc_less.setVisibility(View.GONE);
                    mIv_videoIntroduceAll.setImageDrawable(getResources().getDrawable(R.drawable.task_top));
                }

                break;
            // Only logged-in users get the comment popup; a successful post reaches
            // showCommentPosted, which counts it and reloads page 1.
            case R.id.tv_popup_videos_comment_edit:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    LiveCommentPopup.show(this, findViewById(R.id.ll_trailer_detial_activity), (keyword, mContent) -> {
                        presenter.uploadVideoComment(videoId, userId, 2, mContent);
                    });
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            setFullScreenLayout(true);
        } else {
            landscape = false;
            setFullScreenLayout(false);
        }
        receiverGroup.getGroupValue().putBoolean("isLandscape", landscape);
    }


    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the activity.
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        LogUtils.log("share--onError-" + arg0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resume in onResume so the video stops while the screen is not in front.
        mVideoView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String uId = (String) SpUtils.get(this, "userId", "");
        if (!TextUtils.equals(userId, uId)) {
            userId = uId;
            userBean = (String) SpUtils.get(this, "USER_BEAN", "");
            if (!TextUtils.isEmpty(userId)){
                if (controllerCover!=null) {
                    controllerCover.setUserId(userId);
                }
                presenter.loadVideoDetail(videoId, userId);
            }
        }
    }



    @Override
    public void onResult(SHARE_MEDIA arg0) {
        LogUtils.log("share--onResult-" + arg0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
        if (commentPosition != -1 && commentId != 0) {
            if (presenter != null) {
                presenter.loadComment(commentId, userId);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        String uId = (String) SpUtils.get(this, "userId", "");
        if (!TextUtils.equals(userId, uId)) {
            userId = uId;
            userBean = (String) SpUtils.get(this, "USER_BEAN", "");
            if (controllerCover!=null) {
                controllerCover.setUserId(userId);
            }
        }


    }

    @Override
    public void showComments(List<NewsCommentsBean> newsCommentsBeans) {

        commentList.addAll(newsCommentsBeans);

        if (pageIndex == 1 && commentList.size() <= 0) {
            mTv_noMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mTv_noMsg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (commentAdapter == null) {
                commentAdapter = new VideoCommentAdapter(this, commentList);
                commentAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }

            // A page shorter than 20 ends paging. Example: 20 items keep NORMAL so the next scroll
            // asks for page 2; 7 items on page 2 set END and mark the footer as ended.
            if (newsCommentsBeans.size() < 20) {
                setLoadState(LoadState.END);
                commentAdapter.setFooterEnd(true);
            } else {
                setLoadState(LoadState.NORMAL);
            }
        }

    }

    // Player events; -99016 is sent when playback completes
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:
                LogUtils.log("播放完成");
                reportReadIfNeeded();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA arg0) {
        LogUtils.log("share--onStart-" + arg0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trailer_playing;
    }

    /**
     * Stores the state first, then updates the footer on the UI thread, so it may be called from
     * any thread and before the adapter exists.
     */
    protected void setLoadState(LoadState state) {
        loadState = state;
        runOnUiThread(this::refreshFooter);
    }

    @Override
    public void showCommentPosted() {
        commentNum++;
        reloadComments();
    }

    /**
     * Returns false when there is no active network; only an active network of Wi-Fi type counts
     * as Wi-Fi.
     */
    private boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (mWiFiNetworkInfo != null) {
            return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    @Override
    public void showOperateResult(VideoDetailsContract.Type type, int result, String resultMsg, int operateStatus) {
        // -99: login token no longer valid
        if (result == -99){
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            userBean = null;
            openActivity(LoginActivity.class);
            return;
        }
        // The remaining cases are failures for each request type.
        switch (type) {
            case VideoDetail:
                showToast(this, "获取预告片详情失败");
                break;
            case Operate:
                switch (operateStatus) {
                    case 1:
                        // Result 102 on a read report shows the repeat-reward dialog, which is
                        // dismissed after 2000 ms if still showing; other results just toast the
                        // message.
                        if (result == 102) {
                            RewardRepeatDialog dialog = new RewardRepeatDialog(this);
                            dialog.show();

                            Handler handler = new Handler();
                            handler.postDelayed(() -> runOnUiThread(() -> {
                                if (dialog.isShowing()) {
                                    Intent intent = new Intent();
                                    intent.setClassName("com.velrarel.mpapp.view.activity",
                                            "TrailerPlayingActivity.class");
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }), 2000);
                        } else {
                            showToast(this, resultMsg);
                        }
                        break;
                    case 2:
                    case 3:
                        showToast(this, resultMsg);
                        break;
                    case 4:
                        // Undoes the early likeStatus set in onClick so the user can like again.
                        likeStatus = false;
                        showToast(this, resultMsg);
                        break;
                }
                break;
            case VideoComments:
                LoadState loadState = LoadState.NORMAL;
                // Undoes the page increment so the next scroll asks for the same page. Example: a
                // failed reload at page 1 leaves 0, and the next bottom scroll asks for page 1
                // again.
                pageIndex--;
                setLoadState(loadState);
                break;
            case CommentsDetial:
                // Clears the open-comment marker so onResume does not retry this reload.
                commentPosition = -1;
                break;
            case UploadComments:
                showToast(this, "提交评论失败");
                break;
        }

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showOperated(int operateStatus) {
        switch (operateStatus) {
            case 1:
                RewardDialog rewardDialog = new RewardDialog(this);
                rewardDialog.setRewardData("阅读成功", "+" + movieBean.getReadScore(), false);
                rewardDialog.show();

                Handler handler = new Handler();
                handler.postDelayed(() -> runOnUiThread(() -> {
                    if (rewardDialog.isShowing()) {
                        Intent intent = new Intent();
                        intent.setClassName("com.velrarel.mpapp.view.activity", "TrailerPlayingActivity.class");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            try {
                                rewardDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }), 2000);
                break;
            case 2:
                RewardDialog rewardDialog2 = new RewardDialog(this);
                rewardDialog2.setRewardData("分享成功", "+" + movieBean.getShareScore(), false);
                rewardDialog2.show();

                Handler handler2 = new Handler();
                handler2.postDelayed(() -> runOnUiThread(() -> {
                    if (rewardDialog2.isShowing()) {
                        Intent intent = new Intent();
                        intent.setClassName("com.velrarel.mpapp.view.activity", "TrailerPlayingActivity.class");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            rewardDialog2.dismiss();
                        }
                    }
                }), 2000);
                break;
            case 3:
                // The collect state only changes here, after the server accepted the request, and
                // is pushed to the cover so its icon matches.
                if (collectStatus) {
                    collectStatus = false;
                } else {
                    collectStatus = true;
                }
                controllerCover.setCollectStatus(collectStatus);
                break;
            case 4:
                ++likeNum;
                mTv_like.setText(String.valueOf(likeNum));
                break;
        }

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showVideoDetail(MovieVideoBean detailBean) {
        movieBean = detailBean;
        bindMovieDetail();

        // Comments are requested only after the detail is bound, starting again from page 1.
        reloadComments();
    }


    @Override
    public void showComment(NewsCommentsBean bean) {
        commentAdapter.updateCommentStats(commentPosition, bean);
        commentPosition = -1;
    }

    @Override
    public void onItemClick(RecyclerView rv, View v, int pos) {
        Bundle bundle = new Bundle();
        bundle.putLong("commentId", commentList.get(pos).getId());
        openActivity(CommentDetailActivity.class, bundle);
        commentPosition = pos;
        commentId = commentList.get(pos).getId();

    }
}
