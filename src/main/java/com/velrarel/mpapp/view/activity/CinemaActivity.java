/*
 * Lists the cinemas of the current city for a date picked from a horizontal date strip, ordered by
 * each cinema's distance from the user. initView2 creates and attaches the presenter, sets up the
 * refresh layout, both lists and their click listeners, then loadLocationAndCinemas reads the
 * user's position and city and asks the presenter for dates. showDates fills the date lists, and
 * updateDateAdapter then requests cinemas for the first date; tapping another date requests that
 * date instead. showCinemas pairs each cinema with a distance, sorts them and refills
 * sortedCinemas in place. The list adapter, the row click handler and the search button all read
 * that same list.
 */
package com.velrarel.mpapp.view.activity;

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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.CinemaListCompareBean;
import com.velrarel.mpapp.contract.CinemaSelectContract;
import com.velrarel.mpapp.presenter.CinemaListPresenter;
import com.velrarel.mpapp.utils.DistanceUtil;
import com.velrarel.mpapp.view.adapter.CinemaListAdapter;
import com.velrarel.mpapp.view.adapter.DateAdapter;
import com.velrarel.mpapp.view.viewutils.ScrollRecyclerView;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CinemaActivity extends BaseMvpActivity<CinemaListPresenter> implements CinemaSelectContract.View2, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_date_cinema_activity)
    ScrollRecyclerView mRecyclerViewDate;
    @BindView(R.id.recycler_v_cinema_activity)
    RecyclerView mRvCinema;
    @BindView(R.id.swip_cinema_list)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_cinema_list_content)
    LinearLayout lLContent;
    @BindView(R.id.rl_no_content)
    RelativeLayout lLNoContent;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.iv_search_cinema)
    ImageView ivSearch;

    /**
     * Both stay 0 unless loadLocationAndCinemas finds at least two push tags to parse.
     */
    private double userLatitude, userLongitude;
    /**
     * dateValues and dateLabels are filled with the same strings in showDates; a tap position in
     * the date strip indexes dateValues.
     */
    private List<String> dateValues = new ArrayList<>();
    private List<String> dateLabels = new ArrayList<>();
    /**
     * The same list instance is given to the adapter and to the search screen, so showCinemas
     * clears and refills it rather than replacing it.
     */
    private List<CinemaListCompareBean> sortedCinemas = new ArrayList<>();

    private CinemaListAdapter cinemaAdapter;
    private DateAdapter dateAdapter;

    /**
     * Set once in loadLocationAndCinemas and reused for every later cinema request.
     */
    private long cityId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cinema;
    }

    private void loadLocationAndCinemas(){
        // Tag 0 is parsed as longitude and tag 1 as latitude; Double.valueOf throws
        // NumberFormatException if either is not numeric.
        String[] tags = MPApplication.getInstance().getPushTags();

        if(tags!=null && tags.length>1){
            userLongitude = Double.valueOf(tags[0]);
            userLatitude = Double.valueOf(tags[1]);
        }

        // fall back to a default id when no city is selected
        if(MPApplication.getInstance().getCurrentCity() == null) {
            cityId = 131;
        }else {
            cityId = MPApplication.getInstance().getCurrentCity().getId();
        }

        // cityId must be set before this call, because the same id is reused on every date reload.
        presenter.loadDates(cityId);

    }

    /**
     * The first call builds the adapter around sortedCinemas; later calls pass the same list to
     * setNewData so the adapter redraws with the refilled contents.
     */
    private void updateCinemaAdapter(){
        if(cinemaAdapter == null) {
            cinemaAdapter = new CinemaListAdapter(this, sortedCinemas);
            mRvCinema.setAdapter(cinemaAdapter);
        }else {
            cinemaAdapter.setNewData(sortedCinemas);
        }
    }
    /**
     * Always requests the first date, so an existing adapter's selection is reset to 0 to match.
     * dateValues must not be empty here. showDates only calls this after adding at least one
     * entry.
     */
    private void updateDateAdapter(){

        if(dateAdapter == null) {
            dateAdapter = new DateAdapter(this, dateLabels);
            mRecyclerViewDate.setAdapter(dateAdapter);
        }else {
            dateAdapter.setNewData(dateLabels);
            dateAdapter.setSelectedPosition(0);
        }
        presenter.loadCinemas(cityId, dateValues.get(0));
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        // The presenter must exist and be attached here, because loadLocationAndCinemas at the end
        // of this method calls it right away.
        presenter = new CinemaListPresenter();
        presenter.attachView(this);

        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setDistanceToTriggerSync(200);
        refreshLayout.setSize(16777216);
        refreshLayout.setOnRefreshListener(this);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCinema.setLayoutManager(manager);
        // position indexes sortedCinemas, which is the list the adapter shows; the latitude and
        // longitude strings are parsed with parseDouble and throw if not numeric.
        mRvCinema.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_cinema_list) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putLong("cinema_id", sortedCinemas.get(position).getCinemaListBean().getId());
                    bundle.putString("cinema_name", sortedCinemas.get(position).getCinemaListBean().getName());
                    bundle.putString("cinema_addr", sortedCinemas.get(position).getCinemaListBean().getAddress());
                    bundle.putDouble("cinameLat", Double.parseDouble(sortedCinemas.get(position).getCinemaListBean().getLatitude()));
                    bundle.putDouble("cinameLon", Double.parseDouble(sortedCinemas.get(position).getCinemaListBean().getLongitude()));
                    openActivity(MovieListActivity.class, bundle);
                }
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewDate.setHasFixedSize(true);
        mRecyclerViewDate.setLayoutManager(manager1);
        mRecyclerViewDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The new selection is stored and the whole strip redrawn before cinemas for the
                // tapped date are requested with the saved cityId.
                dateAdapter.setSelectedPosition(position);
                dateAdapter.notifyDataSetChanged();
                presenter.loadCinemas(cityId, dateValues.get(position));
            }
        });


        loadLocationAndCinemas();

    }

    @Override
    public void showDates(List<String> dates) {
        // An empty date reply shows the no-content panel and requests no cinemas, so the previous
        // list data stays in place.
        if(dates.size()>0) {
            if(dateValues.size()>0){
                dateValues.clear();
                dateLabels.clear();
            }
            dateLabels.addAll(dates);
            dateValues.addAll(dates);

            updateDateAdapter();
        }else {
            lLNoContent.setVisibility(View.VISIBLE);
            lLContent.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_search_cinema:{
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The cast holds because sortedCinemas is created as an ArrayList and is only ever
                // refilled, never reassigned; the search screen gets the current sorted cinemas.
                bundle.putParcelableArrayList("cinema_list", (ArrayList<CinemaListCompareBean>) sortedCinemas);
                openActivity(CinemaSearchActivity.class, bundle);
            }
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Pulling to refresh reloads nothing; it only stops the spinner after 1000 ms.
        if(refreshLayout.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    @Override
    public void showCinemas(List<CinemaListBean> cinemas) {
        // An empty reply shows the no-content panel and leaves the previous entries in
        // sortedCinemas; the next reply with cinemas shows the list again.
        if(cinemas.size()>0) {
            List<CinemaListCompareBean> cinemaCompares = new ArrayList<>();

            // pair every cinema with its distance so the list can be sorted
            for (int i = 0; i < cinemas.size(); i++) {
                // Cinema coordinates arrive as strings and are parsed with Double.valueOf, which
                // throws NumberFormatException on a non-numeric value.
                double distance = DistanceUtil.getDistance(userLatitude, userLongitude, Double.valueOf(cinemas.get(i).getLongitude()), Double.valueOf(cinemas.get(i).getLatitude()));
                cinemaCompares.add(new CinemaListCompareBean(cinemas.get(i), distance));
            }

            // Sorts by the natural ordering that CinemaListCompareBean defines.
            Collections.sort(cinemaCompares);

            if (sortedCinemas.size() > 0) {
                sortedCinemas.clear();
            }

            sortedCinemas.addAll(cinemaCompares);

            updateCinemaAdapter();
            lLNoContent.setVisibility(View.GONE);
            lLContent.setVisibility(View.VISIBLE);
        }else {
            lLNoContent.setVisibility(View.VISIBLE);
            lLContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        // While a pull refresh is showing, the spinner and the loading dialog are both stopped
        // after 1000 ms; otherwise the dialog is hidden at once.
        showToast(this, msg);
        if (refreshLayout.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    hideLoadingDialog();
                }
            }, 1000);
        }else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Same delayed stop as in showMessage, so a refresh spinner stays visible for at least one
        // more second.
        if (refreshLayout.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    hideLoadingDialog();
                }
            }, 1000);
        }else {
            hideLoadingDialog();
        }
    }
}
