/*
 * Shows the signed-in user's coupon orders as a paged list, with pull-to-refresh and load-more on
 * scroll, driven by CouponOrderPresenter. Every list load goes out through
 * presenter.loadCouponOrders(page, userId) and comes back through showCouponOrders into
 * updateList, which replaces the rows when page is 1 and appends them otherwise. The scroll
 * callback, refresh, error handling and lifecycle hooks all share page, loadState and userId.
 * Tapping an order opens BuyCouponOrderActivity and records orderNo and selectedPosition, so
 * onResume can fetch that order's detail and showCouponOrderDetail can patch or remove that one
 * row.
 */
package com.velrarel.mpapp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.contract.CouponOrderListContract;
import com.velrarel.mpapp.presenter.CouponOrderPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.BuyCouponOrderActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.adapter.CouponOrderAdapter;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyCouponOrderFragment extends BaseMvpFragment<CouponOrderPresenter>

        implements CouponOrderListContract.CouponOrderListView,
        SwipeRefreshLayout.OnRefreshListener, CouponOrderAdapter.OnOrderActionListener {
    @BindView(R.id.rv_my_order_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout_my_order_fragment)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_order)
    RelativeLayout mLayoutNoOrder;
    /**
     * The adapter is given this same list instance, so clear and addAll here change what it shows;
     * each change is followed by a notify call.
     */
    private List<CounponOrderBean> orderList = new ArrayList<>();
    /**
     * NORMAL lets a scroll request the next page, and LOADING blocks a second request while one is
     * pending. END stops paging until a later updateList receives a full batch of 10 and sets
     * NORMAL again.
     */
    private LoadState loadState = LoadState.NORMAL;
    private CouponOrderAdapter adapter;
    /**
     * 1-based number of the most recent list request; refresh and reloadData reset it to 1.
     */
    private int page = 1;
    /**
     * Read from SpUtils, which gives an empty string when nothing is stored; set to null after a
     * -99 failure so that onStart reads it again.
     */
    private String userId;
    private int selectedPosition;
    /**
     * A non-empty value makes onResume request this order's detail; showCouponOrderDetail clears
     * it after applying the result.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView3(View view) {
        // 配置 MVP 对象
        presenter = new CouponOrderPresenter();
        // Attached before fetchOrders sends the first request, because results come back through
        // this fragment's view methods.
        presenter.attachView(this);
        // 设置下拉进度条颜色
        mSwipeLayout.setColorSchemeColors(
                Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // 设置触发刷新的下拉距离
        mSwipeLayout.setDistanceToTriggerSync(200);
        // 设置 Progress 的大小
        mSwipeLayout.setSize(16777216);
        // 设置监听事件
        mSwipeLayout.setOnRefreshListener(this);
        // 配置 RecyclerView 对象
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each callback while neither END nor LOADING advances page before requesting, so page names the
        // last page asked for.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(()->{
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                setLoadState(LoadState.LOADING);
                page += 1;
                presenter.loadCouponOrders(page, userId);
            }
        }));
        // 获取用户ID
        fetchOrders();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void fetchOrders() {
        // requireNonNull throws if the fragment has no context; an empty stored id is still sent
        // with the request.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()),
                "userId", "");
        presenter.loadCouponOrders(page, userId);
    }

    private void handleFailure(int resultCode, String resultMsg) {
        // Result code -99 clears the stored login info, nulls userId so the next onStart re-reads
        // it, and opens LoginActivity; any other code only shows resultMsg as a toast.
        if (resultCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            openActivity(LoginActivity.class);
        } else {
            showToast(getContext(), resultMsg);
        }
    }

    protected void refreshFooter() {
        // Does nothing until the adapter exists and its footer holder is set.
        if (adapter != null && adapter.footerHolder != null) {
            adapter.footerHolder.setLoadState(loadState);
        }
    }

    public void reloadData() {
        if (mSwipeLayout != null) {
            // page is reset inside the runnable one second later, so a scroll callback that fires
            // in between still advances from the old page.
            new Handler().postDelayed(() -> {
                page = 1;
                presenter.loadCouponOrders(page, userId);
            }, 1000);
        }
    }

    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // requireNonNull throws if the fragment is not attached to an activity; the footer update
        // is posted to the UI thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
    }

    @Override
    public void showCouponOrders(List<CounponOrderBean> orders, long timestamp) {
        updateList(orders);
    }

    @Override
    public void showCouponOrderDetail(CounponOrderBean order, long timestamp) {
        // Status 2 drops the selected row from both the list and the adapter; any other status is
        // handed to the adapter for that row.
        if (order.getStatus() == 2){
            orderList.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        }else {
            adapter.updateOrderStatus(order.getStatus(), selectedPosition);
        }
        // Cleared so the next onResume does not request the same detail again.
        orderNo = null;
    }

    @Override
    public void showStatus(int resultCode, String resultMsg) {
        // A failed later page is asked for again on the next scroll.
        if (page > 1 && loadState == LoadState.LOADING) {
            page--;
            setLoadState(LoadState.NORMAL);
        }
        handleFailure(resultCode, resultMsg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only for first-page loads; later pages rely on the footer's LOADING
        // state.
        if (page == 1) {
            showLoadingDialog(true);
        }
    }

    @Override
    public void onItemAction(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderList.get(position).getOrderNo());

        openActivity(BuyCouponOrderActivity.class, bundle);
        // Recorded so that onResume fetches this order's detail when the fragment is shown again.
        orderNo = orderList.get(position).getOrderNo();
        selectedPosition = position;
    }

    @Override
    public void onRefresh() {
        // Acts only while the swipe spinner is showing; updateList stops the spinner when the
        // result arrives.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            new Handler().postDelayed(() -> {
                page = 1;
                presenter.loadCouponOrders(page, userId);
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否可以获取详细信息
        if (!TextUtils.isEmpty(orderNo)){
            presenter.loadCouponOrderDetail(orderNo, userId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // fetchOrders leaves userId non-null, possibly empty, so this branch runs only after a -99
        // failure has nulled it. An empty stored id opens LoginActivity instead of loading.
        if (null == userId){
            userId = (String) SpUtils.get(Objects.requireNonNull(getContext()),
                    "userId", "");
            if (TextUtils.isEmpty(userId)) {
                openActivity(LoginActivity.class);
            } else {
                presenter.loadCouponOrders(page, userId);
            }
        }
    }

    private void updateList(List<CounponOrderBean> orders){
        // The spinner stops whether or not any rows came back.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (orders != null && orders.size() > 0) {
            // The first page replaces the rows and swaps the empty-state layout for the list;
            // later pages append.
            if (page == 1) {
                mLayoutNoOrder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                orderList.clear();
            }
            orderList.addAll(orders);

            // The adapter is built once over orderList; after that, each batch redraws the whole
            // data set.
            if (adapter == null) {
                adapter = new CouponOrderAdapter(getContext(), orderList, this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // A batch smaller than 10 is treated as the last page. Example: 7 rows set END, while
            // exactly 10 set NORMAL, so the next scroll asks for page+1.
            if (orders.size() < 10) {
                setLoadState(LoadState.END);
            } else {
                setLoadState(LoadState.NORMAL);
            }
        } else {
            // A null or empty result on page 1 shows the no-order layout; on a later page it only
            // stops paging.
            if (page == 1) {
                mLayoutNoOrder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                setLoadState(LoadState.END);
            }
        }
    }
}
