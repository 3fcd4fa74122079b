/*
 * Shows the signed-in user's share records as a paged list with pull-to-refresh and load-more on
 * scroll. initView2 attaches the presenter, sets up the list and requests page 1. The presenter
 * answers through showShareRecords or showShareStatus. Both callbacks and both request paths share
 * page, loadState and refreshing: they stop the spinner, replace or append records and set the
 * footer state that decides whether scrolling may fetch more.
 */
package com.velrarel.mpapp.view.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.contract.ShareRecordContract;
import com.velrarel.mpapp.presenter.ShareRecordPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.ShareRecordAdapter;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MySharedActivity extends BaseMvpActivity<ShareRecordPresenter> implements ShareRecordContract.View2, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.swipelayout_my_shared)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.lv_my_shared_activity)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    /**
     * Holds every page loaded so far; only a page-1 result clears it.
     */
    private List<SharRecordBean> records = new ArrayList<>();
    private ShareRecordAdapter adapter;
    private String userId;
    /**
     * One-based number of the latest requested page. It is raised before a load-more and lowered
     * again when that request fails.
     */
    private int page = 1;
    /**
     * END or LOADING stops the scroll listener from requesting another page.
     */
    private LoadState loadState = LoadState.NORMAL;
    /**
     * True from a refresh gesture or the first load until a callback arrives. It drops repeated
     * gestures and tells the callbacks to stop the spinner.
     */
    private boolean refreshing = false;

    @Override
    public void initData() {
        textView_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must be attached before loadFirstPage below sends the first request.
        presenter = new ShareRecordPresenter();
        presenter.attachView(this);

        textView_title.setText(R.string.sharing_record);
        textView_content.setVisibility(View.INVISIBLE);

        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setDistanceToTriggerSync(200);
        // 设定下拉圆圈的大小
        mSwipeLayout.setSize(16777216);
        // 设置下拉刷新监听器
        mSwipeLayout.setOnRefreshListener(this);

        mTv_noMsg.setText("您还没有任何分享哦··");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Example: page 1 returned 20 records, so the state is NORMAL. Scrolling sets LOADING and
        // asks for page 2, and later scrolls are ignored until its result resets the state.
        recyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                setLoadState(LoadState.LOADING);
                page++;
                presenter.loadShareRecords(page, userId, 2, 0);
            }
        }));

        loadFirstPage();
    }

    private void loadFirstPage() {
        // Read again on each first-page load, with an empty string when nothing is stored;
        // load-more requests reuse this value.
        userId = (String) SpUtils.get(this, "userId", "");
        page = 1;
        presenter.loadShareRecords(page, userId, 2, 0);
        // After a gesture, refreshing is already true and the layout already shows its spinner, so
        // the spinner is only switched on here for the initial load.
        if (!refreshing) {
            refreshing = true;
            mSwipeLayout.setRefreshing(true);
        }
    }

    private void updateEmptyView() {
        if (records.size() <= 0) {
            mTv_noMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mTv_noMsg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void setLoadState(LoadState state) {
        loadState = state;
        // The footer is updated on the UI thread, so callers may set the state from any thread.
        runOnUiThread(() -> updateFooter());
    }

    protected void updateFooter() {
        // Before the first result, or before the footer row exists, only the field changes.
        if (adapter == null || adapter.footerHolder == null) return;
        adapter.footerHolder.setLoadState(loadState);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showShareStatus(int status_code, String message) {
        hideLoadingDialog();
        if (refreshing) {
            refreshing = false;
            mSwipeLayout.setRefreshing(false);
        }
        // A failed later page is requested again on the next scroll.
        if (page > 1) page--;
        setLoadState(LoadState.NORMAL);
        if (status_code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            showToast(this, message);
        }
    }

    @Override
    public void showShareRecords(List<SharRecordBean> records) {
        if (refreshing) {
            refreshing = false;
            mSwipeLayout.setRefreshing(false);
        }

        // The parameter records, not the field, holds this page alone; page 1 replaces the list
        // and later pages append to it.
        if (page == 1) this.records.clear();
        this.records.addAll(records);

        if (page == 1) updateEmptyView();

        if (adapter == null) {
            adapter = new ShareRecordAdapter(MySharedActivity.this, this.records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A short page ends paging: 13 records set END, while exactly 20 keep NORMAL, so the next
        // scroll asks for another page.
        if (records.size() < 20) {
            setLoadState(LoadState.END);
        } else {
            setLoadState(LoadState.NORMAL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shared;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms later through a Handler on the calling main thread, and gestures
        // in between are ignored.
        if (refreshing) return;
        refreshing = true;
        new Handler().postDelayed(() -> loadFirstPage(), 1000);
    }
}
