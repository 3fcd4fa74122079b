/*
 * Lists the signed-in user's own groups with pull-to-refresh and load-more paging through
 * SmartRefreshLayout, backed by a presenter that reports back through showGroupInfos and
 * showStatus. initView creates the presenter and adapter and wires the listeners, then loadGroups
 * reads userId and requests page 1. pageNo is shared by refresh, load-more and the failure path,
 * while latestGroups holds only the most recent page and decides whether another page is
 * requested. Tapping a row opens the group detail screen, or the login screen when no user id is
 * stored.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchfilmGroupContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupPagePresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.WatchFilmGroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class WatchFilmGroupMyActivity extends BaseMvpActivity<WatchFilmGroupPagePresenter> implements WatchfilmGroupContract.View2 {

    @BindView(R.id.rv_watch_film_group_activity)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout_watch_film_group)
    SmartRefreshLayout mSRefresh;

    @BindView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;


    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_content_no_content_layout)
    TextView mTvNoContent;

    private List<WatchfilmGroupInfoBean> groupList = new ArrayList<>();   //影约团列表
    /**
     * Holds only the last page received; a size below 20 tells onLoadMore there are no more pages.
     */
    private List<WatchfilmGroupInfoBean> latestGroups = new ArrayList<>();
    private WatchFilmGroupAdapter groupAdapter;   //影约团列表
    private int pageNo = 1;   //影约团列表页数
    private long totalCount;
    private String userId;   //user ID

    @Override
    public void initListener() {
        //返回
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        this.presenter = new WatchFilmGroupPagePresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.title_watch_film_group_my);
        textView_content.setVisibility(View.INVISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on positions beyond groupList are ignored.
                if (position < groupList.size()) {
                    if (TextUtils.isEmpty(userId)) {
                        //LoginActivity
                        openActivity(LoginActivity.class);
                    } else {
                        long id = groupList.get(position).getId();
                        Bundle bundle = new Bundle();
                        bundle.putLong("groupId", id);
                        //跳转到影约团信息页面
                        openActivity(WatchFilmGroupInfoActivity.class, bundle);
                    }
                }
            }
        });
        // The adapter is built on groupList before any data arrives.
        groupAdapter = new WatchFilmGroupAdapter(this,groupList);
        mRecyclerView.setAdapter(groupAdapter);

        mSRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables load-more, which an empty or failed first page turns off, and
                // restarts at page 1.
                mSRefresh.setEnableLoadMore(true);
                pageNo = 1;
                presenter.loadMyGroups(pageNo,userId);
            }
        });
        mSRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A last page under 20 items ends load-more after 1000 ms as successful with no
                // more data instead of requesting; e.g. 12 items end paging.
                if (latestGroups.size() < 20) {
                    mSRefresh.finishLoadMore(1000,true,true);
                } else if (mSRefresh.getState() != RefreshState.Refreshing) {
                    pageNo++;
                    presenter.loadMyGroups(pageNo,userId);
                } else {
                    mSRefresh.finishRefresh(false);
                }
            }
        });

        loadGroups();
    }

    private void loadGroups() {
        //获取个人user id
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadMyGroups(pageNo,userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_film_group;
    }


    @Override
    public void showGroupInfos(List<WatchfilmGroupInfoBean> watchfilmGroupInfoBeans,long timestamp) {
        totalCount = timestamp;
        latestGroups.clear();
        latestGroups.addAll(watchfilmGroupInfoBeans);
        // Page 1 replaces the list: an empty result disables load-more and shows the empty layout,
        // and a non-empty one clears old rows before the append below.
        if (pageNo == 1){
            if (latestGroups.size() == 0) {
                mSRefresh.setEnableLoadMore(false);
                mLayoutNoContent.setVisibility(View.VISIBLE);
                groupList.clear();
                groupAdapter.setNewData(groupList);
            } else {
                mSRefresh.setEnableLoadMore(true);
                mLayoutNoContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                groupList.clear();
            }
        }
        // Appended for every page, so later pages add to the existing rows.
        groupList.addAll(watchfilmGroupInfoBeans);
        // Ends whichever indicator is running, refresh or load-more, after a 1000 ms delay.
        if (mSRefresh.getState() == RefreshState.Refreshing) {
            mSRefresh.finishRefresh(1000);
        }
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(1000);
        }
        // Skipped when the list is empty; the empty first page was already pushed to the adapter
        // above.
        if (groupList.size()>0) {
            groupAdapter.setNewData(groupList);
        }
    }

    @Override
    public void showStatus(int code, String message) {
        // -99 takes the expired-login path: login info cleared, login screen opened, userId
        // dropped and activities above HomeActivity finished; the loading dialog is hidden only in
        // the other branch.
        if (code == -99){
            //token过期
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        }else {
            hideLoadingDialog();
            showToast(this,message);
        }
        // A failed page 1 stops the refresh, disables load-more and swaps the list for the empty
        // layout; a failed later page, e.g. page 3, leaves pageNo at 2, so the next load-more asks
        // for page 3 again.
        if (pageNo == 1) {
            if (mSRefresh.getState() == RefreshState.Refreshing) {
                mSRefresh.finishRefresh(false);
            }
            mSRefresh.setEnableLoadMore(false);
            // Swaps only while the list is still shown, so repeated failures don't toggle it
            // again.
            if(mRecyclerView.getVisibility() != View.GONE) {
                mRecyclerView.setVisibility(View.GONE);
                mLayoutNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            pageNo--;
        }
        // A failed later page rolls back its page number and ends the load-more indicator.
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(false);
        }
    }

    @Override
    public void showLoading() {
        // The dialog appears only for page 1; later pages use the load-more indicator.
        if (pageNo == 1) {
            showLoadingDialog(true);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:   //返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks up a stored user id when it was empty, so after logging in, row taps open the
        // detail screen.
        if (TextUtils.isEmpty(userId)){
            userId = (String) SpUtils.get(WatchFilmGroupMyActivity.this, "userId", "");
        }
    }
}
