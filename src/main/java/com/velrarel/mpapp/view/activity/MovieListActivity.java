/*
 * Shows one cinema's showtimes ("plans"), either for a single movie passed in the extras (listType
 * 0) or for a swipeable pager of movies requested by cinema and city. initView2 attaches the
 * presenter, reads the extras and fills the header, then either shows the single movie and asks
 * for its plans or sets up the pager and asks for movies. The presenter answers through showMovies
 * and showPlans. showPlans splits plans by the date part of planTime into planGroups, kept
 * parallel to dateStrings, and the selected date decides which group the show list holds.
 * selectedDatePosition and moviePosition index these lists for the buy click, refresh and page
 * changes.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.contract.MovieListContract;
import com.velrarel.mpapp.presenter.MovieListPresenter;
import com.velrarel.mpapp.dialog.MapSelectDialog;
import com.velrarel.mpapp.utils.DensityUtil;
import com.velrarel.mpapp.utils.AppUtils;
import com.velrarel.mpapp.view.adapter.DateAdapter;
import com.velrarel.mpapp.view.adapter.MoviePicAdapter;
import com.velrarel.mpapp.view.adapter.ShowListAdapter;
import com.velrarel.mpapp.view.viewutils.ClipViewPager;
import com.velrarel.mpapp.view.viewutils.CustomViewPagerTransformer;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.MapNavigator;

import java.util.ArrayList;
import java.util.List;

public class MovieListActivity extends BaseMvpActivity<MovieListPresenter> implements MovieListContract.View2, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_cinema_name_movie_list_activity)
    TextView mTvCinemaName;
    @BindView(R.id.tv_cinema_addr_movie_list_activity)
    TextView mTvCinemaAddr;
    @BindView(R.id.iv_location_movie_list_activity)
    ImageView mIvCinemaLocation;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.rl_movies)
    RelativeLayout rlMovies;
    @BindView(R.id.iv_blur_bg)
    ImageView ivBlurBg;
    @BindView(R.id.vp_movie)
    ClipViewPager vpMovie;
    @BindView(R.id.tv_movie_name)
    TextView tvMovieName;
    @BindView(R.id.tv_movie_desc)
    TextView tvMovieDesc;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_time)
    RecyclerView rvShowList;
    @BindView(R.id.swip_movie_list)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rl_movie_info_more)
    LinearLayout mLlMoreMovie;

    @BindView(R.id.rl_movie_info_single)
    RelativeLayout mRlSingelMovie;
    @BindView(R.id.iv_poster_movie_list_activity)
    ImageView mIvPoster;
    @BindView(R.id.iv_blur_movie_list_activity)
    ImageView mIvPosterBackground;
    @BindView(R.id.tv_movie_name_movie_list_activity)
    TextView mTvMovieName;
    @BindView(R.id.tv_type_info_movie_list_activity)
    TextView mTvMovieTypeInfo;
    @BindView(R.id.tv_movie_time_movie_list_activity)
    TextView mTvMoviePublishTime;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    private int cityId;
    /**
     * 0 means single-movie mode using the "movie_bean" extra; any other value means pager mode.
     */
    private int listType;
    private long cinemaId;
    private long movieId;
    private String cinemaName;
    private String cinemaAddr;
    private double cinemaLat;
    private double cinemaLon;

    private MoviePicAdapter moviePicAdapter;
    private List<MovieInfoListBean> movieInfoList = new ArrayList<>();
    /**
     * One list per entry of dateStrings, in the same order, so a date position indexes both.
     */
    private List<List<MoviePlanBean>> planGroups = new ArrayList<>();
    private List<String> dateStrings = new ArrayList<>();
    private DateAdapter dateAdapter;
    private ShowListAdapter showListAdapter;


    /**
     * Index into planGroups for the date currently highlighted; buy clicks read the plan from this
     * group.
     */
    private int selectedDatePosition;

    /**
     * Read from the extras only when listType is 0 and used only in that mode.
     */
    private MovieInfoListBean movieInfo;

    /**
     * Index into movieInfoList of the pager's current movie; onPageSelected updates it.
     */
    private int moviePosition;

    private void readIntentExtras() {
        // Falls back to 131 when no current city is set. Otherwise the city's id is used, and it
        // goes to loadMovies as cityId.
        if (MPApplication.getInstance().getCurrentCity() == null) {
            cityId = 131;
        } else {
            cityId = MPApplication.getInstance().getCurrentCity().getId();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listType = bundle.getInt("type", 0);
            // movieId stays 0 when the parcel is absent; without any extras every field keeps its
            // default, so listType stays 0.
            if (listType == 0) {
                movieInfo = bundle.getParcelable("movie_bean");
                if (movieInfo != null)
                    movieId = movieInfo.getId();
            }
            cinemaId = bundle.getLong("cinema_id", 0);
            cinemaName = bundle.getString("cinema_name");
            cinemaAddr = bundle.getString("cinema_addr");
            cinemaLat = bundle.getDouble("cinameLat", 0);
            cinemaLon = bundle.getDouble("cinameLon", 0);
        }
    }

    @Override
    public void initData() {
        // Both clicks go to onClick below, with the activity as the listener.
        imageView.setOnClickListener(this);
        mIvCinemaLocation.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must exist before initCinemaInfo, which calls loadPlans or loadMovies on
        // it.
        presenter = new MovieListPresenter();
        presenter.attachView(this);

        textView_content.setVisibility(View.INVISIBLE);

        // Must run before initCinemaInfo, which reads cinemaName, listType and movieInfo.
        readIntentExtras();
        initCinemaInfo();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //设置下拉圆圈上的颜色，蓝色、绿色、黄色、红色
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // The list must be pulled 200 px before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(200);
        refreshLayout.setSize(16777216);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initCinemaInfo() {
        textView_title.setText(cinemaName);
        mTvCinemaName.setText(cinemaName);
        mTvCinemaAddr.setText(cinemaAddr);
        // Runs first so showListAdapter exists before any plan results reach refreshShowViews.
        initDateAndShowList();
        if (listType == 0) {
            mLlMoreMovie.setVisibility(View.GONE);
            mRlSingelMovie.setGravity(Gravity.NO_GRAVITY);
            //获取单个影片
            ImageLoader.getInstance().loadCenterCrop(this, movieInfo.getPosters(), mIvPoster, R.drawable.film_review_poster);
            ImageLoader.getInstance().loadBlurred(this, movieInfo.getPosters(), mIvPosterBackground);
            mTvMovieName.setText(movieInfo.getName());
            // For type "Drama", country "X" and playTime 120 this gives "Drama/X/120分钟".
            mTvMovieTypeInfo.setText(movieInfo.getType() + "/" + movieInfo.getCountry() + "/" + String.format("%s分钟", movieInfo.getPlayTime()));
            mTvMoviePublishTime.setText(String.format("%s大陆上映", movieInfo.getPublishTime()));
            presenter.loadPlans(cinemaId, movieId);
        } else {
            // Pager mode: plans are requested only after showMovies knows which movie is current.
            mRlSingelMovie.setVisibility(View.GONE);
            mLlMoreMovie.setGravity(Gravity.NO_GRAVITY);
            initMoviePager();
            presenter.loadMovies(cinemaId, cityId);
        }

    }

    private void initDateAndShowList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(linearLayoutManager);
        // position is a date index and picks the matching group in planGroups.
        rvDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedDatePosition = position;
                // Redraw the whole date list so the old highlight clears and the new one shows.
                dateAdapter.setSelectedPosition(position);
                dateAdapter.notifyDataSetChanged();
                showListAdapter.setNewData(planGroups.get(position));
            }
        });


        showListAdapter = new ShowListAdapter();
        rvShowList.setLayoutManager(new LinearLayoutManager(this));
        rvShowList.setNestedScrollingEnabled(false);
        rvShowList.setAdapter(showListAdapter);
        rvShowList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy button reacts; position is inside the currently selected date's
                // group.
                if (view.getId() == R.id.tv_buy) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("plan_id", planGroups.get(selectedDatePosition).get(position).getId());
                    bundle.putString("cinema_name", cinemaName);
                    bundle.putParcelable("plan_info", planGroups.get(selectedDatePosition).get(position));
                    if (listType == 0) {
                        bundle.putString("movie_name", movieInfo.getName());
                    } else {
                        // In pager mode the movie name comes from the page the user is on.
                        bundle.putString("movie_name", movieInfoList.get(moviePosition).getName());
                    }
                    openActivity(SelectSeatActivity.class, bundle);

                }
            }

        });

        // This layout shows while the show list has no items, including before the first plans
        // arrive.
        showListAdapter.setEmptyView(R.layout.layout_cinema_movie_sold_out, (ViewGroup) rvShowList.getParent());
    }

    @Override
    public void showLoading() {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void onError(MovieListContract.Type type, int code, String message) {
        // type and code are ignored; only the message is shown.
        showToast(this, message);
        hideLoadingDialog();
    }

    private void initMoviePager() {
        // The pager is set to 100 dp wide below, so forwarding touches from rlMovies lets swipes
        // outside that width still turn pages.
        rlMovies.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpMovie.dispatchTouchEvent(event);
            }
        });
        vpMovie.setPageTransformer(false, new CustomViewPagerTransformer());
        vpMovie.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignore
            }

            @Override
            public void onPageSelected(int position) {

                // Set first: updateMovieInfo and the loadPlans call below both read moviePosition.
                moviePosition = position;
                ImageLoader.getInstance().loadBlurred(MovieListActivity.this, movieInfoList.get(position).getPosters(), ivBlurBg);
                updateMovieInfo(false);
                presenter.loadPlans(cinemaId, movieInfoList.get(moviePosition).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });
        ViewGroup.LayoutParams layoutParams = vpMovie.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(this, 100);
        vpMovie.setLayoutParams(layoutParams);
        moviePicAdapter = new MoviePicAdapter();
        vpMovie.setAdapter(moviePicAdapter);
        // Keeps up to 5 pages on each side of the current one alive.
        vpMovie.setOffscreenPageLimit(5);

        vpMovie.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_location_movie_list_activity:
                final MapNavigator mapNavigator = new MapNavigator(this);

                List<String> mapList = mapNavigator.getInstalledMapApps();
                // More than two apps matches no case, so nothing happens.
                switch (mapList.size()) {
                    case 0:
                        // With no map app found, a fixed package name is passed to
                        // AppUtils.openApp.
                        AppUtils.openApp(this, "com.autonavi.minimap");
                        break;
                    case 1:
                        // "amap" goes to navigateAmap. Every other name uses
                        // navigateBaidu.
                        if ("amap".equals(mapList.get(0)))
                            mapNavigator.navigateAmap(cinemaLat, cinemaLon, cinemaAddr);
                        else
                            mapNavigator.navigateBaidu(cinemaLat, cinemaLon, cinemaAddr);
                        break;
                    case 2:
                        // With two apps the user chooses, and the choice is routed by the same
                        // name test as a single app.
                        MapSelectDialog mapSelectDialog = new MapSelectDialog(this);
                        mapSelectDialog.setListener(new MapSelectDialog.OnMapSelectListener() {
                            @Override
                            public void onMapSelected(String mapName) {
                                if ("amap".equals(mapName))
                                    mapNavigator.navigateAmap(cinemaLat, cinemaLon, cinemaAddr);
                                else
                                    mapNavigator.navigateBaidu(cinemaLat, cinemaLon, cinemaAddr);
                            }
                        });
                        // Avoids opening the dialog twice.
                        if (!mapSelectDialog.isShowing())
                            mapSelectDialog.showDialog();
                        break;
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_list;
    }

    @Override
    public void onRefresh() {
        // Pulling reloads plans for the current movie.
        if (listType == 0) {
            presenter.loadPlans(cinemaId, movieId);
        } else if (movieInfoList.size() > moviePosition) {
            presenter.loadPlans(cinemaId, movieInfoList.get(moviePosition).getId());
        } else {
            // In pager mode before movies arrive there is no movie id to ask for, so the spinner
            // is just stopped.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMovies(List<MovieInfoListBean> movies) {
        // An empty result is ignored, leaving the previous movies and views in place.
        if (movies.size() > 0) {
            if (movieInfoList.size() > 0) {
                movieInfoList.clear();
            }
            movieInfoList.addAll(movies);
            initMovieViews();
        }
    }

    private void initMovieViews() {
        // Reset before updateMovieInfo, which may move the pager and change it through
        // onPageSelected.
        moviePosition = 0;
        moviePicAdapter.setPosters(movieInfoList);
        updateMovieInfo(true);
        // When the pager changed page, onPageSelected has already loaded the background and plans.
        if (moviePosition == 0) {
            ImageLoader.getInstance().loadBlurred(MovieListActivity.this, movieInfoList.get(0).getPosters(), ivBlurBg);
            presenter.loadPlans(cinemaId, movieInfoList.get(moviePosition).getId());
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateMovieInfo(boolean firstLoad) {
        if (firstLoad) {
            if (movieInfoList.size() > 1)
                vpMovie.setCurrentItem(1);
            else {
                vpMovie.setCurrentItem(0);
            }
        }
        tvMovieName.setText(movieInfoList.get(this.moviePosition).getName());
        tvMovieDesc.setText(movieInfoList.get(this.moviePosition).getPlayTime() + "分钟" + "|" + movieInfoList.get(this.moviePosition).getType() + "|" + movieInfoList.get(this.moviePosition).getActor());
    }

    @Override
    public void showPlans(List<MoviePlanBean> planBeanList) {
        // Regrouping always starts from empty, so plans for a previous movie never mix in.
        if (planGroups.size() > 0)
            planGroups.clear();

        List<String> dates = new ArrayList<>();

        for (int i = 0, size = planBeanList.size(); i < size; i++) {
            // Takes the text before the first space of planTime as the date key; a value with no
            // space is used whole.
            dates.add(planBeanList.get(i).getPlanTime().split(" ")[0]);
        }
        List<String> datesIndays = new ArrayList<>();
        for (int i = 0, size = dates.size(); i < size; i++) {
            // Keeps each date once, in order of first appearance. Plans timed "A 10:00", "B
            // 12:00", "A 14:00" give dates [A, B].
            if (!datesIndays.contains(dates.get(i))) {
                datesIndays.add(dates.get(i));
            }
        }

        dateStrings.clear();
        dateStrings.addAll(datesIndays);

        for (int i = 0, size = dateStrings.size(); i < size; i++) {
            String dateStr = dateStrings.get(i);
            List<MoviePlanBean> planBeen = new ArrayList<>();
            // Every plan is scanned for every date; in the example above the groups become
            // [[first, third], [second]].
            for (int j = 0, sizeJ = planBeanList.size(); j < sizeJ; j++) {
                if (dateStr.equals(planBeanList.get(j).getPlanTime().split(" ")[0]))
                    planBeen.add(planBeanList.get(j));
            }
            planGroups.add(planBeen);

        }

        refreshShowViews();
    }

    /**
     * Each new set of plans selects the first date and shows its plans. With no plans the show
     * list is emptied and the sold-out layout is passed to setEmptyView again.
     */
    private void refreshShowViews() {
        // The first call creates the adapter on dateStrings; later calls reset the highlight and
        // selectedDatePosition to 0 so both match the group shown below.
        if (dateAdapter == null) {
            dateAdapter = new DateAdapter(this, dateStrings);
            rvDate.setAdapter(dateAdapter);
        } else {
            dateAdapter.setNewData(dateStrings);
            dateAdapter.setSelectedPosition(0);
            selectedDatePosition = 0;
        }
        if (planGroups.size() > 0) {
            showListAdapter.setNewData(planGroups.get(0));
        } else {
            showListAdapter.setNewData(new ArrayList<MoviePlanBean>());
            showListAdapter.setEmptyView(R.layout.layout_cinema_movie_sold_out, (ViewGroup) rvShowList.getParent());
        }
    }

}
