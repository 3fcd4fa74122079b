/*
 * Builds and runs the home screen. The screen is a pull-to-refresh news list whose adapter also
 * carries a header view and a footer view. The header holds the ad banner, the ticket activity
 * tabs with their movie list, the douyinGrid activity grid, a film group teaser and movie news;
 * the footer holds the video list. Each request goes out through HomePresenter and comes back
 * through a show or onError callback, which refills a shared list and hides that section when the
 * list is empty. A location fix from LocationHelper, or a city picked by hand, sets the current
 * city and then loads the ticket activity types. The header and footer are inflated in initView3
 * before any load starts, but they appear only once the first non-empty news page builds the news
 * adapter.
 */
package com.velrarel.mpapp.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.ActivityTypeBean;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.HourTimeBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.HomeFragmentContract;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.ImageSingleButtonHintDialog;
import com.velrarel.mpapp.dialog.RedMoneyDialog;
import com.velrarel.mpapp.dialog.RedMoneyExchangeDialog;
import com.velrarel.mpapp.dialog.RewardDialog;
import com.velrarel.mpapp.dialog.RewardTimeDialog;
import com.velrarel.mpapp.presenter.HomePresenter;
import com.velrarel.mpapp.presenter.LocationHelper;
import com.velrarel.mpapp.utils.DensityUtil;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.activity.AdActivity;
import com.velrarel.mpapp.view.activity.DouyinActiveActivity;
import com.velrarel.mpapp.view.activity.DouyinActiveInfoActivity;
import com.velrarel.mpapp.view.activity.FilmGroupThemeListActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MyNewsActivity;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.activity.NewsVideoListActivity;
import com.velrarel.mpapp.view.activity.SelectAddrActivity;
import com.velrarel.mpapp.view.activity.TicketActivity;
import com.velrarel.mpapp.view.activity.TrailerPlayingActivity;
import com.velrarel.mpapp.view.adapter.DouyinHomeAdapter;
import com.velrarel.mpapp.view.adapter.HomeMoviePlanAdapter;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.MovieNewsAdapter;
import com.velrarel.mpapp.view.adapter.NewsAdapter;
import com.velrarel.mpapp.view.image.NewsGlideImageLoader;
import com.velrarel.mpapp.view.viewutils.HomeRecyclerViewScrollListener;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.videos.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view and as the listener for news, video and douyinGrid item clicks
 * and for location fixes. Clicks on layout views arrive in onClick, because each one is registered
 * with setOnClickListener(this).
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeFragmentContract.View2, NewsAdapter.OnNewsClickListener,
        MovieNewsAdapter.OnItemClickListener2, LocationHelper.LocationCallback, DouyinHomeAdapter.OnDouyinClickListener {

    @BindView(R.id.ll_addr_home_fragment)
    LinearLayout mLlAddr;
    @BindView(R.id.iv_msg_home_fragment)
    ImageView ivMsg;
    @BindView(R.id.iv_sign_home_fragment)
    ImageView ivSign;
    @BindView(R.id.tv_location_home_fragment)
    TextView mTvLocation;
    @BindView(R.id.swipelayout_news_fragment)
    RefreshLayout mSwipeLayout;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.iv_baoxiang)
    ImageView mIv_timeHint;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;

    @BindView(R.id.ll_content_news)
    LinearLayout layoutContent;
    @BindView(R.id.ll_no_net_news)
    LinearLayout layoutNoNet;

    @BindView(R.id.iv_msg_unread_home_fragment)
    ImageView ivMsgUnReadHint;


    /**
     * These header and footer views are looked up by hand in initHeaderViews, not bound by
     * annotation, because they live in separately inflated layouts rather than in the fragment
     * layout.
     */
    Banner bannerView;
    TextView filmGroupNameText;
    ImageView filmGroupImage;
    LinearLayout filmGroupLayout, douyinLayout;
    private View headView, footView;
    private RelativeLayout videoTitleLayout;
    RecyclerView videoRecycler, movieNewsRecycler;
    LinearLayout movieNewsLayout;

    /**
     * Both coarse and fine location are checked together: EasyPermissions.hasPermissions is given
     * the whole array before any location request goes out.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private List<MovieNewsBean> newsList = new ArrayList<>();
    private List<MovieVideoBean> videoList = new ArrayList<>();
    private NewsAdapter newsAdapter;
    private MovieNewsAdapter movieNewsAdapter;
    private String userId;

    private HomeMoviePlanAdapter moviePlanAdapter;
    /**
     * Page number for the news and video loads. loadHomeData resets it to 1, and showNews clears
     * newsList only while it is 1, so a higher page would be appended.
     */
    private int newsPage = 1;
    /**
     * Last state pushed to the news footer. setLoadState stores it here so that refreshFooter can
     * apply it to the footer holder.
     */
    private LoadState loadState = LoadState.NORMAL;
    private boolean isHidden;
    /**
     * Blocks overlapping pull-to-refresh loads. The refresh listener sets it; showNews and a News
     * error clear it, and both also end the refresh animation.
     */
    private boolean isRefreshing = false;

    /**
     * Matched in onRequestPermissionsResult. The two codes below are matched in onActivityResult,
     * and REQUEST_TRAILER is shared by the news detail and video screens.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;
    private static final int REQUEST_SELECT_ADDR = 208;
    private static final int REQUEST_TRAILER = 209;

    /**
     * pendingClickType is 1 for a news item and 2 for a video item; its default of 0 matches
     * neither case. pendingClickIndex holds the clicked position, and -1 means no click is waiting
     * for a result.
     */
    private int pendingClickType, pendingClickIndex = -1;
    /**
     * locatedCity is the current city, set from a location fix or from the city picker.
     * selectedCity is set only from a location fix and is passed to the picker as its "city"
     * extra, so it is null until a fix matches a city.
     */
    private CityBean locatedCity, selectedCity;
    private String latitude, longitude;


    GridView douyinGrid;
    /**
     * Display name of the current city with a trailing "市" removed. It stays empty until a city is
     * known, and onStart keeps asking for a location while it is empty.
     */
    public String cityName = "";
    private DouyinHomeAdapter douyinAdapter;

    private List<DouyinActiveInfoBean> douyinList = new ArrayList<>();
    private List<ActivityTypeBean> activityTypeList = new ArrayList<>();
    private List<MovieInfoListBean> moviePlanList = new ArrayList<>();

    LinearLayout ticketLayout, oneTicketLayout, twoTicketLayout, threeTicketLayout;
    TextView activityNameText;
    ImageView leftTicketIcon, rightTicketIcon;
    TextView leftTicketText, rightTicketText, oneTicketText, twoTicketText, threeTicketText;
    View leftTicketLine, rightTicketLine, oneTicketLine, twoTicketLine, threeTicketLine;

    RecyclerView moviePlanRecycler;
    /**
     * Selected tab in the ticket area, shared by the two-tab and three-tab layouts. It indexes
     * activityTypeList, and showActivityTypes resets it to 0 whenever a new list arrives.
     */
    private int ticketIndex;
    private boolean pendingActivityStart; // open the ticket page once the location arrives
    private boolean isOldUser;



    /**
     * Created on the first unread notice and then reused, so a second unread flag does not stack
     * another dialog.
     */
    private ImageSingleButtonHintDialog unreadDialog;

    /**
     * Inflates the footer and header layouts with no parent, finds their views and wires their
     * click targets. It must run before any presenter callback, because the show and onError
     * callbacks write straight into these views.
     */
    private void initHeaderViews() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_footview, null);
        videoTitleLayout = (RelativeLayout) footView.findViewById(R.id.rl_video_title_foot_home);
        videoRecycler = (RecyclerView) footView.findViewById(R.id.rv_video);
        // Each nested list turns off its own vertical scrolling, so the outer news list does all
        // of the scrolling.
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        videoRecycler.setLayoutManager(videoLayoutManager);

        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_headview, null);
        bannerView = (Banner) headView.findViewById(R.id.banner_task_fragment);

        // Keeps the banner at a 750:300 width-to-height ratio. Multiplying before dividing keeps
        // integer precision: a 1080-pixel-wide screen gives 1080 * 300 / 750 = 432 pixels of
        // height.
        int bannerHeight = DensityUtil.getScreenWidth(Objects.requireNonNull(getContext())) * 300 / 750;
        bannerView.getLayoutParams().height = bannerHeight;
        bannerView.requestLayout();

        // 票务区域
        ticketLayout = (LinearLayout) headView.findViewById(R.id.ll_ticket_home_fragment);
        oneTicketLayout = (LinearLayout) headView.findViewById(R.id.ll_one_activity_ticket);
        twoTicketLayout = (LinearLayout) headView.findViewById(R.id.ll_two_activity_ticket);
        threeTicketLayout = (LinearLayout) headView.findViewById(R.id.ll_three_activity_ticket);
        activityNameText = (TextView) headView.findViewById(R.id.tv_name_activity_ticket);
        leftTicketIcon = (ImageView) headView.findViewById(R.id.iv_left_ticket);
        rightTicketIcon = (ImageView) headView.findViewById(R.id.iv_right_ticket);
        leftTicketText = (TextView) headView.findViewById(R.id.tv_name_left_ticket);
        rightTicketText = (TextView) headView.findViewById(R.id.tv_name_right_ticket);
        oneTicketText = (TextView) headView.findViewById(R.id.tv_name_one_ticket);
        twoTicketText = (TextView) headView.findViewById(R.id.tv_name_two_ticket);
        threeTicketText = (TextView) headView.findViewById(R.id.tv_name_three_ticket);
        leftTicketLine = headView.findViewById(R.id.v_left_ticket);
        rightTicketLine = headView.findViewById(R.id.v_right_ticket);
        oneTicketLine = headView.findViewById(R.id.v_one_ticket);
        twoTicketLine = headView.findViewById(R.id.v_two_ticket);
        threeTicketLine = headView.findViewById(R.id.v_three_ticket);

        ((RelativeLayout) headView.findViewById(R.id.rl_left_ticket)).setOnClickListener(this);
        ((RelativeLayout) headView.findViewById(R.id.rl_right_ticket)).setOnClickListener(this);
        ((RelativeLayout) headView.findViewById(R.id.rl_one_ticket)).setOnClickListener(this);
        ((RelativeLayout) headView.findViewById(R.id.rl_two_ticket)).setOnClickListener(this);
        ((RelativeLayout) headView.findViewById(R.id.rl_three_ticket)).setOnClickListener(this);

        moviePlanRecycler = (RecyclerView) headView.findViewById(R.id.rv_home_movie_plan);
        LinearLayoutManager movieLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        moviePlanRecycler.setLayoutManager(movieLayoutManager);
        moviePlanRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_lq child inside a movie plan row reacts; taps on any other part of
                // the row are ignored here.
                if (view.getId() == R.id.iv_lq) {
                    if (EasyPermissions.hasPermissions(getContext(), locationPermissions)) {
                        // onLocated sets the push tags from each location fix, so a non-null value
                        // means a fix has already arrived and the ticket page can open at once.
                        if (MPApplication.getInstance().getPushTags() != null) {
                            openActivityTicket();
                        } else {
                            // With no fix yet, this flag makes onLocated hide the loading dialog
                            // and open the ticket page once the fix comes in.
                            pendingActivityStart = true;
                            showLoadingDialog();
                            requestLocation();
                        }
                    } else {
                        // false makes the dialog's first button do nothing, because the user
                        // tapped a ticket action rather than asking to choose a city.
                        showLocationPermissionDialog(false);
                    }
                }
            }
        });

        LinearLayoutManager movieNewsLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        movieNewsRecycler = (RecyclerView) headView.findViewById(R.id.rv_movie_news_list);
        movieNewsRecycler.setLayoutManager(movieNewsLayoutManager);
        movieNewsLayout = (LinearLayout) headView.findViewById(R.id.ll_movie_news_list);

        douyinLayout = (LinearLayout) headView.findViewById(R.id.ll_douyin_active_home);
        douyinGrid = (GridView) headView.findViewById(R.id.gv_home_douyin_list);
        ((LinearLayout) headView.findViewById(R.id.ll_more_douyin_home)).setOnClickListener(this);

        filmGroupNameText = (TextView) headView.findViewById(R.id.tv_watch_film_group_name);
        filmGroupImage = (ImageView) headView.findViewById(R.id.iv_watch_film_group);

        filmGroupLayout = (LinearLayout) headView.findViewById(R.id.ll_group_home_fragment);
        ((LinearLayout) headView.findViewById(R.id.ll_to_group_home_fragment)).setOnClickListener(this);
        ((LinearLayout) headView.findViewById(R.id.ll_more_group_home_fragment)).setOnClickListener(this);

        ((LinearLayout) headView.findViewById(R.id.ll_more_news_home_fragment)).setOnClickListener(this);
        ((LinearLayout) footView.findViewById(R.id.ll_more_video_home_fragment)).setOnClickListener(this);


    }

    private void requestLocation() {
        // Passes this fragment as the callback, so each location result comes back through
        // onLocated.
        LocationHelper.getInstance(getContext()).requestLocation(this, true);
    }

    private void checkNewUser() {
        // Shows the new-user dialog only when no user id is stored and the "Old_User" preference
        // is false; the dialog's action opens the login screen. It relies on userId being read
        // already, which loadHomeData does just before this call in initView3.
        if (TextUtils.isEmpty(userId) && !(boolean) SpUtils.get(Objects.requireNonNull(getContext()), "Old_User", false)) {
            RedMoneyDialog dialog = new RedMoneyDialog(getContext(), () -> openActivity(LoginActivity.class));
            dialog.showDialog();
        }
    }

    private void initRecyclerAndRefresh() {
        // Header and footer views must exist before the refresh listener can fire a load whose
        // results write into them.
        initHeaderViews();

        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A second pull while a load is still running is ignored. The flag is cleared only
                // when the news result or the news error arrives.
                if (!isRefreshing) {
                    isRefreshing = true;
                    loadHomeData();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvNews.setLayoutManager(manager);

        // Shows the to-top button once the value passed as dy passes one screen height, and hides
        // it when that value drops below 300. Between the two it keeps its state: on a 1920-pixel
        // screen, 2000 shows it, 1000 leaves it as it is and 200 hides it.
        mRvNews.addOnScrollListener(new HomeRecyclerViewScrollListener(new HomeRecyclerViewScrollListener.ScrollCallback() {
            @Override
            public void onScroll(int dy) {
                if (dy > ScreenUtils.getScreenHeight(Objects.requireNonNull(getContext()))) {
                    if (mIvToTop.getVisibility() == View.GONE) {
                        mIvToTop.setVisibility(View.VISIBLE);
                    }
                } else if (dy < 300) {
                    if (mIvToTop.getVisibility() == View.VISIBLE) {
                        mIvToTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStop() {
            }
        }, manager));
    }

    /**
     * Shows or hides the ticket area from activityTypeList and starts the movie list load for the
     * first type. One type shows a single title, two show the left/right tabs and three show the
     * three-tab row. Four or more keep the area visible but leave those three layouts as they
     * were.
     */
    private void refreshTicketSection() {
        if (activityTypeList.size() > 0) {
            ticketLayout.setVisibility(View.VISIBLE);
            // The movie list for index 0 is loaded whatever ticketIndex holds. With a non-empty
            // list this runs only from showActivityTypes, which has just reset ticketIndex to 0,
            // so the highlighted tab and the loaded list agree.
            presenter.loadMovieList(activityTypeList.get(0).getId());
            switch (activityTypeList.size()) {
                case 1:
                    oneTicketLayout.setVisibility(View.VISIBLE);
                    twoTicketLayout.setVisibility(View.GONE);
                    threeTicketLayout.setVisibility(View.GONE);
                    activityNameText.setText(activityTypeList.get(0).getName());
                    break;
                case 2:
                    oneTicketLayout.setVisibility(View.GONE);
                    twoTicketLayout.setVisibility(View.VISIBLE);
                    threeTicketLayout.setVisibility(View.GONE);
                    leftTicketText.setText(activityTypeList.get(0).getName());
                    rightTicketText.setText(activityTypeList.get(1).getName());
                    updateLeftRightTabs();
                    break;
                case 3:
                    oneTicketLayout.setVisibility(View.GONE);
                    twoTicketLayout.setVisibility(View.GONE);
                    threeTicketLayout.setVisibility(View.VISIBLE);
                    oneTicketText.setText(activityTypeList.get(0).getName());
                    twoTicketText.setText(activityTypeList.get(1).getName());
                    threeTicketText.setText(activityTypeList.get(2).getName());
                    updateThreeTicketTabs();
                    break;
            }
        } else {
            ticketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the grid section when the list is empty. Otherwise it creates the adapter once over
     * douyinList itself, so later calls only need notifyDataSetChanged after the list is refilled
     * in place.
     */
    private void refreshDouyinList() {
        if (douyinList.size() > 0) {
            if (douyinLayout.getVisibility() != View.VISIBLE) {
                douyinLayout.setVisibility(View.VISIBLE);
            }
        } else {
            douyinLayout.setVisibility(View.GONE);
            return;
        }
        if (douyinAdapter == null) {
            douyinAdapter = new DouyinHomeAdapter(getContext(), douyinList, this);
            douyinGrid.setAdapter(douyinAdapter);
        } else {
            douyinAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty movie list hides the whole ticket area, tabs included, even when activity types
     * exist. Otherwise the adapter is built once, and on every call it gets the current tab's name
     * as hint prefix and the fresh data, and is set on the recycler again.
     */
    private void refreshMoviePlanList() {
        if (moviePlanList.size() > 0) {
            if (ticketLayout.getVisibility() != View.VISIBLE) {
                ticketLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ticketLayout.setVisibility(View.GONE);
            return;
        }
        if (moviePlanAdapter == null) {
            moviePlanAdapter = new HomeMoviePlanAdapter(getContext(), moviePlanList);
        }
        // The size check keeps ticketIndex within range if the type list is shorter, for example
        // after an ActivityList error has cleared it.
        if (activityTypeList.size() > ticketIndex) {
            moviePlanAdapter.setHintPrefix(activityTypeList.get(ticketIndex).getName());
        }
        moviePlanAdapter.setNewData(moviePlanList);
        moviePlanRecycler.setAdapter(moviePlanAdapter);
    }

    /**
     * Paints the tab at ticketIndex red and shows its underline, and greys the other two. A
     * ticketIndex outside 0 to 2 changes nothing.
     */
    private void updateThreeTicketTabs() {
        switch (ticketIndex) {
            case 0:
                oneTicketText.setTextColor(getResources().getColor(R.color.color_f34c41));
                twoTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                threeTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                oneTicketLine.setVisibility(View.VISIBLE);
                twoTicketLine.setVisibility(View.GONE);
                threeTicketLine.setVisibility(View.GONE);
                break;
            case 1:
                oneTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                twoTicketText.setTextColor(getResources().getColor(R.color.color_f34c41));
                threeTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                oneTicketLine.setVisibility(View.GONE);
                twoTicketLine.setVisibility(View.VISIBLE);
                threeTicketLine.setVisibility(View.GONE);
                break;
            case 2:
                oneTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                twoTicketText.setTextColor(getResources().getColor(R.color.color_969696));
                threeTicketText.setTextColor(getResources().getColor(R.color.color_f34c41));
                oneTicketLine.setVisibility(View.GONE);
                twoTicketLine.setVisibility(View.GONE);
                threeTicketLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Two-tab version of the tab painting: index 0 selects the left tab and any other value
     * selects the right one, swapping the icons, text colours and underlines.
     */
    private void updateLeftRightTabs() {
        if (ticketIndex == 0) {
            leftTicketIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_velrarel_sel));
            rightTicketIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lingpiao_nor));
            leftTicketText.setTextColor(getResources().getColor(R.color.color_f34c41));
            rightTicketText.setTextColor(getResources().getColor(R.color.color_969696));
            leftTicketLine.setVisibility(View.VISIBLE);
            rightTicketLine.setVisibility(View.GONE);
        } else {
            leftTicketIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_velrarel_nor));
            rightTicketIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lingpiao_sel));
            leftTicketText.setTextColor(getResources().getColor(R.color.color_969696));
            rightTicketText.setTextColor(getResources().getColor(R.color.color_f34c41));
            leftTicketLine.setVisibility(View.GONE);
            rightTicketLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the ticket screen for the type at ticketIndex, passing its title, activity_id,
     * activity_type and intro. It does nothing when ticketIndex falls outside the list.
     */
    private void openActivityTicket() {
        if (activityTypeList.size() > ticketIndex) {
            long activityId = activityTypeList.get(ticketIndex).getId();
            int activityType = activityTypeList.get(ticketIndex).getType();
            String activityName = activityTypeList.get(ticketIndex).getName();
            String intro = activityTypeList.get(ticketIndex).getIntro();

            Bundle bundle = new Bundle();
            bundle.putString("title", activityName);
            bundle.putLong("activity_id", activityId);
            bundle.putInt("activity_type", activityType);
            bundle.putString("intro", intro);
            openActivity(TicketActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView3(View view) {
        // The presenter is created and attached before anything can call it. The EventBus
        // registration below is paired with the unregister in onDestroy.
        presenter = new HomePresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        // The time-hint icon is shown only while MPApplication.signOpen is set, but initData
        // attaches its click listener either way.
        if (MPApplication.signOpen) {
            mIv_timeHint.setVisibility(View.VISIBLE);
        }
        // Must come before loadHomeData, since every result callback writes into the header and
        // footer views built here.
        initRecyclerAndRefresh();
        loadHomeData();
        checkNewUser();

    }

    @Override
    public void initData() {
        mLlAddr.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        ivSign.setOnClickListener(this);

        mIv_timeHint.setOnClickListener(this);
        mIvToTop.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play starts in onResume and stops in onStop, so it does not run while the
        // fragment is off screen.
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rereads the stored user id on each start, so a login made on another screen is picked up
        // here.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        // Location is requested only while no city name is known. From API 23 the runtime grant is
        // checked first, and a missing grant shows the dialog whose first button opens the city
        // picker.
        if (cityName.length() == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (EasyPermissions.hasPermissions(getContext(), locationPermissions)) {
                    requestLocation();
                } else {
                    showLocationPermissionDialog(true);
                }
            } else {
                requestLocation();
            }
        }
        // The unread-message flag is polled only while the fragment is visible and a user is
        // logged in.
        if (!isHidden) {
            if (!TextUtils.isEmpty(userId)) {
                presenter.loadMessageFlag(userId);
            }
        }
    }

    /**
     * Runs when the host switches tabs with show and hide. On becoming visible it reloads
     * user-dependent data. City data is reloaded only while isOldUser is false, and
     * onPositionCityBound sets it to true.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
            if (!TextUtils.isEmpty(userId)) {
                if (!isOldUser) {
                    if (locatedCity != null) {
                        presenter.bindPositionCity(userId, locatedCity.getId());
                    }
                }
                presenter.loadMessageFlag(userId);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first grant result decides. An empty array does nothing, and a denial
                // shows the dialog again with the city picker option.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestLocation();
                    } else {
                        showLocationPermissionDialog(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies loadState to the news footer holder. Before the news adapter and its footer holder
     * exist there is nothing to update, and the state just waits in the field.
     */
    protected void refreshFooter() {
        if (newsAdapter != null) {
            if (newsAdapter.footerHolder != null) {
                if (loadState != null) {
                    newsAdapter.footerHolder.setLoadState(loadState);
                }
            }
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 this opens the system app-details screen for this package through a "package"
        // URI, where the user can grant location. The other branch names an older settings
        // component directly by class.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", Objects.requireNonNull(getActivity()).getApplication().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", Objects.requireNonNull(getActivity()).getApplication().getPackageName());
        }
        startActivity(intent);

    }

    /**
     * EventBus delivers this on the main thread. Only the "new_user" message shows the exchange
     * dialog, whose callback does nothing; any other String posted on the bus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(String message) {
        if ("new_user".equals(message)) {
            new RedMoneyExchangeDialog(getContext(), value -> {
            }).showDialog();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A logged-out user is sent to login; otherwise the id of the grid item at that position
        // opens its detail page.
        if (TextUtils.isEmpty(userId)) {
            openActivity(LoginActivity.class);
        } else {
            long activityId = douyinList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putLong("activityId", activityId);
            openActivity(DouyinActiveInfoActivity.class, bundle);
        }
    }

    @Override
    public void onNewsClick(RecyclerView parent, View view, int position) {
        // Opens the news details for a result and records type 1 with its position.
        // onActivityResult then updates that row with the comment count the detail screen returns.
        Bundle bundle = new Bundle();
        bundle.putLong("news_id", newsList.get(position).getId());
        openActivityForResult(NewsDetailsActivity.class, bundle, REQUEST_TRAILER);
        pendingClickType = 1;
        pendingClickIndex = position;
    }

    @Override
    public void onVideoItemClick(int position) {
        // Same flow as a news click, but for the footer video list, recorded as type 2.
        Bundle bundle = new Bundle();
        bundle.putLong("video_id", videoList.get(position).getId());
        openActivityForResult(TrailerPlayingActivity.class, bundle, REQUEST_TRAILER);
        pendingClickType = 2;
        pendingClickIndex = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_ADDR:
                // A null intent, as when the picker closes without a choice, keeps the current
                // city.
                if (data != null) {
                    locatedCity = data.getParcelableExtra("city_bean");
                    String name = locatedCity.getName();
                    // Example: "广州市" becomes "广州". A name without the trailing "市" is kept as it
                    // is.
                    name = "市".equals(name.substring(name.length() - 1)) ? name.substring(0, name.length() - 1) : name;
                    // The city counts as changed only when neither name contains the other.
                    // Re-picking the same city, with or without the suffix, skips loadActivityTypes.
                    // locatedCity is still replaced either way.
                    if (TextUtils.isEmpty(cityName) || (!name.contains(cityName) && !cityName.contains(name))) {
                        // On a change, the new city becomes the app-wide current city and the
                        // label, and activity types are reloaded. Example: cityName "广州" and a
                        // picked "广州市" trims to "广州", which contains it, so nothing reloads.
                        cityName = name;
                        MPApplication.getInstance().setCurrentCity(locatedCity);
                        mTvLocation.setText(cityName);
                        presenter.loadActivityTypes();
                    }
                }

                break;
            case REQUEST_TRAILER:
                // The comment count is 0 when the screen returns no intent or no "comment_num"
                // extra.
                int commentNum = 0;
                if (data != null) {
                    commentNum = data.getIntExtra("comment_num", 0);
                }
                switch (pendingClickType) {
                    case 1:
                        // The index is reset to -1 after use, so a later result with no new click
                        // is not applied to the same row again.
                        if (pendingClickIndex != -1) {
                            newsAdapter.updateStats(pendingClickIndex, commentNum);
                            pendingClickIndex = -1;
                        }
                        break;
                    case 2:
                        if (pendingClickIndex != -1) {
                            movieNewsAdapter.incrementCounts(pendingClickIndex, commentNum);
                            pendingClickIndex = -1;
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_sign_home_fragment://登陆签到
                // Signing in needs a user; without a stored id the login screen opens instead of
                // the hourly sign-in request.
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    presenter.hourlySignIn(userId);
                }
                break;
            case R.id.iv_msg_home_fragment://信息
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Opening the message screen clears the unread dot at once, without waiting
                    // for a new flag.
                    ivMsgUnReadHint.setVisibility(View.GONE);
                    openActivity(MyNewsActivity.class);
                }
                break;
            case R.id.rl_two_ticket:
                // A tap on the tab already selected does nothing. Any other tab changes
                // ticketIndex, repaints the tabs and requests that type's movie list, with a guard
                // against a shorter type list. The same rule holds for the four tab cases below.
                if (ticketIndex != 1) {
                    ticketIndex = 1;
                    updateThreeTicketTabs();
                    if (activityTypeList.size() > 1) {
                        presenter.loadMovieList(activityTypeList.get(1).getId());
                    }
                }
                break;
            case R.id.rl_three_ticket:
                if (ticketIndex != 2) {
                    ticketIndex = 2;
                    updateThreeTicketTabs();
                    if (activityTypeList.size() > 2) {
                        presenter.loadMovieList(activityTypeList.get(2).getId());
                    }
                }
                break;
            case R.id.rl_one_ticket:
                if (ticketIndex != 0) {
                    ticketIndex = 0;
                    updateThreeTicketTabs();
                    if (activityTypeList.size() > 0) {
                        presenter.loadMovieList(activityTypeList.get(0).getId());
                    }
                }
                break;
            case R.id.rl_left_ticket:
                if (ticketIndex != 0) {
                    ticketIndex = 0;
                    updateLeftRightTabs();
                    if (activityTypeList.size() > 0) {
                        presenter.loadMovieList(activityTypeList.get(0).getId());
                    }
                }
                break;
            case R.id.rl_right_ticket:
                if (ticketIndex != 1) {
                    ticketIndex = 1;
                    updateLeftRightTabs();
                    if (activityTypeList.size() > 1) {
                        presenter.loadMovieList(activityTypeList.get(1).getId());
                    }
                }
                break;
            case R.id.ll_more_video_home_fragment:
                Bundle bundle = new Bundle();
                // NewsVideoListActivity receives "type" 1 for the video list and 0 for the news
                // list.
                bundle.putInt("type", 1);
                openActivity(NewsVideoListActivity.class, bundle);
                break;
            case R.id.ll_more_news_home_fragment:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                openActivity(NewsVideoListActivity.class, bundle);
                break;
            case R.id.ll_to_group_home_fragment:
            case R.id.ll_more_group_home_fragment:
                openActivity(FilmGroupThemeListActivity.class);
                break;
            case R.id.ll_more_douyin_home:
                openActivity(DouyinActiveActivity.class);
                break;
            case R.id.ll_addr_home_fragment:
                bundle = new Bundle();
                // selectedCity is null here until a location fix has matched a city.
                bundle.putParcelable("city", selectedCity);
                openActivityForResult(SelectAddrActivity.class, bundle, REQUEST_SELECT_ADDR);
                break;
            case R.id.iv_to_top:
                // Jumps without animation to the first adapter position.
                mRvNews.scrollToPosition(0);
                break;
            case R.id.iv_baoxiang:
                ((HomeActivity) Objects.requireNonNull(getActivity())).goTask();
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the banner from scratch on each result. Image URLs are added in the same order as
     * beans, so a click position indexes the right bean. Slides change every 5000 ms.
     */
    private void showBanner(List<AppAdBean> beans) {
        //设置banner样式
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerView.setImageLoader(new NewsGlideImageLoader());
        List<String> imagePath = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            imagePath.add(beans.get(i).getPhotoUrl());
        }
        bannerView.setImages(imagePath);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(5000);
        //设置点击事件
        bannerView.setOnBannerListener(position -> {
            // Links are matched by substring, in order. Anything containing "http" opens
            // AdActivity with the link and the bean's remark. Next come links containing "news",
            // "trailer" or "video", then film group links and then "tikTok" links. An empty or
            // unmatched link does nothing.
            String url = beans.get(position).getLinkUrl();
            if (TextUtils.isEmpty(url))
                return;
            if (url.contains("https") || url.contains("http")) {
                String adName = beans.get(position).getRemark();
                Bundle bundle = new Bundle();
                bundle.putString("ad_url", url);
                bundle.putString("ad_name", adName);
                openActivity(AdActivity.class, bundle);
                return;
            }
            if (url.contains("news") || url.contains("trailer") || url.contains("video")) {
                // link format is "type:id"
                String[] params = url.split(":");
                int id = Integer.parseInt(params[1]);
                switch (params[0]) {
                    case "news":
                        Bundle bundle = new Bundle();
                        bundle.putInt("news_id", id);
                        openActivity(NewsDetailsActivity.class, bundle);
                        break;
                    case "trailer":
                        bundle = new Bundle();
                        bundle.putInt("video_id", id);
                        openActivity(TrailerPlayingActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                return;
            }
            if (url.contains("watchFilmGroup")) {
                openActivity(FilmGroupThemeListActivity.class);
                return;
            }
            if (url.contains("tikTok")) {
                openActivity(DouyinActiveActivity.class);
                return;
            }
        });
        //开始轮播
        bannerView.start();
    }

    /**
     * Sends every home request again: banners, videos, news, the activity grid, film group themes
     * and the message flag. It also rereads the user id. The page is reset to 1 so that showNews
     * replaces the news list instead of appending.
     */
    public void loadHomeData() {
        presenter.loadBanners(1);
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        newsPage = 1;
        presenter.loadVideos(newsPage, true);
        presenter.loadNews(newsPage, true);
        presenter.loadDouyinActives(1, 3, userId);
        presenter.loadFilmGroupThemes(true);
        // Activity types depend on a known city. Until then, onLocated or the city picker loads
        // them once a city is set.
        if (locatedCity != null) {
            presenter.loadActivityTypes();
        }
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadMessageFlag(userId);
        }
    }

    /**
     * The second button sends the user to the app settings to grant location. The first opens the
     * city picker only when isSelectCity is true, so the user can choose a city by hand instead.
     */
    private void showLocationPermissionDialog(boolean isSelectCity) {
        HintDialog locationDialog = new HintDialog(getContext(), new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
                openAppSettings();
            }

            @Override
            public void onFirstClick() {
                if (isSelectCity) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("city", selectedCity);
                    openActivityForResult(SelectAddrActivity.class, bundle, REQUEST_SELECT_ADDR);
                }
            }
        });
        locationDialog.showWithOptions("请开启您的定位权限", "取消", "确定", false);
        locationDialog.show();
    }

    @Override
    public void onPositionCityBound() {
        // Once the position city is bound, onHiddenChanged stops reloading city data.
        isOldUser = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessageFlag(Boolean hasNewInfo) {
        // A true flag shows the red dot and the unread dialog, unless the dialog is already up.
        // The dialog's button checks userId when tapped and leads to the message screen or to
        // login. A false flag only hides the dot.
        if (hasNewInfo) {
            ivMsgUnReadHint.setVisibility(View.VISIBLE);
            if (unreadDialog == null) {
                unreadDialog = new ImageSingleButtonHintDialog(getContext(), new ImageSingleButtonHintDialog.OnSingleButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(userId)) {
                            openActivity(LoginActivity.class);
                        } else {
                            ivMsgUnReadHint.setVisibility(View.GONE);
                            openActivity(MyNewsActivity.class);
                        }
                    }
                });
            }
            if (!unreadDialog.isShowing()) {
                unreadDialog.showWithCancelable("您有一条新的消息，请及时处理", "去处理", true);
                unreadDialog.show();
            }
        } else {
            ivMsgUnReadHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(HomeFragmentContract.Type type, int code, String message) {
        // Each failed request hides its own section, so no stale content stays on screen for that
        // part.
        switch (type) {
            case Banner:
                if (bannerView.getVisibility() == View.VISIBLE) {
                    bannerView.setVisibility(View.GONE);
                }
                break;
            case Video:
                videoTitleLayout.setVisibility(View.GONE);
                break;
            case News:
                // A failed news load ends the refresh as failed, resets the footer and swaps the
                // content for the no-network layout.
                if (isRefreshing) {
                    isRefreshing = false;
                    mSwipeLayout.finishRefresh(false);
                }
                setLoadState(LoadState.NORMAL);
                layoutContent.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
                break;
            case HourTime:
                // Code -99 clears the stored login info and blanks userId, so later taps that need
                // a user lead to login. Any other code just shows the message.
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    userId = "";
                } else {
                    showToast(getContext(), message);
                }
                break;
            case WatchFilmGroup:
                filmGroupLayout.setVisibility(View.GONE);
                break;
            case ActivityList:
                // Clearing first lets the empty-list branches of the refresh methods hide the
                // section.
                activityTypeList.clear();
                refreshTicketSection();
                break;
            case MovieList:
                moviePlanList.clear();
                refreshMoviePlanList();
                break;
            case DouyinActiveList:
                douyinList.clear();
                refreshDouyinList();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showBanners(List<AppAdBean> list) {
        if (list.size() > 0) {
            if (bannerView.getVisibility() != View.VISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
            }
            showBanner(list);
        } else if (bannerView.getVisibility() == View.VISIBLE) {
            bannerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showActivityTypes(List<ActivityTypeBean> list) {
        // Refills the shared list in place and resets ticketIndex to 0. This keeps the selection
        // valid for the new list before refreshTicketSection paints the tabs and loads the first
        // type's movies.
        activityTypeList.clear();
        if (list.size() > 0) {
            activityTypeList.addAll(list);
        }
        ticketIndex = 0;
        refreshTicketSection();
    }

    @Override
    public void showVideos(List<MovieVideoBean> list) {
        // videoList is refilled in place because the adapter holds that same list. The adapter is
        // created once, and later results only notify it.
        videoList.clear();
        videoList.addAll(list);

        if (movieNewsAdapter == null) {
            movieNewsAdapter = new MovieNewsAdapter(getContext(), videoList);
            movieNewsAdapter.setClickListener(this);
            videoRecycler.setAdapter(movieNewsAdapter);
            videoRecycler.scrollToPosition(0);
        } else {
            movieNewsAdapter.notifyDataSetChanged();
        }
        if (list.size() > 0) {
            if (videoTitleLayout.getVisibility() != View.VISIBLE) {
                videoTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            videoTitleLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showNews(List<MovieNewsBean> list) {
        // A non-empty page restores the content layout if the no-network one was showing. Page 1
        // replaces newsList and later pages append.
        if (list.size() > 0) {
            if (layoutNoNet.getVisibility() == View.VISIBLE) {
                layoutContent.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
            }

            if (newsPage == 1) {
                newsList.clear();
            }
            newsList.addAll(list);

            // The first non-empty page builds the news adapter and attaches the header and footer,
            // so the header and footer sections become visible only from this point on.
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(getContext(), newsList);
                newsAdapter.setHeadView(headView);
                newsAdapter.setBottomView(footView);
                newsAdapter.setOnNewsClickListener(this);
                mRvNews.setAdapter(newsAdapter);
                mRvNews.scrollToPosition(0);
            } else {
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty result is shown as the no-network layout.
            layoutContent.setVisibility(View.GONE);
            layoutNoNet.setVisibility(View.VISIBLE);
        }

        if (isRefreshing) {
            isRefreshing = false;
            // The refresh animation is finished with a 1000 ms delay.
            mSwipeLayout.finishRefresh(1000);
        }
    }

    @Override
    public void showMovieList(List<MovieInfoListBean> list) {
        // Refilled in place because the movie plan adapter is given this same list; an empty
        // result hides the ticket area through refreshMoviePlanList.
        moviePlanList.clear();
        if (list.size() > 0) {
            moviePlanList.addAll(list);
        }
        refreshMoviePlanList();
    }

    @Override
    public void showFilmGroupThemes(List<WatchFilmGroupThemeBean> list, long timestamp) {
        // Only the first theme's name and cover are shown; the cover is loaded as a circle.
        if (list.size() > 0) {
            filmGroupLayout.setVisibility(View.VISIBLE);
            filmGroupNameText.setText(list.get(0).getTopicName());
            ImageLoader.getInstance().loadCircle(getContext(), list.get(0).getTopicCoverPicture(), filmGroupImage, R.drawable.banner_news);
        } else {
            filmGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDouyinActives(List<DouyinActiveInfoBean> list, long timestamp) {
        douyinList.clear();
        // A null list is treated like an empty one and hides the grid section.
        if (list != null && list.size() > 0) {
            douyinList.addAll(list);
        }
        refreshDouyinList();
    }

    @Override
    public void showHourTime(HourTimeBean bean) {
        int countdown = bean.getTime();
        // A positive time shows the remaining wait formatted by TimeUtils. Zero or less shows the
        // reward dialog with the score, so a score of 10 shows "+10".
        if (countdown > 0) {
            String time = TimeUtils.formatSeconds(countdown);
            RewardTimeDialog rewardTimeDialog = new RewardTimeDialog(getContext());
            rewardTimeDialog.showTime(time);

            // After 2000 ms the dialog is dismissed if it is still showing and the intent built
            // from these two names resolves through the package manager.
            new Handler().postDelayed(() -> getActivity().runOnUiThread(() -> {
                if (rewardTimeDialog.isShowing()) {
                    Intent intent = new Intent();
                    intent.setClassName("com.velrarel.mpapp.view.activity", "HomeActivity.class");
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        rewardTimeDialog.dismiss();
                    }
                }
            }), 2000);

        } else {
            RewardDialog rewardDialog = new RewardDialog(getContext());
            rewardDialog.setRewardData("时段奖励", "+" + bean.getScore(), false);
            rewardDialog.show();

            new Handler().postDelayed(() -> getActivity().runOnUiThread(() -> {
                if (rewardDialog.isShowing()) {
                    Intent intent = new Intent();
                    intent.setClassName("com.velrarel.mpapp.view.activity", "HomeActivity.class");
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        rewardDialog.dismiss();
                    }
                }
            }), 2000);
        }
    }

    @Override
    public void onLocated(AMapLocation aMapLocation) {
        // The city is matched only once, on the first fix with a matching entry. A province entry matches either the
        // full city name or that name with its last character dropped, for example "杭州市" or "杭州".
        // When several entries match, the last one wins.
        if (locatedCity == null) {
            String currentCity = aMapLocation.getCity();
            String shortCurCity = currentCity.substring(0, aMapLocation.getCity().length() - 1);
            List<CityBean> provinces = MPApplication.getInstance().getProvinces();
            for (int i = 0; i < provinces.size(); i++) {
                String cityName = provinces.get(i).getName();
                if (cityName.equals(currentCity) || cityName.equals(shortCurCity)) {
                    locatedCity = provinces.get(i);
                    selectedCity = locatedCity;
                }
            }
            // Once a city matches, it becomes the app-wide current city and its trimmed name fills
            // the label. The city is bound to the user if one is logged in, and activity types are
            // loaded for it.
            if (locatedCity != null) {
                MPApplication.getInstance().setCurrentCity(locatedCity);
                String name = selectedCity.getName();
                name = "市".equals(name.substring(name.length() - 1)) ? name.substring(0, name.length() - 1) : name;
                cityName = name;
                mTvLocation.setText(cityName);
                int cityId = locatedCity.getId();
                if (!TextUtils.isEmpty(userId)) {
                    presenter.bindPositionCity(userId, cityId);
                }
                presenter.loadActivityTypes();
            }
        }

        // The coordinates are stored as push tags on every fix, not just the first. The ticket
        // click in the movie list only checks whether they are present.
        latitude = String.valueOf(aMapLocation.getLatitude());
        longitude = String.valueOf(aMapLocation.getLongitude());
        String[] tags = {latitude, longitude};
        MPApplication.getInstance().setPushTags(tags);

        // Completes a ticket tap that was waiting for a location. The flag is cleared first so
        // that a later fix does not open the page again.
        if (pendingActivityStart) {
            pendingActivityStart = false;
            hideLoadingDialog();
            openActivityTicket();
        }
    }

    /**
     * Stores the state and posts refreshFooter to the UI thread through the host activity. Any
     * exception, such as the one requireNonNull throws when no activity is attached, is caught and
     * dropped, and the stored state remains.
     */
    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        try {
            ((HomeActivity) Objects.requireNonNull(getActivity())).runOnUiThread(this::refreshFooter);
        } catch (Exception e) {
        }
    }

}
