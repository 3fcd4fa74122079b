/*
 * Shows a paged list of activities with pull-to-refresh and load-more on scroll. pageNo,
 * footerState and activeList are shared: the scroll listener advances pageNo and marks the footer
 * LOADING, and renderActiveList replaces the list on page 1 or appends to it, setting the footer
 * to END or NORMAL. onError undoes a failed page advance and shows the empty view on page 1.
 * Tapping an item opens its detail screen, and the title button opens the record screen, both only
 * when a user id is stored. onStart reloads page 1 once a user id appears.
 */
package com.velrarel.mpapp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.contract.DouyinActiveContract;
import com.velrarel.mpapp.presenter.DouyinActivePresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.DouyinActiveAdapter;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DouyinActiveActivity extends BaseMvpActivity<DouyinActivePresenter> implements DouyinActiveContract.View2, SwipeRefreshLayout.OnRefreshListener , DouyinActiveAdapter.OnItemActionListener {
    @BindView(R.id.rv_douyin_active_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout_douyin_active)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    /**
     * Backing list given to the adapter; it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<DouyinActiveInfoBean> activeList = new ArrayList<>();
    private LoadState footerState = LoadState.NORMAL;
    private DouyinActiveAdapter adapter;
    /**
     * Pages count from 1; page 1 replaces the list and decides whether the empty view is shown.
     */
    private int pageNo = 1;
    /**
     * Passed to the adapter's constructor and not changed anywhere in this class.
     */
    private boolean showEndFooter = false;
    private String userId;
    /**
     * Total from the last response, passed on to the adapter through setCurrentTime.
     */
    private long activeTotal;

    public DouyinActiveActivity() {
        super();
    }

    @Override
    public void initData() {
        textView_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }
    @Override
    public int getLayoutId(){
        return R.layout.activity_douyin_active;
    }

    @Override
    public void initView2() {
        // The presenter is created before the scroll listener and the first load, both of which
        // use it.
        presenter = new DouyinActivePresenter();
        presenter.attachView(this);

        textView_title.setText(R.string.title_douyin_active);
        textView_content.setText(R.string.title_attendance_record);

        // 设置刷新颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // 拖动距离
        mSwipeLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setSize(16777216);
        // 添加事件
        mSwipeLayout.setOnRefreshListener(this);
        // The same layout manager serves the first page and every later one, since
        // renderActiveList only swaps adapter data.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Scrolling asks for the next page unless the footer is END or LOADING. pageNo is advanced
        // before the request, so the response is handled as that page.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (footerState == LoadState.END || footerState == LoadState.LOADING) {
                return;
            }
            setFooterState(LoadState.LOADING);
            pageNo++;
            presenter.loadActiveList(pageNo, userId);
        }));
        // 加载数据
        loadUserAndFirstPage();
    }

    /**
     * The field changes at once, so the scroll listener's guard sees LOADING before the next
     * scroll event; only the view update is posted to the UI thread.
     */
    protected void setFooterState(LoadState state) {
        this.footerState = state;
       runOnUiThread(this::updateFooter);
    }

    protected void updateFooter() {
        if (adapter != null) {
            FooterHolder viewHolder = adapter.footerHolder;
            if (viewHolder != null) {
                viewHolder.setLoadState(footerState);
            }
        }
    }

    /**
     * The dialog is shown only for page 1; later pages rely on the footer instead.
     */
    @Override
    public void showLoading() {
        if (pageNo == 1) {
            showLoadingDialog();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (mSwipeLayout.isRefreshing()) {
            // 下拉刷新
            new Handler().postDelayed(() -> {
                // 清空信息
                activeList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 重新加载
                pageNo = 1;
                presenter.loadActiveList(pageNo, userId);
            }, 1000);
        }
    }

    /**
     * position indexes activeList, the list the adapter shows, and the item's id goes to the
     * detail screen under the key "activityId".
     */
    @Override
    public void onActionClick(int position) {
        // 查看是否登录
        if (TextUtils.isEmpty(userId)) {
            // 登录
            openActivity(LoginActivity.class);
        } else {
            // 抖声活动每条详情
            DouyinActiveInfoBean activeInfoBean = activeList.get(position);
            long activityId = activeInfoBean.getId(); // 活动id
            Bundle bundle = new Bundle();
            bundle.putLong("activityId", activityId);
            openActivity(DouyinActiveInfoActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back_title_layout:
                finish();
                break;
            // 跳转我的参赛记录
            case R.id.tv_content_title_layout:
                if (TextUtils.isEmpty(userId)) {
                    // 登录
                    openActivity(LoginActivity.class);
                    // Returning here has the same effect as break, as nothing follows the switch.
                    return;
                }
                openActivity(DouyinMyActiveActivity.class);
                break;
        }
    }

    /**
     * Runs only while no user id is held. If one is now stored, for example after LoginActivity,
     * page 1 is reloaded for that user; when the id came from initView2 nothing happens here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 查看是否登录
        if(TextUtils.isEmpty(userId)){
            // 获取用户id
            userId = (String) SpUtils.get(this,"userId","");
            if(!TextUtils.isEmpty(userId)){
                // 清空信息
                activeList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 重新加载
                pageNo = 1;
                presenter.loadActiveList(pageNo, userId);
            }
        }
    }

    /**
     * pageNo is still 1 here, so this requests the first page.
     */
    private void loadUserAndFirstPage(){
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadActiveList(pageNo, userId);
    }

    /**
     * Only DouyinActive errors are handled. Code -99 clears login info, opens LoginActivity, nulls
     * userId so onStart reads it again, and finishes the activities above HomeActivity; other
     * codes show the message.
     */
    @Override
    public void onError(DouyinActiveContract.Type type, int errorId, String error) {
        if (type == DouyinActiveContract.Type.DouyinActive) {

            if (errorId == -99) {
                MPApplication.getInstance().clearLoginInfo();
                openActivity(LoginActivity.class);
                userId = null;
                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
            } else {
                showToast(this,error);
            }

            // 设置暂无数据
            if (pageNo == 1) {
                mLayoutNoContent.setVisibility(View.VISIBLE);
                // 隐藏列表
                mRecyclerView.setVisibility(View.GONE);
            }

            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            // Undoes the scroll listener's increment and resets the footer to NORMAL so the next
            // scroll asks for the same page again: if page 3 fails, pageNo goes back to 2 and the
            // retry requests 3.
            if (pageNo > 1) {
                pageNo--;
                setFooterState(LoadState.NORMAL);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showActiveList(List<DouyinActiveInfoBean> list,long activeTotal) {
        this.activeTotal = activeTotal;
        renderActiveList(list);
    }

    /**
     * 展示活动信息
     */
    private void renderActiveList(List<DouyinActiveInfoBean> list) {
        if (mSwipeLayout.isRefreshing()) {
            // 结束刷新
            mSwipeLayout.setRefreshing(false);
        }
        if (list == null || list.size() <= 0) {
            if (pageNo == 1) {
                // 设置暂无数据
                mLayoutNoContent.setVisibility(View.VISIBLE);
                // 隐藏列表
                mRecyclerView.setVisibility(View.GONE);
            } else {
                setFooterState(LoadState.END);
            }
            return;
        }
        if (pageNo == 1) {
            // 隐藏暂无数据
            mLayoutNoContent.setVisibility(View.GONE);
            // 显示列表
            mRecyclerView.setVisibility(View.VISIBLE);
            activeList.clear();
        }
        this.activeList.addAll(list);
        // A page with fewer than 10 items is taken as the last: 7 items set END and stop loading
        // more, while 10 items leave it NORMAL so the next scroll asks for the next page.
        if (list.size() < 10) {
            setFooterState(LoadState.END);
        } else {
            setFooterState(LoadState.NORMAL);
        }
        // The adapter is created once; later pages update its total and notify it, since it
        // already holds activeList.
        if (null == adapter) {
            adapter = new DouyinActiveAdapter(this, activeList, showEndFooter, this);
            adapter.setCurrentTime(activeTotal);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setCurrentTime(activeTotal);
            adapter.notifyDataSetChanged();
        }
    }

}
