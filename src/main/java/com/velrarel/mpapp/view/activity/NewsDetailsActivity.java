/*
 * Displays one news article in a WebView that sits as the header of a paged comment list, and
 * handles reading rewards, sharing, collecting, liking and commenting through NewsDetailPresenter.
 * initView2 attaches the presenter, reads the stored user, builds the header and requests the
 * article. showNewsDetail then creates the adapter, restarts comment paging and binds the article,
 * which builds the final page address and only then loads the WebView. When the page finishes, a
 * 100 ms handler loop drives the circular countdown and, after more than ten seconds, asks for the
 * read reward. Presenter callbacks update shared fields such as page, loadState, liked, collected
 * and the pending comment position.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsDetailsContract;
import com.velrarel.mpapp.dialog.RewardDialog;
import com.velrarel.mpapp.dialog.RewardRepeatDialog;
import com.velrarel.mpapp.popup.LiveCommentPopup;
import com.velrarel.mpapp.presenter.NewsDetailPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.ScreenUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.NewsCommentAdapter;
import com.velrarel.mpapp.view.viewutils.ArcProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view, the comment adapter's item listener and the share result
 * callback, so all three kinds of callback arrive on this instance and share its fields.
 */
public class NewsDetailsActivity extends BaseMvpActivity<NewsDetailPresenter> implements NewsDetailsContract.NewsDetailsView, NewsCommentAdapter.OnItemClickListener2, ShareHelper.ShareCallback {
    @BindView(R.id.iv_back_infodetail_activity)
    ImageView iv_back;
    @BindView(R.id.iv_share_infodetail_activity)
    ImageView iv_share;
    @BindView(R.id.iv_collection_infodetail_activity)
    ImageView mIv_collection;
    @BindView(R.id.myProgress)
    ArcProgress progressBar;
    @BindView(R.id.lv_comment_details_news)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_news_detail)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_popup_news_comment_edit)
    TextView tv_write;
    @BindView(R.id.rl_prograss)
    RelativeLayout rl_Prograss;
    /**
     * Comes from the launching intent's news_id extra and stays 0 when the intent has no extras.
     */
    private long newsId;
    /**
     * Starts as the base address from the application's hint dictionary. bindNewsDetail appends
     * the id parameter once, and the WebView load and every share action use the result.
     */
    private String h5Url;
    /**
     * Inflated once without a parent and given to the comment adapter as its header, so the
     * WebView and the share buttons scroll together with the comments.
     */
    private View headerView;
    WebView webView;
    TextView likeCountView;
    TextView emptyView;
    TextView shareScoreHint;
    RelativeLayout likeLayout;
    ImageView shareWeixin, shareWeixinFriends, shareQq, shareWeibo;
    private NewsCommentAdapter commentAdapter;
    private String userId;
    private String title;
    private String description;
    private boolean collected = false;
    private String coverPicture;
    /**
     * The adapter holds this same list. Pages are appended to it in place and reloadComments
     * clears it, so the adapter sees each change without being handed a new list.
     */
    private List<NewsCommentsBean> comments = new ArrayList<>();
    private MovieNewsBean news;
    /**
     * One-based comment page. A load-more increments it before the request, and showOperateResult
     * steps it back when that page fails.
     */
    private int page = 1;
    /**
     * Guards load-more. LOADING blocks a second request while one is in flight, and END stops
     * paging. setLoadState also pushes the value to the footer.
     */
    private LoadState loadState = LoadState.NORMAL;
    private int likeNum = 0;
    /**
     * Set as soon as a like is sent and reset to false if the like operation fails.
     */
    private boolean liked = false;
    /**
     * Limits the share reward request to the first successful share while this activity is alive.
     */
    private boolean shareRequested = false;
    /**
     * True once a read request has actually been sent. The timer and onRestart both check it so
     * the request is not sent twice.
     */
    private boolean readRequested;
    /**
     * Set when the countdown passes ten seconds. It stops onPageFinished from starting another
     * countdown, and it lets onRestart send the read request after a login if no user was signed
     * in at that moment.
     */
    private boolean readTimedOut = false;
    private long startTime;
    /**
     * True after an mp4 link stretched the WebView to screen height. The back-key listener uses it
     * to restore the normal size.
     */
    private boolean fullscreen;
    private String userBean;
    /**
     * Counts comments posted on this screen. The value is returned to the caller as comment_num
     * when the activity closes.
     */
    private int commentCount;
    /**
     * Number of 100 ms ticks since the countdown started, which is also the progress drawn by the
     * arc. A value of 0 means no countdown is running, and onPageFinished checks this before
     * starting one.
     */
    private int progressCount = 0; //计数
    /**
     * Adapter position of the comment opened in CommentDetailActivity; -1 means none is pending.
     * onResume refreshes that comment while the position is set.
     */
    private int pendingCommentPosition = -1;
    private long pendingCommentId;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, the main thread. Progress updates and the rescheduled runnable therefore run
     * on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        // msg.what carries the tick count, which becomes the arc's progress. The update is skipped
        // while the view is not bound.
        public void handleMessage(Message msg) {
            if (progressBar != null) {
                progressBar.setProgress(msg.what);
            }
        }
    };
    // 阅读倒计时，超过10秒后请求阅读得分
    private Runnable progressRunnable = new Runnable() {

        // Measures wall-clock time against startTime rather than counting ticks, so late callbacks
        // do not stretch the countdown. Because of integer division, the stop branch fires only
        // after 11 full seconds: 10999 ms gives 10 and keeps ticking, 11000 ms gives 11 and stops.
        @Override
        public void run() {
            try {
                int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
                if (seconds > 10) {
                    // Reset before returning. Together with readTimedOut, this keeps a later page
                    // finish from starting another countdown.
                    progressCount = 0;
                    readTimedOut = true;
                    progressHandler.removeCallbacks(this);

                    // With no signed-in user, requestReadScore sends nothing and readRequested
                    // stays false, so onRestart can still send the request after a login.
                    if (!readRequested) {
                        requestReadScore();
                    }
                    return;
                }

                progressCount++;
                Message msg = new Message();
                msg.what = progressCount;
                progressHandler.sendMessage(msg);
                // Re-posts itself every 100 ms, so ten ticks make one second on the arc.
                progressHandler.postDelayed(this, 100);// 每0.1秒检查一次
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Restarts paging from page 1. It clears both the shared list and the adapter, turns load-more
     * back on and marks LOADING so a load-more gesture cannot overlap this first request. It runs
     * after each article load and after a comment is posted.
     */
    private void reloadComments() {
        page = 1;
        comments.clear();
        if (commentAdapter != null) {
            commentAdapter.clearComments();
        }
        this.refreshLayout.setEnableLoadMore(true);
        setLoadState(LoadState.LOADING);

        // The result arrives through showComments, or on failure through showOperateResult with
        // the NewsComments type.
        presenter.loadNewsComments(page, 1, newsId);
    }


    /**
     * Reads the article id and the base page address, then requests the article with the current
     * user id, which is an empty string when no one is signed in.
     */
    private void loadNewsDetail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Cast through Number so that either an Integer or a Long extra yields the long id.
            newsId = ((Number) bundle.get("news_id")).longValue();
        }
        // requireNonNull throws here if the dictionary lacks the h5_news entry, instead of failing
        // later when the address is used.
        h5Url = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("h5_news")).getDictValue();

        presenter.loadNewsDetail(newsId, userId);
    }

    /**
     * Vertical, non-reversed list. It is called from onPageFinished, so it is set again on every
     * page load inside the WebView.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initLayoutManager() {

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        this.recyclerView.setLayoutManager(manager);
    }

    /**
     * Looks up every header widget in the inflated header. It must run before these fields are
     * used, for example by initData and bindNewsDetail.
     */
    private void initHeaderViews() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.layout_news_header, null);
        this.webView = this.headerView.findViewById(R.id.webView);
        this.likeCountView = this.headerView.findViewById(R.id.tv_like_detial_bottom);
        this.emptyView = this.headerView.findViewById(R.id.tv_no_msg);
        this.shareScoreHint = this.headerView.findViewById(R.id.tv_news_share_score_hint);

        this.likeLayout = this.headerView.findViewById(R.id.ll_like_trailer_activity);
        this.shareWeixin = this.headerView.findViewById(R.id.iv_share_weixin);
        this.shareWeixinFriends = this.headerView.findViewById(R.id.iv_share_weixin_frends);
        this.shareQq = this.headerView.findViewById(R.id.iv_share_qq);
        this.shareWeibo = this.headerView.findViewById(R.id.iv_share_weibo);

    }

    /**
     * Only the first success sends share operation type 2. Later shares in the same activity still
     * go out but trigger no further reward request.
     */
    @Override
    public void onShareSucceeded() {
        if (!shareRequested) {
            //分享成功
            shareRequested = true;
            presenter.operateNews(newsId, userId, 2, 1);
        }
    }

    @Override
    public void onShareFailed() {
        showToast(this, "分享失败");
    }

    /**
     * Shows the countdown panel, records the start time, resets the tick count and schedules the
     * first tick 100 ms later. Nothing happens if the panel is not bound.
     */
    private void startReadTimer() {
        if (rl_Prograss != null) {
            rl_Prograss.setVisibility(View.VISIBLE);
            //开始计时
            startTime = System.currentTimeMillis();
            progressCount = 0;

            progressHandler.postDelayed(progressRunnable, 100);
        }
    }

    /**
     * Sends read operation type 1 only for a signed-in user. The panel is hidden later by
     * showOperated case 1, or by showOperateResult when the code is 102.
     */
    private void requestReadScore() {
        if (!TextUtils.isEmpty(userId)) {
            //获取阅读得分
            readRequested = true;

            presenter.operateNews(newsId, userId, 1, 1);
        }
    }

    /**
     * Turns off pull-to-refresh and turns on load-more. A load-more gesture fetches the next page
     * only when no request is in flight and the end has not been reached. Otherwise it just ends
     * the footer animation, and at END it also disables load-more.
     */
    private void initLoadMore() {
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (loadState != LoadState.END && loadState != LoadState.LOADING) {

                    setLoadState(LoadState.LOADING);
                    // The page is incremented before the request so that showComments and the
                    // failure rollback in showOperateResult both see the page that was asked for.
                    page++;

                    // Reads the id from news, so it needs showNewsDetail to have stored the
                    // article first.
                    presenter.loadNewsComments(page, 1, news.getId());
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(loadState != LoadState.END);
                }
            }
        });
    }


    /**
     * Configures the WebView and loads h5Url, which by now carries the id parameter.
     * bindNewsDetail reaches this only on the first article bind. JavaScript and DOM storage are
     * on, and caching is off, so every visit fetches the page again.
     */
    private void initWebView() {

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setBlockNetworkLoads(false);

        // Appending to the default string keeps the platform's user agent and adds the app suffix
        // after it.
        String newUA = webSettings.getUserAgentString() + "/mpwApp";
        webSettings.setUserAgentString(newUA);

        /*
         * 启用地理定位
         */
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.webView.requestFocusFromTouch();

        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to origins with the same scheme, host and port as the news
                // page. The decision is never retained, so the WebView asks again on the next
                // request.
                callback.invoke(origin, isNewsOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        // Only when a video made the WebView full height and the WebView can go back does the back
        // key shrink it to wrap its content. Returning false still lets the key event go on to its
        // normal handling.
        this.webView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack() && fullscreen) {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(layoutParams);
                    fullscreen = false;
                }
            }
            return false;
        });

        this.webView.setWebViewClient(new WebViewClient() {

            // Closes the loading dialog opened in onPageStarted. It starts the reading countdown
            // only when none has run, the article has a non-zero read score and the user has not
            // read it yet.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();

                if (progressCount == 0) {
                    if (!readTimedOut && news.getReadScore() != 0 && !news.isReadStatus()) {
                        startReadTimer();
                    }
                }
                // 页面加载完成后设置评论列表的布局
                initLayoutManager();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                showLoadingDialog(true);
            }


            // Decides how each link opens. Two fixed shop host prefixes go to another app through
            // ACTION_VIEW, mp4 links play in place at screen height, other http and https links
            // load in this WebView, and every other scheme is swallowed by returning true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                try {
                    if (url.startsWith("http://weidian.com") ||
                            url.startsWith("https://weidian.com")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.endsWith("mp4")) {
                        // -1 is the value of MATCH_PARENT, so without a screen size the view
                        // simply fills its parent. Otherwise element 1 of the returned size list
                        // becomes the height.
                        int videoHeight = -1;
                        List<Integer> sizes = ScreenUtils.getScreenSize(NewsDetailsActivity.this);
                        if (sizes != null) {
                            videoHeight = sizes.get(1);
                        }
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = videoHeight;
                        view.setLayoutParams(layoutParams);
                        view.loadUrl(url);
                        fullscreen = true;

                        return true;
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return true;
                    }
                } catch (Exception e) {     // 出错时改用系统浏览器打开
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    intent.setClassName("com.android.browser",
                            "com.android.browser.BrowserActivity");
                    startActivity(intent);
                    return true;
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        this.webView.loadUrl(h5Url);
    }


    /**
     * Same-origin test against h5Url: the scheme must match exactly, the host ignoring case, and
     * the port exactly. Uri.getPort returns -1 when no port is written, so an origin with an
     * explicit port fails against a page address that has none.
     */
    private boolean isNewsOrigin(String origin) {
        if (origin == null || h5Url == null) {
            return false;
        }
        Uri page = Uri.parse(h5Url);
        Uri requested = Uri.parse(origin);
        return page.getHost() != null
                && TextUtils.equals(page.getScheme(), requested.getScheme())
                && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    /**
     * Runs on every article load, including reloads after a login in onRestart. Like and collect
     * state always refresh from the bean, but the title check lets the rest run only once. Without
     * that guard, a second call would append the id parameter again and reload the page.
     */
    private void bindNewsDetail() {
        this.liked = news.isLikeStatus();
        if (!news.isCollectStatus()) {
            this.mIv_collection.setImageDrawable(this.getResources().getDrawable(R.drawable.collection_nor));
            this.collected = false;
        } else {
            this.mIv_collection.setImageDrawable(this.getResources().getDrawable(R.drawable.collection_sel));
            this.collected = true;
        }

        if (this.title != null) {
            return;
        }

        this.coverPicture = this.news.getCoverPicture();
        this.title = this.news.getTitle();
        this.description = this.news.getDescribes();
        this.likeNum = news.getLikeNum();
        // The id is added as the query string. initWebView loads this final address and every
        // share action sends it.
        h5Url = h5Url + "?id=" + this.news.getId();
        likeCountView.setText(String.valueOf(likeNum));

        String scoreStr = String.valueOf(this.news.getShareScore());
        String hint1 = this.getResources().getString(R.string.share_forward1);

        String hint2 = this.getResources().getString(R.string.share_forward2);

        // The share hint is the two resource strings joined around the share score, with single
        // spaces between them.
        String hint = hint1 + " " + scoreStr + " " + hint2;
        shareScoreHint.setText(hint);
        initWebView();
    }


    @Override
    public void initData() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        mIv_collection.setOnClickListener(this);
        this.likeLayout.setOnClickListener(this);
        this.shareWeixin.setOnClickListener(this);
        this.shareWeixinFriends.setOnClickListener(this);
        this.shareQq.setOnClickListener(this);
        this.shareWeibo.setOnClickListener(this);
        tv_write.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new NewsDetailPresenter();
        presenter.attachView(this);
        userId = (String) SpUtils.get(this, "userId", "");
        userBean = (String) SpUtils.get(this, "USER_BEAN", "");

        // Draws the reward icon centred in the arc, with the remaining seconds on top. Progress is
        // the tick count, so a progress of 35 draws 10 - 3 = 7.
        progressBar.setOnCenterDraw((canvas, radius, centerX, centerY, paint, progress) -> {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_redpacket);
            int imgwidth = logo.getWidth();
            int imgheight = logo.getHeight();
            canvas.drawBitmap(logo, (centerX - imgwidth / 2), (centerY - imgheight / 2), null);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStrokeWidth(paint);
            textPaint.setTextSize(36f);
            textPaint.setColor(getResources().getColor(R.color.color_e2893c));
            int progressInt = 10;
            String value = String.valueOf(progressInt - (progress / 10));
            float textWidth = textPaint.measureText(value);          // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            float textX = (centerX - textWidth / 2);
            // Offsetting by half of descent plus ascent centres the text vertically. Ascent is
            // negative, so the baseline moves below centerY.
            float baselineY = (centerY - (textPaint.descent() + textPaint.ascent()) / 2);
            canvas.drawText(value, textX, baselineY, textPaint);
        });

        // Both run before loadNewsDetail because showNewsDetail uses the header view and the
        // refresh layout.
        this.initLoadMore();

        this.initHeaderViews();

        emptyView.setText("快来描写您的评论吧··");
        showLoadingDialog(true);

        this.loadNewsDetail();
    }

    /**
     * Pushes loadState to the adapter's footer holder. While the adapter or footer does not exist
     * yet, the call does nothing.
     */
    protected void refreshFooter() {
        if (commentAdapter != null) {
            FooterHolder holder = commentAdapter.footerHolder;
            if (holder != null) {
                // 更新尾部视图
                holder.setLoadState(loadState);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share library, which needs it to complete share
        // flows that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Only when there is none does it return comment_num
        // with result code 1 and finish, as the back icon does.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            Intent intent = new Intent();
            intent.putExtra("comment_num", commentCount);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Every action except back requires a stored user id and otherwise opens LoginActivity.
        // The share buttons also need the stored user bean; when it is empty, the login info is
        // cleared and the user is sent to log in again.
        switch (v.getId()) {
            case R.id.iv_back_infodetail_activity:
                Intent intent = new Intent();
                intent.putExtra("comment_num", commentCount);
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_collection_infodetail_activity:  //资讯收藏

                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Operation 3 toggles collection on the server. showOperated flips the local
                    // icon only after success.
                    presenter.operateNews(newsId, userId, 3, 1);
                }
                break;
            case R.id.iv_share_infodetail_activity:

                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        // The toolbar share calls shareWeb without a platform, while each header
                        // button passes one fixed SHARE_MEDIA target.
                        ShareHelper.getInstance().shareWeb(this, title, description, h5Url, coverPicture, this, userBean);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_like_trailer_activity:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // liked is set before the reply arrives, so repeated taps get the once-only
                    // toast. showOperateResult clears it if the like fails.
                    if (!this.liked) {
                        if (news != null && !TextUtils.isEmpty(userId)) {
                            presenter.operateNews(newsId, userId, 4, 1);
                            this.liked = true;
                        } else {
                            showToast(this, "每条资讯只能点赞一次");
                        }
                    } else {
                        showToast(this, "每条资讯只能点赞一次");
                    }
                }
                break;
            case R.id.tv_popup_news_comment_edit:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // The second lambda argument is the text that gets posted. On success,
                    // showCommentPosted increases the count and reloads page 1.
                    LiveCommentPopup.show(this, this.findViewById(R.id.ll_infomation_detial_activity), (content1, content) -> presenter.uploadNewsComment(newsId, userId, 1, content));
                }
                break;
            case R.id.iv_share_weixin_frends:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        ShareHelper.getInstance().shareWebToPlatform(this, SHARE_MEDIA.WEIXIN_CIRCLE, title, description, h5Url, coverPicture, this, userBean);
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
                        ShareHelper.getInstance().shareWebToPlatform(this, SHARE_MEDIA.WEIXIN, title, description, h5Url, coverPicture, this, userBean);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share_qq:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(userBean)) {
                        ShareHelper.getInstance().shareWebToPlatform(this, SHARE_MEDIA.QZONE, title, description, h5Url, coverPicture, this, userBean);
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
                        ShareHelper.getInstance().shareWebToPlatform(this, SHARE_MEDIA.SINA, title, description, h5Url, coverPicture, this, userBean);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        userId = null;
                        userBean = null;
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            default:

                break;
        }

    }


    /**
     * Stops the countdown so no tick touches views after destruction. It then tears down the
     * WebView: stop loading, blank the content, clear history, detach it from the header and
     * destroy it. The field is set to null so the null check in onBackPressed holds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacks(progressRunnable);
        progressCount = 0;

        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        String id = (String) SpUtils.get(this, "userId", "");
        if (!TextUtils.equals(userId, id)) {
            userId = id;

            userBean = (String) SpUtils.get(this, "USER_BEAN", "");

            if (!TextUtils.isEmpty(userId)) {
                if (readTimedOut && !readRequested) {
                    requestReadScore();
                }
                // The reply goes through showNewsDetail, which also reloads comments from page 1.
                // bindNewsDetail then only refreshes the like and collect state.
                presenter.loadNewsDetail(newsId, userId);
            }
        }
    }

    /**
     * When the user comes back from CommentDetailActivity, it fetches the opened comment again so
     * showComment can update its counts in place. The request repeats on each resume until
     * showComment or a CommentsDetial failure clears the position.
     */
    protected void onResume() {
        super.onResume();

        if (pendingCommentPosition != -1 && pendingCommentId != 0 && presenter != null) {
            presenter.loadComment(pendingCommentId, userId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;


    }

    /**
     * 处理操作成功的结果：阅读、分享奖励提示，收藏状态切换，点赞数量更新
     *
     * @param operateType 1.阅读，2.分享，3.收藏，4.点赞
     */
    @Override
    public void showOperated(int operateType) {
        // Handles successful operations only. Read and share show a reward dialog with the bean's
        // score, which is closed after 2000 ms if still showing. Collect flips the icon and flag
        // locally. Like adds one to the displayed count, for example 12 becomes 13, without
        // reading the server value again.
        switch (operateType) {
            case 1:
                rl_Prograss.setVisibility(View.GONE);
                RewardDialog dialog = new RewardDialog(this);
                dialog.setRewardData("阅读成功", "+" + news.getReadScore(), false);
                dialog.show();
                (new Handler()).postDelayed(() -> runOnUiThread(() -> {
                    if (dialog.isShowing()) {
                        Intent intent = new Intent();
                        intent.setClassName("com.velrarel.mpapp.view.activity", "NewsDetailsActivity.class");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }), 2000);
                break;
            case 2:
                RewardDialog dialog1 = new RewardDialog(this);
                dialog1.setRewardData("分享成功", "+" + news.getShareScore(), false);
                dialog1.show();
                (new Handler()).postDelayed(() -> runOnUiThread(() -> {
                    if (dialog1.isShowing()) {
                        Intent intent = new Intent();
                        intent.setClassName("com.velrarel.mpapp.view.activity", "NewsDetailsActivity.class");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            dialog1.dismiss();
                        }
                    }
                }), 2000);

                break;
            case 3:
                if (collected) {
                    this.mIv_collection.setImageDrawable(this.getResources().getDrawable(R.drawable.collection_nor));

                    this.collected = false;
                } else {
                    this.mIv_collection.setImageDrawable(this.getResources().getDrawable(R.drawable.collection_sel));
                    this.collected = true;
                }
                break;
            case 4:
                this.likeNum += 1;
                this.likeCountView.setText(String.valueOf(this.likeNum));
                break;
            default:
                break;
        }
    }

    @Override
    public void showComments(List<NewsCommentsBean> loadedComments) {
        comments.addAll(loadedComments);
        if (commentAdapter == null) {
            commentAdapter = new NewsCommentAdapter(this, comments);
            commentAdapter.setHeaderView(headerView);
            commentAdapter.setOnItemClickListener(NewsDetailsActivity.this);
            recyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }

        if (page == 1 && comments.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore(1000);
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            //如果当前加载数据集合的长度小于分页大小，则表示已经到最后一页
            if (loadedComments.size() < 20) {
                setLoadState(LoadState.END);
                commentAdapter.setLoadEnd(true);
                refreshLayout.setEnableLoadMore(false);
            } else {
                setLoadState(LoadState.NORMAL);
            }
        }
    }

    @Override
    public void showCommentPosted() {
        this.commentCount++;
        reloadComments();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * The field changes immediately, but the footer update is posted with runOnUiThread, so
     * callers on other threads still update the footer on the UI thread.
     */
    protected void setLoadState(LoadState state) {
        loadState = state;
        runOnUiThread(() -> refreshFooter());
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("commentId", comments.get(position).getId());
        openActivity(CommentDetailActivity.class, bundle);
        pendingCommentPosition = position;
        pendingCommentId = comments.get(position).getId();
    }

    @Override
    public void showOperateResult(NewsDetailsContract.Type type, int code, String msg, int operateType) {
        // Failure path for every request type. Code -99 skips the type switch: the login info is
        // cleared and LoginActivity opens. Other codes show a toast or roll back state depending
        // on the type. For a read operation, code 102 shows the repeat-reward dialog instead of
        // the message, closed after 2000 ms.
        if (code != -99) {
            switch (type) {
                case NewsDetail:
                    showToast(NewsDetailsActivity.this, "获取资讯详情失败");
                    break;
                case Operate:

                    switch (operateType) {
                        case 2:
                        case 3:
                            showToast(NewsDetailsActivity.this, msg);
                            break;
                        case 4:
                            // Undoes the like set in onClick so the user can tap again.
                            this.liked = false;
                            showToast(NewsDetailsActivity.this, msg);
                            break;
                        case 1:
                            if (code == 102) {
                                rl_Prograss.setVisibility(View.GONE);
                                RewardRepeatDialog dialog = new RewardRepeatDialog(this);
                                dialog.show();
                                (new Handler()).postDelayed(() -> runOnUiThread(() -> {
                                    if (dialog.isShowing()) {
                                        Intent intent = new Intent();
                                        intent.setClassName("com.velrarel.mpapp.view.activity", "NewsDetailsActivity.class");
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
                                showToast(NewsDetailsActivity.this, msg);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case UploadComments:
                    showToast(NewsDetailsActivity.this, "提交评论失败");

                    break;
                case CommentsDetial:
                    // Clears the pending position so onResume stops asking for a comment that
                    // failed to load.
                    pendingCommentPosition = -1;
                    break;
                case NewsComments:
                    // A failed first page turns paging off and shows the empty hint. A failed
                    // later page steps back, for example from 3 to 2, so the next load-more asks
                    // for page 3 again.
                    refreshLayout.finishLoadMore(false);
                    if (page == 1) {
                        refreshLayout.setEnableLoadMore(false);
                        setLoadState(LoadState.NORMAL);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(NewsDetailsActivity.this, "获取评论列表失败");
                    } else {
                        page--;
                        setLoadState(LoadState.NORMAL);
                    }
                    break;
                default:
                    break;
            }
        } else {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            userBean = null;
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showNewsDetail(MovieNewsBean newsDetail) {
        // The bean is stored first because reloadComments, bindNewsDetail and later WebView
        // callbacks all read news. The adapter is created here so the header shows before any
        // comments arrive; showComments then reuses it.
        news = newsDetail;
        if (commentAdapter == null) {
            commentAdapter = new NewsCommentAdapter(this, comments);
            commentAdapter.setHeaderView(headerView);
            commentAdapter.setOnItemClickListener(NewsDetailsActivity.this);
            recyclerView.setAdapter(commentAdapter);
        }

        // Comments restart from page 1 on every article load, including reloads after a login.
        reloadComments();

        bindNewsDetail();
    }

    @Override
    public void showComment(NewsCommentsBean comment) {
        // Updates the counts of the comment opened earlier at its recorded position, then clears
        // the position so onResume does not fetch it again.
        commentAdapter.updateCounts(pendingCommentPosition, comment);
        pendingCommentPosition = -1;
    }

    @Override
    public void hideLoading() {
        // Ends the presenter's loading dialog. The dialog shown while the page loads is closed
        // separately in onPageFinished.
        hideLoadingDialog();
    }
}
