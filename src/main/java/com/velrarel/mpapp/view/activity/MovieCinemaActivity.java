/*
 * Shows the cinemas in the current city that screen one movie on a chosen date, with each cinema
 * paired with its distance from the user. Loading runs as a chain. initView2 reads the arguments
 * and asks the presenter for the movie. showMovieInfo stores it and requests the screening dates.
 * showMovieDates fills the date lists and updateDateList requests cinemas for the first date.
 * showCinemaList builds and orders the cinema entries. Tapping a date reloads the cinemas for it.
 * The state that runs through this chain is shared: cityId and movieId are set once, dateValues
 * and dateLabels are index-aligned, and cinemaCompares is refilled in place.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.CinemaListCompareBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.contract.MovieCinemaContract;
import com.velrarel.mpapp.presenter.MovieCinemaPresenter;
import com.velrarel.mpapp.utils.DistanceUtil;
import com.velrarel.mpapp.view.adapter.CinemaListAdapter;
import com.velrarel.mpapp.view.adapter.DateAdapter;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.ScrollRecyclerView;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity serves as the presenter's view and as the swipe refresh listener, and its onClick
 * handles the back and search icons.
 */
public class MovieCinemaActivity extends BaseMvpActivity<MovieCinemaPresenter> implements MovieCinemaContract.View2, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title_movie_cinema_activity)
    TextView mTvTitle;
    @BindView(R.id.iv_poster_movie_cinema_activity)
    ImageView mIvPoster;
    @BindView(R.id.iv_blur_movie_cinema_activity)
    ImageView mIvPosterBackground;
    @BindView(R.id.tv_movie_name_movie_cinema_activity)
    TextView mTvMovieName;
    @BindView(R.id.tv_type_info_movie_cinema_activity)
    TextView mTvMovieTypeInfo;
    @BindView(R.id.tv_movie_time_movie_cinema_activity)
    TextView mTvMoviePublishTime;
    @BindView(R.id.rv_date_movie_cinema_activity)
    ScrollRecyclerView mRecyclerViewDate;
    @BindView(R.id.recycler_v_movie_cinema_activity)
    RecyclerView mRvCinema;
    @BindView(R.id.rl_no_content)
    RelativeLayout mLlNoContent;
    @BindView(R.id.ll_content_movie_cinema_activity)
    LinearLayout mLlContent;
    @BindView(R.id.swip_movie_cinema_activity)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_back_movie_cinema_activity)
    ImageView ivBack;
    @BindView(R.id.iv_search_cinema_movie_cinema_activity)
    ImageView ivSearch;

    /**
     * Created on the first non-empty date result, so it is null until then; date taps can only
     * happen once it exists.
     */
    private DateAdapter dateAdapter;
    /**
     * Wraps the cinemaCompares instance itself, so refilling that list and calling setNewData
     * keeps adapter positions and list indexes in step.
     */
    private CinemaListAdapter cinemaAdapter;
    //获取的电影信息
    private MovieInfoListBean movieInfo;
    //获取电影id，后续获取数据的支撑条件
    private long movieId;
    //获取的城市id，后续获取数据的支撑条件
    private int cityId;
    //数据滚动列表需要的
    private List<String> dateValues = new ArrayList<>();
    /**
     * Filled from the same date list as dateValues, so a position in the date adapter is also an
     * index into dateValues.
     */
    private List<String> dateLabels = new ArrayList<>();
    /**
     * Cleared and refilled but never reassigned, so the adapter, the item click handler and the
     * search bundle all read the same ArrayList.
     */
    private List<CinemaListCompareBean> cinemaCompares = new ArrayList<>();
    //定位的相关变量（用户所在的位置和距离相关）
    private double userLatitude;//纬度
    /**
     * Both coordinates stay 0.0 until readArguments finds at least two location tags.
     */
    private double userLongitude;//经度

    /**
     * description : 函数介绍:根据上个界面传来的参数获取电影id，并获取城市id和经纬度
     */
    private void readArguments() {
        // Extras can be absent, in which case movieId keeps its default of 0.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            movieId = data.getLong("movie_id");
        }
        //设置防止城市未设置的时候异常闪退
        //todo 用户未确定城市信息的时候，这里获取的是可能为空
        if (MPApplication.getInstance().getCurrentCity() == null) {
            cityId = 131;
        } else {
            cityId = MPApplication.getInstance().getCurrentCity().getId();
        }
        //获取的经纬度信息
        String[] tags;
        tags = MPApplication.getInstance().getPushTags();
        // Tags hold latitude at index 0 and longitude at index 1. Without tags (no location yet) or
        // with fewer than two entries both stay 0.0, and a non-numeric tag throws NumberFormatException.
        if (tags != null && tags.length > 1) {
            userLatitude = Double.valueOf(tags[0]);
            userLongitude = Double.valueOf(tags[1]);
        }
    }

    /**
     * description : 函数介绍:更新时间列表相关信息，主要是更新列表以及赋值景象item
     */
    private void updateDateList() {
        // Later calls reset the selection to 0 so the highlighted date matches the first date
        // requested below.
        if (dateAdapter == null) {
            dateAdapter = new DateAdapter(this, dateLabels);
            mRecyclerViewDate.setAdapter(dateAdapter);
        } else {
            dateAdapter.setNewData(dateLabels);
            dateAdapter.setSelectedPosition(0);
        }
        // Always asks for cinemas on the first date; showMovieDates only calls this with at least
        // one date, so get(0) is in range.
        presenter.loadCinemaList(cityId, dateValues.get(0));
    }

    /**
     * description : 函数介绍:更新影院列表的信息
     */
    private void updateCinemaList() {
        // The first call creates the adapter over cinemaCompares; later calls pass the same list
        // back so it redraws.
        if (cinemaAdapter == null) {
            cinemaAdapter = new CinemaListAdapter(this, cinemaCompares);
            mRvCinema.setAdapter(cinemaAdapter);
        } else {
            cinemaAdapter.setNewData(cinemaCompares);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_cinema;
    }

    @Override
    public void initData() {
        //设置点击事件
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter is attached before anything is loaded so its callbacks have a view to
        // reach.
        presenter = new MovieCinemaPresenter();
        presenter.attachView(this);
        //获取参数，主要是获取电影id和城市id
        readArguments();
        //设置下拉刷新
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayout.setSize(16777216);
        refreshLayout.setOnRefreshListener(this);

        //影院信息RecyclerView，主要是显示影院信息
        WrapContentLinearLayoutManager WCLLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCinema.setLayoutManager(WCLLayoutManager);
        //为影院列表添加条目点击事件
        mRvCinema.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_cinema_list) {
                    //设置启动目标界面的参数
                    Bundle data = new Bundle();
                    data.putInt("type", 0);
                    data.putParcelable("movie_bean", movieInfo);
                    data.putLong("cinema_id", cinemaCompares.get(position).getCinemaListBean().getId());
                    data.putString("cinema_name", cinemaCompares.get(position).getCinemaListBean().getName());
                    data.putString("cinema_addr", cinemaCompares.get(position).getCinemaListBean().getAddress());
                    // Double.parseDouble throws on a null or non-numeric coordinate string, so one
                    // such cinema entry aborts the tap.
                    data.putDouble("cinameLat", Double.parseDouble(cinemaCompares.get(position).getCinemaListBean().getLatitude()));
                    data.putDouble("cinameLon", Double.parseDouble(cinemaCompares.get(position).getCinemaListBean().getLongitude()));
                    //启动电影列表界面并将参数传递
                    openActivity(MovieListActivity.class, data);
                }
            }
        });

        //滚动的时间列表RecyclerView，主要是显示各个时间段的日期
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewDate.setHasFixedSize(true);
        mRecyclerViewDate.setLayoutManager(linearLayoutManager);
        mRecyclerViewDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is set before a full redraw so the old highlight clears, then
                // cinemas are reloaded for the tapped date.
                dateAdapter.setSelectedPosition(position);
                dateAdapter.notifyDataSetChanged();
                //日期列表刷新数据影院列表，注意是日期刷新影院，而不是影院刷新日期
                presenter.loadCinemaList(cityId, dateValues.get(position));
            }
        });

        // Starts the load chain: movie info, then dates, then cinemas for the first date.
        presenter.loadMovieInfo(movieId);
    }

    @Override
    public void showCinemaList(List<CinemaListBean> cinemaList) {
        // An empty result shows the no-content view and leaves the previous cinema entries in
        // place; the next result with cinemas shows the list again.
        if (cinemaList.size() > 0) {
            //每次获取数据之后要清空
            int i;
            // Entries are built in a separate list first. A NumberFormatException from a bad
            // coordinate then leaves the shown list untouched. Both points are passed longitude
            // first, then latitude.
            List<CinemaListCompareBean> temp = new ArrayList<>();
            for (i = 0; i < cinemaList.size(); i++) {
                double distance = DistanceUtil.calculateDistance(userLongitude, userLatitude,
                        Double.valueOf(cinemaList.get(i).getLongitude()), Double.valueOf(cinemaList.get(i).getLatitude()));
                temp.add(new CinemaListCompareBean(cinemaList.get(i), distance));
            }
            // The order comes from CinemaListCompareBean's natural ordering. For three results,
            // temp holds three entries in that order before they replace the old contents.
            Collections.sort(temp);
            // Clearing in place instead of assigning a new list keeps the instance the adapter and
            // click handler already hold.
            if (cinemaCompares.size() > 0) {
                cinemaCompares.clear();
            }
            cinemaCompares.addAll(temp);
            updateCinemaList();
            mLlNoContent.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
        } else {
            mLlNoContent.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMovieDates(List<String> dates) {
        // With no dates, no cinema request is made, so the cinema list keeps whatever it held
        // before.
        if (dates.size() > 0) {
            if (dateValues.size() > 0) {
                dateValues.clear();
                dateLabels.clear();
            }
            //在这里，日期的标签值和日期的值暂时是一样的，
            dateLabels.addAll(dates);
            // Labels and values get identical contents in the same order, which keeps them
            // index-aligned.
            dateValues.addAll(dates);
            updateDateList();
        } else {
            mLlNoContent.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();

    }

    @Override
    public void showLoading() {
        showLoadingDialog();

    }

    @Override
    public void onError(MovieCinemaContract.Type type, int code, String error) {
        // Every error type reaches the default branch and is ignored, so the screen keeps its
        // current state.
        switch (type) {
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_movie_cinema_activity:
                finish();
                break;
            case R.id.iv_search_cinema_movie_cinema_activity:
                //跳转到搜索界面
                //启动时传递携带的参数
                Bundle data = new Bundle();
                data.putInt("type", 0);
                data.putParcelable("movie_bean", movieInfo);
                // The cast holds because cinemaCompares is created as an ArrayList and never
                // reassigned. The list passed is the last non-empty result, which may belong to an
                // earlier date.
                data.putParcelableArrayList("cinema_list", (ArrayList) cinemaCompares);
                //启动影院搜索界面并将参数传递
                openActivity(CinemaSearchActivity.class, data);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing does not reload data; it only stops the spinner after a delay.
        if (refreshLayout.isRefreshing()) {
            // Handler() attaches to the calling thread's looper; onRefresh arrives on the UI
            // thread, so the spinner is stopped there 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 关闭刷新
                    refreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    /**
     * description : 函数介绍:将电影信息显示到界面条目上
     */
    @SuppressLint("SetTextI18n")
    private void showMovieInfo2(MovieInfoListBean movieInfo) {
        //电影名称需要更新到标题上
        mTvTitle.setText(movieInfo.getName());
        //主体是电影海报，需要更新到上图片
        ImageLoader.getInstance().loadCenterCrop(this, movieInfo.getPosters(), mIvPoster, R.drawable.film_review_poster);
        //加载模糊的图片
        ImageLoader.getInstance().loadBlurred(this, movieInfo.getPosters(), mIvPosterBackground);
        //更新电影名称
        mTvMovieName.setText(movieInfo.getName());
        //更新电影类型/国家/时长
        mTvMovieTypeInfo.setText(String.format("%s/%s/%s", movieInfo.getType(), movieInfo.getCountry(), String.format("%s分钟", movieInfo.getPlayTime())));
        //更新上映信息
        mTvMoviePublishTime.setText(String.format("%s大陆上映", movieInfo.getPublishTime()));
    }

    @Override
    public void showMovieInfo(MovieInfoListBean movieBean) {
        // Stored before dates load so later click bundles carry the movie. Until this runs,
        // movieInfo is null and a tap would put null in the bundle.
        this.movieInfo = movieBean;
        showMovieInfo2(movieBean);
        //获取电影信息之后获取电影的放映日期
        presenter.loadMovieDates(cityId, movieId);
    }
}
