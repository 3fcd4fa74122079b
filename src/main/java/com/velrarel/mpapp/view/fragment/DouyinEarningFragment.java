/*
 * Shows a paged, pull-to-refresh list of DouyinEarningBean items for one member, loaded through
 * DouyinEarningPresenter. initView3 attaches the presenter, sets up the refresh layout and a
 * scroll listener for the next page, then requests page 1. Results come back through showEarnings
 * and failures through showStatus. pageNum and loadState are shared state: a scroll raises pageNum
 * and marks LOADING, a result sets NORMAL or END, and a failed later page rolls pageNum back.
 * setMemberId should run before initView3, because the first request reads memberId there.
 */
package com.velrarel.mpapp.view.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinEarningContract;
import com.velrarel.mpapp.presenter.DouyinEarningPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.adapter.DouyinEarningAdapter;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DouyinEarningFragment extends BaseMvpFragment<DouyinEarningPresenter> implements DouyinEarningContract.View2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent with every request; 0 until setMemberId is called.
     */
    private long memberId;
    /**
     * Read in loadEarnings, reused by the scroll and refresh requests, and set to null on status
     * -99.
     */
    private String userId;
    private DouyinEarningAdapter adapter;
    /**
     * Backing list handed to the adapter once; each page is cleared into it or appended to it in
     * place.
     */
    private List<DouyinEarningBean> earningList = new ArrayList<>();

    /**
     * LOADING blocks repeat scroll requests and END stops them; showEarningList and showStatus
     * move the state back.
     */
    private LoadState loadState = LoadState.NORMAL;

    /**
     * 1-based; page 1 replaces the rows, and higher pages append.
     */
    private int pageNum = 1;

    @BindView(R.id.rl_no_earning)
    RelativeLayout mLayoutNoOrder;
    @BindView(R.id.rv_my_order_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout_my_order_fragment)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView3(View view) {
        presenter = new DouyinEarningPresenter();
        presenter.attachView(this);

        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setDistanceToTriggerSync(200);// 触发刷新的最低距离为：200
        mSwipeLayout.setSize(16777216);
        mSwipeLayout.setOnRefreshListener(this);

        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext(), WrapContentLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //滑动加载更多.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                // LOADING is set and the page raised before the call, so scroll events during the
                // request send nothing; showStatus undoes both if the page fails.
                setLoadState(LoadState.LOADING);
                pageNum++;
                presenter.loadEarnings(memberId, pageNum, userId);
            }
        }));

        loadEarnings();
    }

    /**
     * 加载数据
     */
    private void loadEarnings() {
        // Falls back to an empty string when no userId is stored; throws if the fragment has no
        // context.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        presenter.loadEarnings(memberId, pageNum, userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_douyin_earning;
    }

    @Override
    public void showEarnings(List<DouyinEarningBean> earnings, long total) {
        // total is ignored; paging ends by page size.
        showEarningList(earnings);
    }

    @Override
    public void onRefresh() {
        // Runs only while the spinner shows. After 1000 ms page 1 is requested again, and its
        // result replaces the rows.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            new Handler().postDelayed(() -> {
                pageNum = 1;
                presenter.loadEarnings(memberId, pageNum, userId);
            }, 1000L);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is shown for the first page only; later pages rely on the footer.
        if (pageNum == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void showStatus(int status, String msg) {
        // A failed later page is asked for again on the next scroll.
        if (pageNum > 1 && loadState == LoadState.LOADING) {
            // Example: a scroll raised pageNum from 2 to 3, and the failure brings it back to 2
            // with state NORMAL, so the next scroll asks for page 3 again. A page 1 failure leaves
            // pageNum alone.
            pageNum--;
            setLoadState(LoadState.NORMAL);
        }
        handleError(status, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 页面加载状态
     * @param loadState 状态
     */
    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // The footer is updated on the UI thread; requireNonNull throws once the fragment is
        // detached from its activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
    }

    /**
     * 设置Item中 Footer的数据
     */
    protected void refreshFooter() {
        // No footer exists until the adapter has bound one, so until then the state is only kept
        // in the field.
        if (adapter != null && adapter.footerHolder != null) {
            adapter.footerHolder.setLoadState(loadState);
        }
    }

    /**
     * 向界面添加数据
     *
     * @param earnings 数据源
     */
    private void showEarningList(List<DouyinEarningBean> earnings) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (earnings != null && earnings.size() > 0) {
            // Page 1 makes the list visible and replaces its rows.
            if (pageNum == 1) {
                mLayoutNoOrder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                earningList.clear();
            }
            earningList.addAll(earnings);

            // Fewer than 10 rows marks the last page: 6 rows set END, while 10 set NORMAL so the
            // next scroll fetches more.
            if (earnings.size() < 10) {
                setLoadState(LoadState.END);
            } else {
                setLoadState(LoadState.NORMAL);
            }
            // The adapter is built on the first non-empty page and is only notified after that.
            if (adapter == null) {
                adapter = new DouyinEarningAdapter(getContext(), earningList);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            // An empty page 1 shows the empty layout; an empty later page ends paging.
            if (pageNum == 1) {
                mLayoutNoOrder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                setLoadState(LoadState.END);
            }
        }
    }


    private void handleError(int status, String msg) {
        // A failed pull stops its spinner, so the next pull asks again.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Status -99 clears the stored login and opens the login screen. Errors leave the list
        // visibility as it is.
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            openActivity(LoginActivity.class);
        } else {
            showToast(getContext(), msg);
        }
    }

    public void setMemberId(long id) {
        this.memberId = id;
    }
}
