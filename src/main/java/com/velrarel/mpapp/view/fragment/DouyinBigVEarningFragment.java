/*
 * Shows a paged, pull-to-refresh list of DouyinBigVBean items for one member, fetched through
 * DouyinBigVPresenter. initView3 attaches the presenter, sets up the refresh layout and a scroll
 * listener for the next page, then asks for page 1. The presenter answers through showBigVs,
 * showLoading, hideLoading and showStatus. pageNum and loadState are shared by the scroll
 * listener, onRefresh, showEarnings and handleError: a scroll raises pageNum and marks LOADING,
 * and a result or error moves the state back to NORMAL or END. setMemberId should run before
 * initView3, because the first request reads memberId there.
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
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.contract.DouyinBigVContract;
import com.velrarel.mpapp.presenter.DouyinBigVPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.adapter.DouyinBigVAdapter;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DouyinBigVEarningFragment extends BaseMvpFragment<DouyinBigVPresenter> implements DouyinBigVContract.View2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent with every request; stays 0 until setMemberId is called.
     */
    private long memberId;
    /**
     * Read from SpUtils in loadEarnings and reused by the scroll and refresh requests; set to null
     * when status -99 arrives.
     */
    private String userId;
    private DouyinBigVAdapter adapter;
    /**
     * The adapter is built over this same list, so each page is written into it in place and shown
     * with notifyDataSetChanged rather than with a new adapter.
     */
    private List<DouyinBigVBean> earningList = new ArrayList<>();

    /**
     * Gates scroll loading: LOADING blocks a second request while one is out, and END stops paging
     * until showEarnings or handleError sets NORMAL again.
     */
    private LoadState loadState = LoadState.NORMAL;

    /**
     * 1-based page being shown or requested; page 1 replaces the rows, and higher pages append to
     * them.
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
        presenter = new DouyinBigVPresenter();
        presenter.attachView(this);

        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setDistanceToTriggerSync(200);// 触发刷新的最低距离为：200
        mSwipeLayout.setSize(16777216);
        mSwipeLayout.setOnRefreshListener(this);

        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext(), WrapContentLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //滑动加载更多.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            // The page number is raised before the request. If that page fails, handleError steps
            // back, so the next scroll asks for it again.
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                // Marked LOADING first, so scroll callbacks that arrive while this page is out
                // send nothing.
                setLoadState(LoadState.LOADING);
                pageNum++;
                presenter.loadBigVs(memberId, pageNum, userId);
            }
        }));

        // First request, with pageNum still 1.
        loadEarnings();
    }

    /**
     * 加载数据
     */
    private void loadEarnings() {
        // Falls back to an empty string when no userId is stored; requireNonNull throws if the
        // fragment has no context.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        presenter.loadBigVs(memberId, pageNum, userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_douyin_earning;
    }

    @Override
    public void showBigVs(List<DouyinBigVBean> bigVs, long total) {
        // total is not used; the end of paging is judged from the page size in showEarnings.
        showEarnings(bigVs);
    }

    @Override
    public void onRefresh() {
        // Runs only while the spinner shows. After a 1000 ms delay page 1 is requested again with
        // the stored userId, and showEarnings then clears the old rows.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            new Handler().postDelayed(() -> {
                pageNum = 1;
                presenter.loadBigVs(memberId, pageNum, userId);
            }, 1000L);
        }
    }

    @Override
    public void showLoading() {
        // The blocking dialog is shown for the first page only; later pages show their progress in
        // the footer.
        if (pageNum == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void showStatus(int status, String msg) {
        handleError(status, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 更新加载状态并刷新Footer.
     *
     * @param loadState 状态
     */
    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // The footer is updated on the UI thread; requireNonNull throws if the fragment is no
        // longer attached to an activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
    }

    /**
     * 设置Item中 Footer的数据
     */
    protected void refreshFooter() {
        // The footer holder exists only once the adapter has bound it, so earlier calls change the
        // field but not the footer.
        if (adapter != null && adapter.footerHolder != null) {
            adapter.footerHolder.setLoadState(loadState);
        }
    }

    /**
     * 向界面添加数据
     *
     * @param earnings 数据源
     */
    private void showEarnings(List<DouyinBigVBean> earnings) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (earnings != null && earnings.size() > 0) {
            // Page 1, from the first load or a refresh, makes the list visible and replaces its
            // rows.
            if (pageNum == 1) {
                mLayoutNoOrder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                earningList.clear();
            }
            earningList.addAll(earnings);

            // The adapter is created on the first non-empty page and reused after that.
            if (adapter == null) {
                adapter = new DouyinBigVAdapter(getContext(), earningList);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // A page of fewer than 10 rows is taken as the last. Page 3 with 4 rows sets END and
            // scrolling stops, while a full page of 10 sets NORMAL so the next scroll asks for
            // page 4.
            if (earnings.size() < 10) {
                setLoadState(LoadState.END);
            } else {
                setLoadState(LoadState.NORMAL);
            }
        } else {
            // An empty page 1 swaps the list for the empty layout; an empty later page ends paging
            // and leaves pageNum on that empty page.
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
        // A failed first page shows the empty layout. A failed later page is asked for again on
        // the next scroll.
        if (pageNum == 1) {
            mLayoutNoOrder.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            pageNum--;
            setLoadState(LoadState.NORMAL);
        }
        // -99 clears the stored login, drops userId and opens LoginActivity; every other status
        // shows msg as a toast.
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
