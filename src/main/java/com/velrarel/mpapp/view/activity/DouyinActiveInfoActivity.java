/*
 * Drives the screen for one short-video campaign. It reads the campaign id from the launching
 * intent and the user id from preferences, then asks the presenter for four data sets. It fills
 * the views as each View2 callback arrives. Campaign details feed updateActivityInfo, which sets
 * the join state, cover and end date and builds the player's data source and covers; a click then
 * starts playback, and rotation resizes the player through onConfigurationChanged. Two pairs of
 * lists hold the first five and all entries of the earnings and big-V rankings, and isDouyinTab
 * picks which adapter the shared list shows. The download button and onConfigurationChanged need
 * showActiveInfo to have run, since activityInfo and receiverGroup are set only there.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinActiveInfoContract;
import com.velrarel.mpapp.presenter.DouyinActiveInfoPresenter;
import com.velrarel.mpapp.dialog.DouyinLinkDialog;
import com.velrarel.mpapp.dialog.EarningRuleDialog;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.adapter.BigVAdapter;
import com.velrarel.mpapp.view.adapter.OtherEarningAdapter;
import com.velrarel.mpapp.view.viewutils.ListViewForScrollView;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.videos.ScreenUtils;
import com.velrarel.mpapp.view.viewutils.videos.cover.CompleteCover;
import com.velrarel.mpapp.view.viewutils.videos.cover.ControllerCover2;
import com.velrarel.mpapp.view.viewutils.videos.cover.ErrorCover;
import com.velrarel.mpapp.view.viewutils.videos.cover.LoadingCover;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 抖音活动进行中
 */
