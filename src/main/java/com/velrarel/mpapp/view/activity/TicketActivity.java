/*
 * Shows a screen for claiming free movie tickets, with an ad banner, a swipeable pager of movies,
 * a horizontal date list and the showtimes of one cinema. Presenter callbacks form a chain: the
 * movie list fills the pager, the current movie's dates are loaded, cinemas for the selected date
 * are fetched and sorted, and then the plans for the selected cinema are filtered to the selected
 * date. The three selected indexes are shared by every request and view update, so callers reset
 * them before the lists they point into are replaced. Tapping a plan checks login, distance and
 * the ticket-rights balance before a seat-selection screen is opened.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.CinemaListCompareBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TicketsBuyContract;
import com.velrarel.mpapp.dialog.ExchangeDialog;
import com.velrarel.mpapp.dialog.InviteDialog;
import com.velrarel.mpapp.presenter.TicketsBuyPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.DensityUtil;
import com.velrarel.mpapp.utils.DistanceUtil;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.DateAdapter;
import com.velrarel.mpapp.view.adapter.MoviePicAdapter;
import com.velrarel.mpapp.view.adapter.MoviePlanAdapter;
import com.velrarel.mpapp.view.image.HomeGlideImageLoader;
import com.velrarel.mpapp.view.viewutils.ClipViewPager;
import com.velrarel.mpapp.view.viewutils.CustomViewPagerTransformer;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 领电影票
 */
