/*
 * Lists the user's group film orders, supplied as UserDataTableBean rows by
 * WatchFilmGroupOrderListPresenter, with paging, pull-to-refresh and an empty-state layout. List
 * pages arrive through showOrderList into updateList and use the same page and loadState
 * bookkeeping as the scroll callback. A tap opens WatchFilmGroupOrderActivity with the row's id
 * and stores it in groupOrderId with its position, so onResume requests that order's info and
 * showOrderInfo updates or removes the row. showStatus tells list failures from info failures by
 * contract type, and hideLoading also clears the stored selection.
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
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderListContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupOrderListPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupOrderActivity;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.OtherOrderAdapter;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyOtherOrderFragment extends BaseMvpFragment<WatchFilmGroupOrderListPresenter>

        implements WatchFilmGroupOrderListContract.WatchFilmGroupOrderListView,
        SwipeRefreshLayout.OnRefreshListener, OtherOrderAdapter.OnOrderActionListener {
    @BindView(R.id.rv_my_order_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout_my_order_fragment)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_order)
    RelativeLayout mLayoutNoOrder;
    /**
     * Shared with the adapter; every change here is followed by a notify call.
     */
    private List<UserDataTableBean> orderList = new ArrayList<>();
    /**
     * LOADING stops a second scroll request while one is pending, and END stops paging until a
     * full batch of 10 arrives.
     */
    private LoadState loadState = LoadState.NORMAL;
    private OtherOrderAdapter adapter;
    /**
     * 1-based page of the latest list request; refresh and reloadData set it back to 1.
     */
    private int page = 1;
    /**
     * Empty when nothing is stored; nulled by a -99 failure so that onStart reloads it.
     */
    private String userId;
    private int selectedPosition;
    /**
     * 0 means no order is waiting for an info check; otherwise it holds the id of the row that was
     * opened.
     */
    private long groupOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView3(View view) {
        // 配置 MVP 对象
        presenter = new WatchFilmGroupOrderListPresenter();
        // Attached before fetchOrders sends the first request.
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
                presenter.loadOrderList(page, userId);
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
        // requireNonNull throws when the fragment has no context; an empty id is still sent.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()),
                "userId", "");
        presenter.loadOrderList(page, userId);
    }

    private void handleFailure(int resultCode, String resultMsg) {
        // -99 clears login info, nulls userId and opens LoginActivity; other codes show resultMsg
        // as a toast.
        if (resultCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            openActivity(LoginActivity.class);
        } else {
            showToast(getContext(), resultMsg);
        }
    }

    protected void refreshFooter() {
        if (adapter != null && adapter.footerHolder != null) {
            adapter.footerHolder.setLoadState(loadState);
        }
    }

    public void reloadData() {
        if (mSwipeLayout != null) {
            // page is set to 1 only when the runnable runs, one second later.
            new Handler().postDelayed(() -> {
                page = 1;
                presenter.loadOrderList(page, userId);
            }, 1000);
        }
    }

    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // Throws if the fragment is detached; the footer refresh is posted to the UI thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
    }

    @Override
    public void showOrderList(List<UserDataTableBean> orders, long count) {
        updateList(orders);
    }

    @Override
    public void showOrderInfo(UserDataTableBean order, long timestamp) {
        // Order status 2 removes the selected row; any other status is written into that row
        // through the adapter.
        if (order.getOrderStatus() == 2){
            orderList.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        }else {
            adapter.updateOrderStatus(order.getOrderStatus(), selectedPosition);
        }
    }

    @Override
    public void showStatus(WatchFilmGroupOrderListContract.Type type, int resultCode, String resultMsg) {
        switch (type) {
            // Only list failures roll paging back. Example: page 2 fails, page returns to 1 and
            // the state to NORMAL.
            case OrderList:
                // A failed later page is asked for again on the next scroll.
                if (page > 1 && loadState == LoadState.LOADING) {
                    page--;
                    setLoadState(LoadState.NORMAL);
                }
                handleFailure(resultCode, resultMsg);
                break;
            case OrderInfo:
                // An info failure drops the pending selection so onResume does not retry it.
                handleFailure(resultCode, resultMsg);
                selectedPosition = 0;
                groupOrderId = 0;
                break;
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Each hideLoading call resets the selection, for list loads as well as info loads.
        selectedPosition = 0;
        groupOrderId = 0;
    }

    @Override
    public void showLoading() {
        // The dialog appears only for first-page loads.
        if (page == 1) {
            showLoadingDialog(true);
        }
    }

    @Override
    public void onActionClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupOrderId", orderList.get(position).getId());

        openActivity(WatchFilmGroupOrderActivity.class, bundle);
        // Stored so that onResume calls loadOrderInfo for this row.
        groupOrderId = orderList.get(position).getId();
        selectedPosition = position;
    }

    @Override
    public void onRefresh() {
        // Acts only while the spinner is showing; updateList stops it.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            new Handler().postDelayed(() -> {
                page = 1;
                presenter.loadOrderList(page, userId);
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否可以获取详细信息
        if (groupOrderId != 0){
            presenter.loadOrderInfo(groupOrderId, userId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // fetchOrders leaves userId non-null, so this runs only after a -99 failure nulls it. An
        // empty stored id opens LoginActivity.
        if (null == userId){
            userId = (String) SpUtils.get(Objects.requireNonNull(getContext()),
                    "userId", "");
            if (TextUtils.isEmpty(userId)) {
                openActivity(LoginActivity.class);
            } else {
                presenter.loadOrderList(page, userId);
            }
        }
    }

    private void updateList(List<UserDataTableBean> orders){
        // The spinner stops for every result, empty or not.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (orders != null && orders.size() > 0) {
            // Page 1 replaces the rows and shows the list; later pages append.
            if (page == 1) {
                mLayoutNoOrder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                orderList.clear();
            }
            orderList.addAll(orders);

            // The adapter is built once over orderList; later batches redraw the whole data set.
            if (adapter == null) {
                adapter = new OtherOrderAdapter(getContext(), orderList, this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Example: 4 rows mean END, while 10 rows keep NORMAL so the next scroll asks for
            // page+1.
            if (orders.size() < 10) {
                setLoadState(LoadState.END);
            } else {
                setLoadState(LoadState.NORMAL);
            }
        } else {
            // An empty page 1 shows the no-order layout; an empty later page only stops paging.
            if (page == 1) {
                mLayoutNoOrder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                setLoadState(LoadState.END);
            }
        }
    }
}