public class DouyinActiveInfoActivity extends BaseMvpActivity<DouyinActiveInfoPresenter>
        implements DouyinActiveInfoContract.View2, OnPlayerEventListener, OnReceiverEventListener {
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.ll_title_layout)
    LinearLayout layoutTitle;
    @BindView(R.id.ll_content_douyin)
    LinearLayout mLlContent;
    @BindView(R.id.iv_poster_play_douyin)
    ImageView mIv_poster;
    @BindView(R.id.iv_play_douyin)
    ImageView mIv_play;
    @BindView(R.id.video_player_douyin)
    BaseVideoView mVideoView;
    @BindView(R.id.tv_down_douyin)
    TextView tvDown;
    @BindView(R.id.tv_put_link_douyin)
    TextView tvPutLink;
    @BindView(R.id.tv_earing_rule_douyin)
    TextView tvRule;
    @BindView(R.id.tv_active_name_douyin)
    TextView mTvTitleActive;
    @BindView(R.id.tv_earing_time_douyin)
    TextView mTvEaringTime;
    @BindView(R.id.tv_earing_money_douyin)
    TextView mTvEaringMoney;
    @BindView(R.id.tv_full_join_douyin)
    TextView mTvFull;
    @BindView(R.id.tv_over_join_douyin)
    TextView mTvJoined;
    @BindView(R.id.tv_end_time_douyin)
    TextView mTvEndTime;
    @BindView(R.id.ll_no_join_douyin)
    LinearLayout mLlNoJoin;
    @BindView(R.id.ll_guide_douyin)
    LinearLayout mLlGuide;
    @BindView(R.id.iv_gudie)
    ImageView mIvGuide;
    @BindView(R.id.ll_guide_first)
    LinearLayout mLlGuideFirst;
    @BindView(R.id.ll_guide_second)
    LinearLayout mLlGuideSecond;
    @BindView(R.id.sv_guide)
    ScrollView scrollView;
    @BindView(R.id.ll_my_earning)
    LinearLayout mLlMyEarning;
    @BindView(R.id.ll_other_earnings)
    LinearLayout mLlOtherEarnings;
    @BindView(R.id.rl_no_earning)
    RelativeLayout mRlNoEarnings;
    @BindView(R.id.ll_douyin_vip)
    LinearLayout mLlDouyin;
    @BindView(R.id.iv_douyin_vip)
    ImageView mIvDouyinVip;
    @BindView(R.id.tv_mpw_vip)
    TextView mTvMpwVip;
    @BindView(R.id.v_douyin)
    View mViewDouyin;
    @BindView(R.id.v_mpw)
    View mViewMpw;
    @BindView(R.id.ll_mpw_vip)
    LinearLayout mLlMpw;

    @BindView(R.id.tv_close_guide)
    TextView tvCloseGuide;
    @BindView(R.id.tv_more_earning)
    TextView mTvMore;

    @BindView(R.id.lv_other_earning)
    ListViewForScrollView listView;

    private ControllerCover2 controllerCover;
    private String videoUrl;
    /**
     * Built in updateActivityInfo with loading, controller, complete and error covers; its group
     * value carries the controller_top_enable and isLandscape flags that onConfigurationChanged
     * rewrites on each rotation.
     */
    private ReceiverGroup receiverGroup;
    /**
     * Set only in onConfigurationChanged; onReceiverEvent and onBackPressed read it to decide
     * which orientation to request.
     */
    private boolean isLandscape;//全屏标志
    private String userId;
    /**
     * Stays 0 when the intent carries no activityId extra; it is passed to every presenter call
     * and to DouyinEarningActivity.
     */
    private long activityId;
    private DouyinActiveInfoBean activityInfo;
    private OtherEarningAdapter otherEarningAdapter;
    private DouyinEarningBean myEarning;//我的收益
    /**
     * Holds at most the first five entries of the last earnings list and is the list object the
     * earnings adapter is built on, so it is cleared and refilled in place and never reassigned.
     */
    private List<DouyinEarningBean> otherEarningsTop = new ArrayList<>();
    /**
     * Full last earnings list; only its size is used, to show the more button when it exceeds
     * five.
     */
    private List<DouyinEarningBean> allOtherEarnings = new ArrayList<>();
    /**
     * First five big-V entries, the list object BigVAdapter is created with; allBigV keeps the
     * full list for the more-button check.
     */
    private List<DouyinBigVBean> bigVTop = new ArrayList<>();
    private List<DouyinBigVBean> allBigV = new ArrayList<>();
    private String earningRules;//详细收益规则
    private DataSource dataSource;
    private BigVAdapter bigVAdapter;
    /**
     * False shows the earnings ranking and true the big-V ranking; the tab clicks change it only
     * when the other tab is tapped, and the more button sends type 1 only while it is true.
     */
    private boolean isDouyinTab = false;
    /**
     * True while the first-run guide covers the content, so onKeyUp can use back to close the
     * guide instead of leaving.
     */
    private boolean isGuideShowing;
    /**
     * Counts taps on the guide image: the first swaps the picture, and every later tap switches to
     * the second guide layout.
     */
    private int guideClickCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_douyin_active_info;
    }

    /**
     * Must run after the presenter is attached, as initView2 does, because all four requests below
     * go through it. A missing extras bundle or key leaves activityId at 0, and a missing stored
     * user id gives an empty string.
     */
    private void readExtrasAndLoad() {//初始化数据
        userId = (String) SpUtils.get(this,"userId","");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityId = extras.getLong("activityId", 0);
        }
        //得到参与信息和活动详情
        presenter.loadInfo(activityId, userId);
        //加载我的收益信息
        presenter.loadMyEarning(activityId, userId);
        //请求整个抖音大V列表
        presenter.loadBigVList(activityId, userId);
        //加载其他收益列表
        presenter.loadOtherEarning(activityId, userId);
    }

    /**
     * Picks the earnings text in order. Check status 0 shows the hint stored under
     * tik_tok_check_desc, and requireNonNull throws if that hint is absent. Otherwise clear status
     * 0 shows running totals, 1 a settled-to-balance message, and any other value the refusal
     * reason. Nothing changes while myEarning is null.
     */
    @SuppressLint("SetTextI18n")
    private void updateEarningInfo() {
        if (myEarning != null) {
            mTvEaringTime.setText(myEarning.getEarningCountDate());
            if (myEarning.getCheckStatus() == 0) {
                String dictValue = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("tik_tok_check_desc")).getDictValue();
                mTvEaringMoney.setText(dictValue);
            } else {
                int clearStatus = myEarning.getClearStatus();
                if (clearStatus == 0) {
                    mTvEaringMoney.setText("已累计获得" + myEarning.getLikeNum() + "个赞，累计收益" + myEarning.getTotalEarning() + "元。");
                } else if (clearStatus == 1) {
                    mTvEaringMoney.setText("您好，经审核，您累计获赞" + myEarning.getLikeNum() + "个，根据收益规则，您的收益为" + myEarning.getTotalEarning() + "元，已为您结算至账户余额内");
                } else {
                    String clearRefuseReason = myEarning.getClearRefuseReason();
                    mTvEaringMoney.setText(clearRefuseReason);
                }
            }
        }
    }

    /**
     * 根据全屏与非全屏调整相应layout
     */

    private void adjustVideoLayout(boolean fullScreen) {
        // Returns early when the player view is null; otherwise the cast expects the player to sit
        // in a RelativeLayout.
        if (mVideoView == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (fullScreen) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0,0, 0);
        } else {
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            // Outside full screen the player keeps a 16:9 box at full screen width; a width of
            // 1080 gives 1080 * 9 / 16 = 607 with integer division.
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, 0,0, 0);
        }
        mVideoView.setLayoutParams(layoutParams);
    }

    /**
     * Creates and attaches the presenter first, because readExtrasAndLoad at the end calls it. The
     * window is kept awake while this screen is shown.
     */
    @Override
    public void initView2() {
        presenter = new DouyinActiveInfoPresenter();
        presenter.attachView(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        textView_title.setText(R.string.title_douyin_active);
        textView_content.setText(R.string.title_douyin_guide);
        //引导页
        boolean guide = (boolean) SpUtils.get(this, "guide", false);
        // The guide flag is saved as soon as the guide appears, so it shows only on the first
        // launch even if the user leaves before closing it.
        if (!guide) {
            isGuideShowing = true;
            SpUtils.put(this, "guide", true);
            mLlContent.setVisibility(View.GONE);
            mLlGuide.setVisibility(View.VISIBLE);
            mIvGuide.setOnClickListener(this);
            tvCloseGuide.setOnClickListener(this);
            //绑定滚动监听,防止点击事件向下传递
            scrollView.setOnTouchListener((v, event) -> true);
        }

        readExtrasAndLoad();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Handles events from the player covers. Code -104 requests the opposite of the current
        // orientation, code -111 stops playback, and code -100 returns to portrait only when in
        // landscape. Other codes are ignored.
        switch (eventCode) {
            case -104:
                setRequestedOrientation(isLandscape
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case -111:
                if (mVideoView != null)
                    mVideoView.stop();
                break;

            case -100:
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only requests portrait and keeps the activity open; the rotation then
        // reaches onConfigurationChanged, which restores the normal layout.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        // If landscape was requested but not yet reported, back requests portrait; otherwise it
        // finishes. super.onBackPressed runs in both of these cases.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        // Registers this activity as the click listener for the title, rules, download, link,
        // play, both tab headers and the more button. The guide views get their listeners in
        // initView2, and only when the guide is shown.
        textView_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        tvPutLink.setOnClickListener(this);
        mIv_play.setOnClickListener(this);
        mLlMpw.setOnClickListener(this);
        mLlDouyin.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is made for every click, but only the more-earnings branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_content_title_layout:
                openActivity(DouyinGuideActivity.class);
                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_down_douyin:
                // Reads activityInfo, which only showActiveInfo sets, so the download needs the
                // campaign details to have arrived.
                downloadVideo(activityInfo.getVideo());
                break;
            case R.id.tv_put_link_douyin:
                DouyinLinkDialog dialog = new DouyinLinkDialog(this);
                // The dialog hands back the entered link; the presenter submits it, and its answer
                // returns through showPutLinkResult.
                dialog.setListener(result -> {
                    presenter.putLink(activityId, result, userId);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.tv_earing_rule_douyin:
                EarningRuleDialog ruleDialog = new EarningRuleDialog(this);
                ruleDialog.showContent(earningRules);
                break;
            case R.id.iv_play_douyin:
                if (mVideoView != null) {
                    // Playback uses the dataSource built in updateActivityInfo. The poster and
                    // play button are hidden, and onPlayerEvent shows the play button again on
                    // event -99016.
                    mVideoView.setEventHandler(new OnVideoViewEventHandler());

                    mVideoView.setDataSource(dataSource);
                    mVideoView.start();
                    mIv_poster.setVisibility(View.GONE);
                    mIv_play.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_more_earning:
                bundle.putLong("activityId", activityId);
                // Type 1 is sent only while the big-V tab is selected; otherwise the bundle
                // carries only the activity id.
                if (isDouyinTab) bundle.putInt("type", 1);
                openActivity(DouyinEarningActivity.class, bundle);
                break;
            case R.id.ll_douyin_vip:
                // Acts only when the big-V ranking is not already shown, and restyles both tab
                // headers. The shared list gets bigVAdapter when bigVTop has entries; otherwise
                // the empty placeholder shows. With nine big-V entries the top list holds five,
                // and the more button appears because nine exceeds five.
                if (!isDouyinTab) {
                    isDouyinTab = true;
                    mIvDouyinVip.setImageDrawable(getResources().getDrawable(R.drawable.icon_douyin_bigv_sel));
                    mViewDouyin.setVisibility(View.VISIBLE);
                    mTvMpwVip.setTextColor(getResources().getColor(R.color.color_9c9c9c));
                    mViewMpw.setVisibility(View.INVISIBLE);
                    if (bigVTop.size() > 0) {
                        listView.setAdapter(bigVAdapter);
                        // Brings the list back and hides the placeholder when the earnings tab had
                        // left the list hidden.
                        if (mLlOtherEarnings.getVisibility() != View.VISIBLE) {
                            mLlOtherEarnings.setVisibility(View.VISIBLE);
                            mRlNoEarnings.setVisibility(View.GONE);
                        }
                    } else {
                        mLlOtherEarnings.setVisibility(View.GONE);
                        mRlNoEarnings.setVisibility(View.VISIBLE);
                    }
                    if (allBigV.size() > 5) {
                        mTvMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvMore.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_mpw_vip:
                // Mirrors the big-V branch for the earnings ranking, using otherEarningAdapter and
                // the two earnings lists.
                if (isDouyinTab) {
                    isDouyinTab = false;
                    mIvDouyinVip.setImageDrawable(getResources().getDrawable(R.drawable.icon_douyin_bigv_nor));
                    mViewDouyin.setVisibility(View.INVISIBLE);
                    mTvMpwVip.setTextColor(getResources().getColor(R.color.color_f34c41));
                    mViewMpw.setVisibility(View.VISIBLE);
                    if (otherEarningsTop.size() > 0) {
                        listView.setAdapter(otherEarningAdapter);
                        if (mLlOtherEarnings.getVisibility() != View.VISIBLE) {
                            mLlOtherEarnings.setVisibility(View.VISIBLE);
                            mRlNoEarnings.setVisibility(View.GONE);
                        }
                    } else {
                        mLlOtherEarnings.setVisibility(View.GONE);
                        mRlNoEarnings.setVisibility(View.VISIBLE);
                    }
                    if (allOtherEarnings.size() > 5) {
                        mTvMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvMore.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_gudie:
                // The first tap makes the count 1 and changes the guide picture; the second and
                // later taps hide the first guide layout and show the second.
                guideClickCount++;
                if (guideClickCount == 1) {
                    mIvGuide.setImageDrawable(getResources().getDrawable(R.drawable.pic_guide_second));
                } else {
                    mLlGuideFirst.setVisibility(View.GONE);
                    mLlGuideSecond.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_close_guide:
                // Closing shows the content again and clears isGuideShowing, so back works
                // normally afterwards.
                mLlContent.setVisibility(View.VISIBLE);
                mLlGuideSecond.setVisibility(View.GONE);
                isGuideShowing = false;
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needs receiverGroup to exist, so it depends on showActiveInfo having run. Landscape
        // fills the screen with the player, turns on the controller's top bar through the group
        // value, sets the window to full screen and hides the title bar and campaign name.
        // Portrait reverses each of these steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            adjustVideoLayout(true);
            receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutTitle.setVisibility(View.GONE);
            mTvTitleActive.setVisibility(View.GONE);
        } else {
            isLandscape = false;
            adjustVideoLayout(false);
            receiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutTitle.setVisibility(View.VISIBLE);
            mTvTitleActive.setVisibility(View.VISIBLE);
        }

        // Publishing the flag in the group value lets the attached covers read the current
        // orientation.
        receiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the base class teardown; the null check covers a player view
        // that was never bound.
        if (mVideoView != null)
            mVideoView.stopPlayback();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true before super.onKeyUp keeps the default back handling from running, so
        // while the guide is up, back only hides it and shows the content.
        if (keyCode == KeyEvent.KEYCODE_BACK && isGuideShowing) {
            mLlContent.setVisibility(View.VISIBLE);
            mLlGuide.setVisibility(View.GONE);
            isGuideShowing = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it is paused here and resumed in onResume.
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    /**
     * 下载视频到本地
     */

    private void downloadVideo(String videoUrl) {
        // The progress dialog is shown on the UI thread, and the transfer then runs on a new
        // thread so the network read does not block the screen. The success and failure toasts are
        // posted back with runOnUiThread.
        ProgressDialog dialog = new ProgressDialog(DouyinActiveInfoActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("下载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // No file (no storage mounted) is a failure too.
                    File file = Objects.requireNonNull(downloadFile(videoUrl, dialog));

                    // The media scanner broadcast with a file uri makes the saved video visible to
                    // apps that browse media.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + file);
                    intent.setData(uri);
                    sendBroadcast(intent);

                    //休眠1秒再让对话框消失
                    sleep(1000);
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(DouyinActiveInfoActivity.this,"下载完成");
                        }
                    });

                } catch (Exception e) {
                    // Any exception, including the NullPointerException raised when storage is
                    // missing, dismisses the dialog and reports failure.
                    e.printStackTrace();
                    dialog.dismiss();
                    runOnUiThread(() -> showToast(DouyinActiveInfoActivity.this, "下载失败"));
                }
            }
        }.start();
    }

    /**
     * 实现文件下载
     */

    public static File downloadFile(String videoUrl, ProgressDialog dialog) throws Exception {
        //如果相等的话表示sdcard存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //请求
            URL url = new URL(videoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置超时时间5秒
            conn.setConnectTimeout(5 * 1000);
            //获取下载文件的总大小

            int contentLength = conn.getContentLength();
            // getContentLength returns -1 when the server sends no length, and that value becomes
            // the progress maximum as it is.
            dialog.setMax(contentLength);
            //获取输入流
            InputStream is = conn.getInputStream();
            // Files go to a velrarel folder at the root of external storage; mkdir creates only
            // that last folder level.
            String path = Environment.getExternalStorageDirectory().getPath() + "/velrarel";
            File dir = new File(path);
            if (!dir.exists()) {//判断父文件夹是否存在
                dir.mkdir();
            }
            //定义文件名
            String fileName = "MPW_DY" + System.currentTimeMillis() + ".mp4";
            // The millisecond timestamp gives each download its own name unless two downloads
            // start in the same millisecond.
            File file = new File(dir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Copies in 1024-byte chunks and updates the progress after each one; with 3,145,728
            // of 10,485,760 bytes read, the label reads 3.00MB/10.00MB.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //显示当前下载量
                dialog.setProgress(total);
                float totalM = contentLength / 1024f / 1024f;
                dialog.setProgressNumberFormat(String.format("%.2fMB/%.2fMB", total / 1024f / 1024f, totalM));

            }
            // The streams are closed only after the loop finishes; an exception during the copy
            // propagates to the catch in downloadVideo.
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            // Returns null when external storage is not mounted, and downloadVideo turns that into
            // its failure path.
            return null;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showBigVList(List<DouyinBigVBean> list, long timestamp) {
        // Both lists are cleared first, so a repeated load replaces the entries instead of adding
        // to them; a null list leaves both empty.
        bigVTop.clear();
        allBigV.clear();
        if (list != null) {
            // With eight entries, the first five go to bigVTop and all eight to allBigV; with five
            // or fewer, both lists get the same entries.
            if (list.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    bigVTop.add(list.get(i));
                }
            } else {
                bigVTop.addAll(list);
            }
            allBigV.addAll(list);
        }
        // The adapter is created once, on the first call, and is attached to the list only when
        // the big-V tab is selected.
        if (bigVAdapter == null) {
            bigVAdapter = new BigVAdapter(this,bigVTop);
        }
    }

    /**
     * 更新活动信息
     */

    private void updateActivityInfo(long activityId) {
        //设置活动信息
        earningRules = activityInfo.getEarningRules();
        // activityInfo must already be set, as showActiveInfo does just before this call. The
        // parameter holds the timestamp passed to showActiveInfo; it is formatted and compared
        // with the end time.
        mTvTitleActive.setText(activityInfo.getName());
        int status = activityInfo.getActivityStatus();
        String endTIme = activityInfo.getEndTime();
        long gapTimeEnd = TimeUtils.compareDate(TimeUtils.formatTime(activityId), endTIme);
        // A non-negative gap with a status other than 1 counts as still running. Joined users see
        // the joined label while it runs and an ended notice afterwards, and they always get the
        // earnings section.
        if (activityInfo.isCurrentUserJoinStatus()) {
            //已参加，显示领取完成的ui,并加载收益页面
            if (gapTimeEnd >= 0&&status!=1) {
                mTvJoined.setVisibility(View.VISIBLE);
            } else {
                mTvFull.setText("该活动已结束 感谢参与~");
                mTvFull.setVisibility(View.VISIBLE);
            }
            mLlMyEarning.setVisibility(View.VISIBLE);
        } else {
            // Remaining places are clamped at zero. A maximum of 100 with 103 applied gives 0, so
            // while the campaign runs the full notice shows instead of the join controls.
            int restCount = activityInfo.getMaxApplyNum() - activityInfo.getCurrentApplyNum();
            if (restCount < 0) restCount = 0;
            if (gapTimeEnd >= 0&&status!=1) {
                if (restCount == 0) {
                    mTvFull.setVisibility(View.VISIBLE);
                } else {
                    mLlNoJoin.setVisibility(View.VISIBLE);
                }
            } else {
                mTvFull.setText("该活动已结束");
                mTvFull.setVisibility(View.VISIBLE);
            }
        }

        //设置封面
        ImageLoader.getInstance()
                .loadCenterCrop(this, activityInfo.getCoverPicture(), mIv_poster, R.drawable.banner_news);

        //设置有效期
        mTvEndTime.setText(String.format("活动有效期至：%s", activityInfo.getEndTime().split(" ")[0]));

        //视频播放器初始化
        videoUrl = activityInfo.getVideo();
        dataSource = new DataSource();
        String[] split = videoUrl.split(":");
        if (split[0].startsWith("http")) {
            videoUrl = "https" + ":" + videoUrl.substring(videoUrl.indexOf(':') + 1);
        }
        dataSource.setData(videoUrl);
        dataSource.setTitle(activityInfo.getName());


        //添加播放器覆盖层
        receiverGroup = new ReceiverGroup();
        // A new receiver group is built on each campaign-info delivery, with the controller's top
        // bar off until onConfigurationChanged turns it on in landscape.
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));

        controllerCover = new ControllerCover2(this);
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("complete_cover", new CompleteCover(this));
        receiverGroup.addReceiver("error_cover", new ErrorCover(this));
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        if (mVideoView != null) {
            // Registering this activity for player and receiver events routes cover actions to
            // onReceiverEvent and playback events to onPlayerEvent.
            mVideoView.setOnPlayerEventListener(this);
            mVideoView.setOnReceiverEventListener(this);
            mVideoView.setReceiverGroup(receiverGroup);
        }
    }


    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only event -99016 is handled; it brings back the play button while the poster stays
        // hidden.
        switch (eventCode) {
            case -99016:
                mIv_play.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void showActiveInfo(DouyinActiveInfoBean activity, long timestamp) {
        // Stores the details before updateActivityInfo reads them, and passes the timestamp
        // through.
        activityInfo = activity;
        updateActivityInfo(timestamp);
    }

    @Override
    public void showEarning(DouyinEarningBean bean, long timestamp) {
        myEarning = bean;
        updateEarningInfo();
    }

    /**
     * 更新收益列表
     */

    private void updateOtherEarningsView() {
        // The adapter is created and attached only the first time entries exist; later loads
        // refill otherEarningsTop in place. An empty list swaps the list for the placeholder, and
        // the more button shows only when there are more than five entries in total.
        if (otherEarningsTop != null && otherEarningsTop.size() > 0) {
            //有收益数据
            mLlOtherEarnings.setVisibility(View.VISIBLE);
            if (otherEarningAdapter == null) {
                otherEarningAdapter = new OtherEarningAdapter(this,otherEarningsTop);
                listView.setAdapter(otherEarningAdapter);
            }
            if (allOtherEarnings.size() > 5) {
                mTvMore.setVisibility(View.VISIBLE);
            } else {
                mTvMore.setVisibility(View.GONE);
            }

        } else {
            mLlOtherEarnings.setVisibility(View.GONE);
            mRlNoEarnings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEarningList(List<DouyinEarningBean> list, long timestamp) {
        // Uses the same split as showBigVList: both lists are cleared, the first five entries go
        // to the top list and every entry goes to the full list.
        otherEarningsTop.clear();
        allOtherEarnings.clear();
        if (list != null) {
            if (list.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    otherEarningsTop.add(list.get(i));
                }
            } else {
                otherEarningsTop.addAll(list);
            }
            allOtherEarnings.addAll(list);
        }
        updateOtherEarningsView();
    }

    @Override
    public void onError(DouyinActiveInfoContract.Type type, int code, String msg) {
        // Code -99 clears the stored login, opens the login screen, drops the user id and finishes
        // the activities above HomeActivity; any other code only shows the message.
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId=null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this,msg);
        }
    }

    @Override
    public void showPutLinkResult(Boolean aBoolean, long timestamp) {
        // A true result switches the screen to the joined state and reloads the user's earnings;
        // false changes nothing.
        if (aBoolean) {
            mTvJoined.setVisibility(View.VISIBLE);
            mLlMyEarning.setVisibility(View.VISIBLE);
            mLlNoJoin.setVisibility(View.GONE);
            //更新我的收益
            presenter.loadMyEarning(this.activityId, userId);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
