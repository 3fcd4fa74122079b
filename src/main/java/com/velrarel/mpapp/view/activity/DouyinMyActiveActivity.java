/*
 * Lists the user's joined activities in a RecyclerView with pull-to-refresh and page-by-page
 * loading through DouyinActivePresenter. Requests carry the current page and the stored userId.
 * Results come back through showActiveList or onError, which update the list, the no-content
 * layout and the footer's load state. Page 1 replaces the list, later pages append, and a page
 * with fewer than 10 items marks the end. Tapping an item opens its detail screen, or the login
 * screen when no user id is stored.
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
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DouyinMyActiveActivity extends BaseMvpActivity<DouyinActivePresenter> implements DouyinActiveContract.View2, SwipeRefreshLayout.OnRefreshListener, DouyinActiveAdapter.OnItemActionListener {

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
     * The adapter holds this same list object, so the list is cleared and refilled in place and
     * never replaced.
     */
    private List<DouyinActiveInfoBean> activities = new ArrayList<>();
    private DouyinActiveAdapter adapter;
    private String userId;
    private long totalCount;

    /**
     * LOADING blocks a second scroll load while one is in flight. END blocks further scroll loads
     * until a later result sets NORMAL again.
     */
    private LoadState loadState = LoadState.NORMAL;
    /**
     * The page of the latest request. It is raised before a scroll load and lowered again on
     * failure, so after a failed load it points at the last page that loaded.
     */
    private int page = 1;

    private boolean hasMore = true;


    /**
     * Page 1 replaces the contents and later pages append. Example: page 1 returns 10 items, so
     * the state becomes NORMAL and scrolling asks for page 2. If page 2 then returns 4 items, the
     * list holds 14 and the state becomes END. An empty or null result shows the no-content layout
     * on page 1, and on later pages it only ends loading.
     */
    private void showActivities(List<DouyinActiveInfoBean> activities){
        if (mSwipeLayout.isRefreshing()){
            mSwipeLayout.setRefreshing(false);
        }
        if (null!=activities&&activities.size()>0){
            if (page == 1){
                mLayoutNoContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                this.activities.clear();
            }
            this.activities.addAll(activities);

            if (activities.size()<10){
                setLoadState(LoadState.END);
            }else{
                setLoadState(LoadState.NORMAL);
            }

            // The adapter is created on the first non-empty result, so refreshFooter does nothing
            // before then. totalCount is passed on every update.
            if (null== adapter){
                adapter = new DouyinActiveAdapter(this, this.activities, hasMore,this);
                adapter.setCurrentTime(totalCount);
                mRecyclerView.setAdapter(adapter);
            }else{
                adapter.setCurrentTime(totalCount);
                adapter.notifyDataSetChanged();
            }
        }else{
            if (page == 1){
                mLayoutNoContent.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                setLoadState(LoadState.END);
            }
        }
    }

    /**
     * Reads userId from SpUtils on each call, with an empty string as the default when none is
     * stored.
     */
    private void loadActivities(){
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadMyActiveList(page,userId);
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new DouyinActivePresenter();
        presenter.attachView(this);

        textView_title.setText(R.string.title_attendance_record);
        textView_content.setVisibility(View.INVISIBLE);

        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setDistanceToTriggerSync(200);// 手指滑动触发的距离
        mSwipeLayout.setSize(16777216);// 刷新样式

        mSwipeLayout.setOnRefreshListener(this);


        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Load-more callback from the scroll listener. The state check allows one request at a
        // time and none after END.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                setLoadState(LoadState.LOADING);
                page = page + 1;
                presenter.loadMyActiveList(page, userId);
            }
        }));

        loadActivities();
    }

    /**
     * runOnUiThread runs refreshFooter at once when already on the UI thread and posts it
     * otherwise, so this can be called from any thread.
     */
    protected void setLoadState(LoadState state) {
        this.loadState = state;
        runOnUiThread(this::refreshFooter);
    }


    /**
     * The footer holder exists only once the adapter has bound its footer row, so a null adapter
     * or holder is skipped without error.
     */
    protected void refreshFooter() {
        if (null != adapter) {
            if (null != adapter.footerHolder) {
                adapter.footerHolder.setLoadState(loadState);
            }
        }
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The dialog appears only for page 1. Later pages show progress through the footer's LOADING
     * state instead.
     */
    @Override
    public void showLoading() {
        if (page == 1){
            showLoadingDialog();
        }
    }

    /**
     * An empty or null userId sends the user to login. Otherwise the tapped item's id is passed on
     * as activityId.
     */
    @Override
    public void onActionClick(int position) {
        if (TextUtils.isEmpty(userId)){
            openActivity(LoginActivity.class);
        }else{
            long id = activities.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putLong("activityId", id);
            openActivity(DouyinActiveInfoActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_back_title_layout){
            finish();
        }
    }

    @Override
    public void onError(DouyinActiveContract.Type type, int code, String error) {
        if(code == -99){//需要重新登录
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        }else{
            showToast(DouyinMyActiveActivity.this, error);
        }
        // On page 1 the no-content layout replaces the list. On a later page the page number steps
        // back and NORMAL is set, so the next scroll retries the same page.
        if (page == 1){
            //显示提示界面
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            page = page - 1;
            setLoadState(LoadState.NORMAL);
        }
    }

    @Override
    public void showActiveList(List<DouyinActiveInfoBean> activityList, long time) {
        this.totalCount = time;
        showActivities(activityList);
    }


    /**
     * Waits 1000 ms before clearing the list, resetting page to 1 and requesting it. The spinner
     * is stopped in showActivities when results arrive.
     */
    @Override
    public void onRefresh() {
        if (mSwipeLayout.isRefreshing()){
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                activities.clear();
                if (null != adapter){
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                presenter.loadMyActiveList(page,userId);
            },1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads userId again each time the screen starts, for example after returning from login,
        // so later requests use the current value.
        userId = (String) SpUtils.get(this, "userId", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_douyin_active;
    }

}