public class TicketActivity extends BaseMvpActivity<TicketsBuyPresenter>
        implements TicketsBuyContract.TicketsBuyView,
        SwipeRefreshLayout.OnRefreshListener, MoviePlanAdapter.OnPlanBuyListener {
    /**
     * Stays 0 when no current city is found; onRefresh with an empty movie list then requests
     * movies with 0.
     */
    private int currentUserId;
    /**
     * Both coordinates come from the first two push tags and stay 0.0 when fewer than two exist;
     * they are the origin for every cinema distance.
     */
    private double userLongitude;
    private double userLatitude;
    private int seatRequestCount;
    /**
     * Null means there is no login or the last load failed. onPlanSelected sends the user to login
     * while it is null, and onStart reloads it only while it is null.
     */
    private UserAssetInfoBean userAssetInfo;
    private List<MovieInfoListBean> movieList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<CinemaListCompareBean> cinemaList = new ArrayList<>();
    /**
     * planList holds the last non-empty plans response for the selected cinema. filteredPlanList
     * keeps only the plans on the selected date, and buy positions index into it.
     */
    private List<MoviePlansBean> planList = new ArrayList<>(), filteredPlanList = new ArrayList<>();
    private DateAdapter dateAdapter;
    /**
     * All three are reset to 0 when their lists are replaced by a new movie, so each one stays
     * inside the list it indexes.
     */
    private int selectedMovieIndex, selectedDateIndex, selectedCinemaIndex;
    private MoviePlanAdapter planAdapter;
    /**
     * Both are read from shared preferences on every onStart, and an empty string means no login.
     * userJson serves as the invite code and the shared invite payload.
     */
    private String savedUserId,userJson;

    @BindView(R.id.banner_home_activity)
    Banner banner;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_blur_bg_ticket)
    ImageView ivBlurBg;
    @BindView(R.id.v_title)
    View viewLine;
    @BindView(R.id.rv_date_ticket_free_fragment)
    RecyclerView rvDate;
    @BindView(R.id.vp_movie)
    ClipViewPager viewPagerMovies;
    @BindView(R.id.tv_movie_name)
    TextView tvMovieName;
    @BindView(R.id.tv_movie_desc)
    TextView tvMovieDesc;
    @BindView(R.id.tv_header_ciname)
    TextView tv_cinameNameHeader;
    @BindView(R.id.swipelayout_home_fragment)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.lv_moviefield_home_activity)
    ListViewForScrollView lvMoviePlan;
    @BindView(R.id.ll_more_cinema_free)
    LinearLayout mLlMoreCinema;
    @BindView(R.id.rl_no_movie_home_fragment)
    LinearLayout mRl_noPlay;
    @BindView(R.id.iv_nofilm_home)
    ImageView mIV_nofilm;
    @BindView(R.id.tv_hd)
    TextView mTv_hdTitle;
    @BindView(R.id.rl_movie_play)
    RelativeLayout mRl_moviePlay;
    @BindView(R.id.ll_layout_list_home)
    LinearLayout ll_layout_list_home;
    @BindView(R.id.tv_hd_content)
    TextView mTv_hdContent;
    @BindView(R.id.rl_movies)
    RelativeLayout rlMoviesLayout;
    @BindView(R.id.tv_nofilm_hint)
    TextView mTv_noPlayHint;
    @BindView(R.id.rl_invite_home)
    RelativeLayout mRL_invite;

    /**
     * Matches the result of CinemaSearchActivity in onActivityResult.
     */
    private static final int REQUEST_CINEMA_SELECT = 240;
    /**
     * These three come from the intent extras. activityId is 0 when absent and is sent with every
     * movie, date, cinema and plan request, and it is forwarded to the seat screens.
     */
    private long activityId;
    private int activityType;
    private String activityIntro;


    /**
     * Image URLs are added in the same order as adList, so a click position can index adList
     * directly.
     */
    private void initBanner(final List<AppAdBean> adList) {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new HomeGlideImageLoader());
        //设置图片集合
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imageUrls.add(adList.get(i).getPhotoUrl());
        }

        banner.setImages(imageUrls);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);


        //轮播图的监听
        banner.setOnBannerListener(new OnBannerListener() {
            // Links are checked in a fixed order and the first match wins. Any link containing
            // "http" opens the web ad screen, even if it also contains "news". An empty link, or
            // one matching no rule, does nothing.
            @Override
            public void OnBannerClick(int position) {
                Log.i("lala", "OnBannerClick" + position);
                String url = adList.get(position).getLinkUrl();
                if (TextUtils.isEmpty(url)){
                    return;
                }
                if (url.contains("https") || url.contains("http")) {
                    String adName = adList.get(position).getRemark();
                    Bundle adBundle = new Bundle();
                    adBundle.putString("ad_url", url);
                    adBundle.putString("ad_name", adName);
                    openActivity(AdActivity.class, adBundle);
                    return;
                }


                // 链接格式为 类型:id
                if (url.contains("news") || url.contains("trailer") || url.contains("video")) {
                    // For example, "news:12" splits into "news" and "12" and opens
                    // NewsDetailsActivity with news_id 12. A "video:5" link passes the check above
                    // but matches no case, so it only returns.
                    String[] typeTarget = url.split(":");
                    int targetId = Integer.parseInt(typeTarget[1]);
                    switch (typeTarget[0]) {
                        case "news":
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", targetId);
                            openActivity(NewsDetailsActivity.class, bundle);
                            break;
                        case "trailer":
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("video_id", targetId);
                            openActivity(TrailerPlayingActivity.class, bundle1);
                            break;
                    }
                    return;
                }


                // The two remaining routes open fixed screens and pass no id.
                if (url.contains("watchFilmGroup")) {
                    openActivity(FilmGroupThemeListActivity.class);
                    return;
                }

                if (url.contains("tikTok")) {
                    openActivity(DouyinActiveActivity.class);
                    return;
                }

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Reads the activity arguments, sets the title, and then starts the banner, movie and
     * user-asset requests.
     */
    private void parseIntentArgs() {

        Bundle bundle_doccment = getIntent().getExtras();
        if (bundle_doccment != null) {
            activityId = bundle_doccment.getLong("activity_id", 0);
            activityType = bundle_doccment.getInt("activity_type", 0);
            String title = bundle_doccment.getString("title");
            activityIntro = bundle_doccment.getString("intro");
            textView_title.setText(title);
        }


        // The banners (position 0) are requested even without a city; the movie list is
        // requested here only with one.
        presenter.loadBanners(0);

        // Without a current city, neither the coordinates nor the movie list are set here, so the
        // pager stays empty until a refresh.
        if (MPApplication.getInstance().getCurrentCity() != null) {
            String[] pushTags = MPApplication.getInstance().getPushTags();
            if (pushTags != null) {
                if (pushTags.length > 1) {
                    // The first tag is parsed as longitude and the second as latitude.
                    userLongitude = Double.valueOf(pushTags[0]);
                    userLatitude = Double.valueOf(pushTags[1]);
                }
            }
            // The city id is stored in currentUserId and is sent as the first argument of every
            // movie, date and cinema request.
            currentUserId = MPApplication.getInstance().getCurrentCity().getId();
            presenter.loadMovieList(currentUserId, activityId);
        }


        // User assets load here only if a user id is already held; onStart also requests them
        // while userAssetInfo is null.
        if (!TextUtils.isEmpty(savedUserId)) {
            presenter.loadUserAsset(savedUserId);
        }
    }

    /**
     * Sets up the movie pager, the date list and the pull-to-refresh layout. This activity is the
     * layout's refresh listener.
     */
    private void initViews() {
        initMoviePager();
        initDateList();
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setSize(16777216);
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * The adapter is not set here; showDates creates it when the first dates arrive. Since the
     * list only has items after that, dateAdapter is set whenever a click can happen.
     */
    private void initDateList() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(mLayoutManager);

        rvDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the date that is already selected does nothing. Any other date resets
                // the cinema index to 0 and reloads the cinemas, and then plans, for that date.
                if (selectedDateIndex != position) {
                    selectedDateIndex = position;
                    dateAdapter.setSelectedPosition(position);
                    dateAdapter.notifyDataSetChanged();
                    selectedCinemaIndex = 0;
                    presenter.loadCinemas(currentUserId, movieList.get(selectedMovieIndex).getId(), dateList.get(selectedDateIndex), activityId);

                }
            }
        });

    }

    private void initMoviePager() {
        // Touches on the wider surrounding layout are forwarded to the pager. This lets the user
        // swipe outside the pager's narrow width.
        rlMoviesLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPagerMovies.dispatchTouchEvent(event);
            }
        });
        viewPagerMovies.setPageTransformer(false, new CustomViewPagerTransformer());

        viewPagerMovies.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A new movie resets the date and cinema indexes to 0 before its dates are
                // reloaded, so the old indexes never point past the shorter lists that may come
                // back.
                selectedMovieIndex = position;

                // The selected movie's poster is loaded blurred as the screen background.
                ImageLoader.getInstance().loadBlurred(TicketActivity.this, movieList.get(selectedMovieIndex).getPosters(), ivBlurBg);

                selectedDateIndex = 0;
                selectedCinemaIndex = 0;
                updateMovieInfo();
                presenter.loadDates(currentUserId, (movieList.get(selectedMovieIndex).getId()), activityId);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager is given a fixed width of 100 dp, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams layoutParams = viewPagerMovies.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(TicketActivity.this, 100);
        viewPagerMovies.setLayoutParams(layoutParams);

    }

    /**
     * Requires a non-empty movieList and a valid selectedMovieIndex. For example, play time 120,
     * type "Action" and actor "A" give "120分钟|Action|A".
     */
    @SuppressLint("SetTextI18n")
    private void updateMovieInfo() {
        tvMovieName.setText(movieList.get(selectedMovieIndex).getName());
        tvMovieDesc.setText(movieList.get(selectedMovieIndex).getPlayTime() + "分钟" + "|" + movieList.get(selectedMovieIndex).getType() + "|" + movieList.get(selectedMovieIndex).getActor());

    }

    /**
     * Keeps each plan whose time text before the first space equals the selected date string; the
     * part after the space is ignored. An empty planList, or no plan on that date, shows the
     * no-showtime hint.
     */
    @SuppressLint("SetTextI18n")
    private void refreshPlans() {
        if (planList.size() > 0) {
            String selectedDate = dateList.get(selectedDateIndex);
            filteredPlanList.clear();
            for (int i = 0; i < planList.size(); i++) {
                String planTime = planList.get(i).getPlanTime();
                String justDate = planTime.split(" ")[0];
                if (selectedDate.equals(justDate)) {
                    filteredPlanList.add(planList.get(i));
                }
            }

            if (filteredPlanList.size() > 0) {

                setPlanState(true);
                // The name is followed directly by the distance and "KM" with no separator. For
                // example, "X" and 2.5 give "X2.5KM".
                String selectedCinemaName = cinemaList.get(selectedCinemaIndex).getCinemaListBean().getName();
                double distance = cinemaList.get(selectedCinemaIndex).getDistance();
                tv_cinameNameHeader.setText(selectedCinemaName + distance + "KM");
                // The adapter is built once over filteredPlanList. Later refreshes pass the same
                // list and notify it.
                if (planAdapter == null) {
                    planAdapter = new MoviePlanAdapter(TicketActivity.this, filteredPlanList);
                    planAdapter.setOnBuyListener(this);
                    lvMoviePlan.setAdapter(planAdapter);
                } else {
                    planAdapter.setData(filteredPlanList);
                    planAdapter.notifyDataSetChanged();
                }
            } else {
                mTv_noPlayHint.setText(getResources().getString(R.string.nofilm_hint0));
                setPlanState(false);
            }
        } else {
            mTv_noPlayHint.setText(getResources().getString(R.string.nofilm_hint0));
            setPlanState(false);
        }
    }

    /**
     * A new adapter is built on every movie response, and the selection is reset to the first
     * page. The offscreen limit keeps up to five pages on each side alive.
     */
    private void renderMoviePager() {
        if (movieList.size() > 0) {
            selectedMovieIndex = 0;
            MoviePicAdapter moviePicAdapter = new MoviePicAdapter();
            moviePicAdapter.setPosters(movieList);
            viewPagerMovies.setAdapter(moviePicAdapter);
            viewPagerMovies.setOffscreenPageLimit(5);
            viewPagerMovies.setCurrentItem(0);
            updateMovieInfo();
            ImageLoader.getInstance().loadBlurred(TicketActivity.this, movieList.get(0).getPosters(), ivBlurBg);

            // Loading the first movie's dates starts the dates, cinemas and plans chain for the
            // initial screen.
            presenter.loadDates(currentUserId, movieList.get(selectedMovieIndex).getId(), activityId);
            setNoMovieState(false);
        } else {
            // setNoMovieState writes its own text into tvMovieName first, and the string resource
            // written next replaces it.
            setNoMovieState(true);
            tvMovieName.setText(getResources().getString(R.string.nofilm_hint1));
            setPlanState(false);
        }
    }

    /**
     * Restarts the chain from the current movie's dates and keeps the date and cinema indexes. The
     * guard stops an index from reaching past movieList; with no movies it does nothing.
     */
    private void reloadPlans() {
        if (movieList.size() > 0 && selectedMovieIndex < movieList.size()) {
            presenter.loadDates(currentUserId, (movieList.get(selectedMovieIndex).getId()), activityId);
        }
    }

    /**
     * Runs three checks in order: login and assets, the distance limit, and the ticket-rights
     * balance. Only when all three pass is a seat screen opened.
     */
    private void onPlanSelected(int position) {
        if (TextUtils.isEmpty(savedUserId) || userAssetInfo == null) {
            openActivity(LoginActivity.class);
            return;
        }

        String buy_ticket_distance_limit = "buy_ticket_distance_limit";
        // The limit is read from the application's hint table under this key.
        // Objects.requireNonNull throws if the key is absent. For example, a limit of "5" and a
        // distance of 6.2 show the toast and stop.
        String dictValue = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get(buy_ticket_distance_limit)).getDictValue();
        double v = Double.parseDouble(dictValue);
        double distance = cinemaList.get(selectedCinemaIndex).getDistance();
        if (distance > v) {
            showToast(this, "您领取的影票在您" + dictValue + "公里外，请让附近的小伙伴领取吧");
            return;
        }

        int consumeTicketRightsType = filteredPlanList.get(position).getConsumeTicketRightsType();
        int consumeTicketRightsCount = filteredPlanList.get(position).getConsumeTicketRightsCount();
        int lockCount = filteredPlanList.get(position).getLockCount();
        // Type 1 charges per locked seat, and other types charge a flat count. For example, count
        // 2 and lockCount 3 cost 6 under type 1 and 2 otherwise.
        int exchangeCost = consumeTicketRightsType == 1 ? consumeTicketRightsCount * lockCount : consumeTicketRightsCount;
        long remaining = userAssetInfo.getTicketRights();

        if (remaining >= exchangeCost) {
            // Activity type 3 uses its own seat screen, which receives the cinema and movie names.
            // Other types receive the movie bean, the activity type and the intro.
            if (filteredPlanList.get(position).getActivityType() == 3) {
                Bundle bundle1 = new Bundle();
                bundle1.putLong("plan_id", filteredPlanList.get(position).getId());
                bundle1.putString("cinema_name", cinemaList.get(selectedCinemaIndex).getCinemaListBean().getName());
                bundle1.putString("movie_name", movieList.get(selectedMovieIndex).getName());
                bundle1.putParcelable("plan_info", filteredPlanList.get(position));
                bundle1.putLong("activity_id", activityId);
                openActivity(SelectKyzsSeatActivity.class, bundle1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("plan_id", filteredPlanList.get(position).getId());
                bundle.putParcelable("plan_info", filteredPlanList.get(position));
                bundle.putParcelable("movie", movieList.get(selectedMovieIndex));
                bundle.putLong("activity_id", activityId);
                bundle.putInt("activity_type", activityType);
                bundle.putString("intro",activityIntro);
                openActivity(SelectActivitySeatActivity.class, bundle);
            }
        } else {
            // When the balance is short, a dialog is shown in place of a seat screen, with
            // userJson as the invite code.
            ExchangeDialog exchangeDialog = new ExchangeDialog(this);
            exchangeDialog.setInviteCode(userJson);
            exchangeDialog.showDialog();
        }
    }

    /**
     * This activity is the click listener for all three views, so onClick must handle each of
     * their ids.
     */
    @Override
    public void initData() {
        mRL_invite.setOnClickListener(this);
        mLlMoreCinema.setOnClickListener(this);
        imageView.setOnClickListener(this);

    }

    /**
     * The presenter must be created and attached first, because parseIntentArgs sends requests
     * right away.
     */
    @Override
    public void initView2() {
        presenter = new TicketsBuyPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.GONE);
        initViews();
        parseIntentArgs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries the chosen position in the cinema list that was sent. Only the
        // index is stored here; plans are requested again when the chain reaches showCinemas.
        if (requestCode == REQUEST_CINEMA_SELECT && resultCode == 1) {
            selectedCinemaIndex = data.getIntExtra("selectPosition", 0);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.ll_more_cinema_free:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // The current cinemaList is passed in its sorted order, so the position returned
                // points into this list.
                bundle.putParcelableArrayList("cinema_list", (ArrayList) cinemaList);
                openActivityForResult(CinemaSearchActivity.class, bundle, REQUEST_CINEMA_SELECT);
                break;
            case R.id.rl_invite_home:
                InviteDialog inviteDialog = new InviteDialog(TicketActivity.this, new InviteDialog.OnInviteClickListener() {
                    @Override
                    public void onInviteClick() {
                        // The invite link is shared only when there is a user id, loaded assets
                        // and a stored userJson. In every other case the login info is cleared and
                        // the login screen opens.
                        if (!TextUtils.isEmpty(savedUserId)) {
                            if (userAssetInfo != null) {
                                if (!TextUtils.isEmpty(userJson)) {
                                    ShareHelper.getInstance().shareInviteLink(TicketActivity.this,userJson);
                                }else {
                                    MPApplication.getInstance().clearLoginInfo();
                                    savedUserId = null;
                                    openActivity(LoginActivity.class);
                                }
                            } else {
                                MPApplication.getInstance().clearLoginInfo();
                                savedUserId = null;
                                openActivity(LoginActivity.class);
                            }
                        } else {
                            MPApplication.getInstance().clearLoginInfo();
                            savedUserId = null;
                            openActivity(LoginActivity.class);
                        }
                    }
                });
                inviteDialog.showDialog();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume starts, under the class's simple name.
        MobclickAgent.onPageEnd(TicketActivity.class.getSimpleName());
    }

    @Override
    public void onRefresh() {
        if (mSwipeLayout.isRefreshing()) {
            // The reload runs after one second. With movies it restarts the chain from dates;
            // with none it reloads the movie list. The spinner is stopped further down that
            // chain, or by its errors.
            new Handler().postDelayed(() -> {
                if (movieList.size() > 0) {
                    reloadPlans();
                } else {
                    presenter.loadMovieList(currentUserId, activityId);
                }
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TicketActivity.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
        // Preferences are read again on every start, so a login or logout made on another screen
        // is picked up; missing keys read as an empty string.
        savedUserId = (String) SpUtils.getValue(this, "userId", "");
        userJson= (String)SpUtils.getValue(this,"USER_BEAN","");
        if (userAssetInfo == null && !TextUtils.isEmpty(savedUserId)) {
            presenter.loadUserAsset(savedUserId);
        }

        // Each start reloads the chain from dates, so returning from another screen refreshes the
        // plans.
        reloadPlans();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }

    /**
     * @description 没有电影时的状态
     */
    private void setNoMovieState(boolean isNoData) {
        // The date list is hidden here and made visible again only by showDates. Clearing cinemas
        // and dates makes any later lookup start empty.
        if (isNoData) {
            rvDate.setVisibility(View.GONE);
            rlMoviesLayout.setVisibility(View.GONE);
            mIV_nofilm.setVisibility(View.VISIBLE);
            tvMovieName.setText("更多影片即将上线");
            tvMovieDesc.setText("敬请期待");
            cinemaList.clear();
            dateList.clear();
        } else {
            rlMoviesLayout.setVisibility(View.VISIBLE);
            mIV_nofilm.setVisibility(View.GONE);
        }
    }

    /**
     * @param isPlanExist 是否有场次信息标志
     * @description 设置有场次和无场次时的状态
     */
    private void setPlanState(boolean isPlanExist) {
        // Any exception while switching views is printed and ignored. True shows the plan list and
        // the blue invite hint; false shows the empty panel and the red hint.
        try {
            if (isPlanExist) {
                ll_layout_list_home.setVisibility(View.VISIBLE);
                mRl_noPlay.setVisibility(View.GONE);
                mTv_hdTitle.setBackground(getResources().getDrawable(R.drawable.shape_button_blue_change));
                mTv_hdContent.setTextColor(getResources().getColor(R.color.color_70b4e1));
                mTv_hdContent.setText(getResources().getString(R.string.invite_hint));
                mRl_moviePlay.setVisibility(View.VISIBLE);
            } else {
                ll_layout_list_home.setVisibility(View.GONE);
                mRl_noPlay.setVisibility(View.VISIBLE);
                mTv_hdTitle.setBackground(getResources().getDrawable(R.drawable.shape_button_red));
                mTv_hdContent.setTextColor(getResources().getColor(R.color.color_ed6e6e));
                mTv_hdContent.setText(getResources().getString(R.string.invite_hint_no));
                mRl_moviePlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBuyClick(int planPosition) {
        // planPosition comes from the plan adapter, which is built over filteredPlanList, so it
        // indexes that list.
        seatRequestCount = 0;
        int position = planPosition;
        onPlanSelected(position);
    }

    @Override
    public void showStatus(TicketsBuyContract.Type errorFrom, int code, String msg) {
        switch (errorFrom) {
            case UserData:
                // A user-data error drops the stored assets. This sends the next buy tap to the
                // login screen and lets onStart retry the load.
                userAssetInfo = null;
                break;
            case MovieList:
            case MovieDateList:
            case MovieCinameList:
            case MoviePlanList:
                showToast(this, msg);
                // Only the movie, date, cinema and plan errors end the refresh spinner; a user
                // data error leaves it running.
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserAsset(UserAssetInfoBean userAssetInfoBean) {
        // Once this is set, onStart no longer reloads assets.
        this.userAssetInfo = userAssetInfoBean;
    }

    @Override
    public void showBanners(List<AppAdBean> list) {
        // The banner is configured only when this response arrives, and each response sets it up
        // again.
        initBanner(list);
    }

    @Override
    public void showPlans(List<MoviePlansBean> plans, String message) {
        // An empty response leaves planList and the shown plans unchanged; only the spinner is
        // stopped.
        if (plans.size() > 0) {
            if (planList.size() > 0) planList.clear();
            planList.addAll(plans);
            refreshPlans();
        }
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

    }

    @Override
    public void showCinemas(List<CinemaListBean> cinemas, String message) {
        List<CinemaListCompareBean> cinemaListCompareBeans = new ArrayList<>();
        for (int i = 0; i < cinemas.size(); i++) {
            // Each cinema's coordinate strings are parsed with Double.valueOf and paired with its
            // distance from the user's coordinates.
            double distance = DistanceUtil.calculateDistance(userLatitude, userLongitude, Double.valueOf(cinemas.get(i).getLongitude()), Double.valueOf(cinemas.get(i).getLatitude()));
            cinemaListCompareBeans.add(new CinemaListCompareBean(cinemas.get(i), distance));
        }
        // Sorted by CinemaListCompareBean's natural order before it replaces cinemaList, so
        // indexes from the search screen refer to this order.
        Collections.sort(cinemaListCompareBeans);
        if (cinemaList.size() > 0) cinemaList.clear();
        cinemaList.addAll(cinemaListCompareBeans);
        if (cinemaList.size() > 0) {
            // The link to more cinemas is shown only when there is more than one cinema.
            if (cinemaList.size() > 1) {
                mLlMoreCinema.setVisibility(View.VISIBLE);
            } else {
                mLlMoreCinema.setVisibility(View.GONE);
            }
            if (selectedCinemaIndex < cinemaList.size()) {
                // Each response starts the next request: movies, then dates, then cinemas, then
                // plans. If the selected cinema index is past the new list, no plans are requested
                // and the chain stops here.
                presenter.loadPlans(cinemaList.get(selectedCinemaIndex).getCinemaListBean().getId(), movieList.get(selectedMovieIndex).getId(), activityId);
            }
        } else {
            // An empty cinema response stops the spinner and requests no plans, so the plans shown
            // before stay.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showMovieList(List<MovieInfoListBean> movies, String message) {
        // movieList is always cleared, and renderMoviePager runs whether or not movies came back.
        if (movieList.size() > 0) movieList.clear();
        if (movies.size() > 0) movieList.addAll(movies);
        else {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
        renderMoviePager();
    }

    @Override
    public void showDates(List<String> dates, String message) {
        // The first response creates the adapter over dateList. Later ones pass the same list to
        // setNewData and restore the selection highlight, which setNewData may not keep.
        if (dates.size() > 0) {
            dateList.clear();
            dateList.addAll(dates);
            if (dateAdapter == null) {
                dateAdapter = new DateAdapter(this, dateList);
                rvDate.setAdapter(dateAdapter);
            } else {
                dateAdapter.setNewData(dateList);
                dateAdapter.setSelectedPosition(selectedDateIndex);
            }
            rvDate.setVisibility(View.VISIBLE);
            // Cinemas are requested for the date at selectedDateIndex, which callers reset to 0
            // whenever the movie changes; a reload of the same movie's dates keeps it. The dates
            // are the movie's, so picking another cinema keeps the date.
            presenter.loadCinemas(currentUserId, (movieList.get(selectedMovieIndex).getId()), dateList.get(selectedDateIndex), activityId);
        } else {
            // An empty dates response keeps the old dates and stops the chain, and the spinner
            // with it.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Loading dialogs are shown and hidden through the base activity's helpers.
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }


}
