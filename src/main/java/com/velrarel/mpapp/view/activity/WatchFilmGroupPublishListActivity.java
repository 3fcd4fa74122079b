/*
 * Shows the current user's published film groups in a pull-to-refresh, paged list and opens the
 * detail or publish screen from it. initView2 creates the presenter, which loads page 1 for the
 * user id stored in shared preferences. A refresh resets to page 1, and load-more advances the
 * page only after a full page of 20 rows. Results arrive in showGroups, which replaces or appends
 * to groupList, toggles the empty view and ends the refresh or load animation; showStatus handles
 * failures and steps the page back.
 */
package com.velrarel.mpapp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchfilmGroupListContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupListPresenter2;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.MyPublishGroupListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class WatchFilmGroupPublishListActivity extends BaseMvpActivity<WatchFilmGroupListPresenter2>
    implements WatchfilmGroupListContract.View2 {

  @BindView(R.id.iv_back_title_layout)
  ImageView mIvBack;
  @BindView(R.id.tv_publish_film_group)
  TextView mTvPublish;
  @BindView(R.id.srl_my_publish_film_group)
  SmartRefreshLayout mSRefresh;
  @BindView(R.id.rv_my_publish_film_group_list)
  RecyclerView mRvMyPublish;
  @BindView(R.id.rl_no_content)
  RelativeLayout mRlNoContent;

  /**
   * Used for both the detail and the publish screen, so onActivityResult cannot tell which one
   * returned; either one triggers a refresh.
   */
  private static final int REQUEST_CODE = 160;
  private MyPublishGroupListAdapter adapter;
  private String userId;
  /**
   * 1-based number of the page last requested; showGroups and showStatus read it to decide between
   * replacing and appending.
   */
  private int page = 1;
  /**
   * All rows loaded so far, handed to the adapter; it is cleared only when page 1 arrives.
   */
  private List<WatchfilmGroupInfoBean> groupList = new ArrayList<>();
  /**
   * Copy of the most recent page alone; its size decides whether further pages may exist.
   */
  private List<WatchfilmGroupInfoBean> lastPageList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_watch_film_group_publish_list;
  }

  @Override
  public void initData() {
    mIvBack.setOnClickListener(this);
    mTvPublish.setOnClickListener(this);
  }

  private void initPresenter() {
    presenter = new WatchFilmGroupListPresenter2();
    presenter.attachView(this);
    // Falls back to an empty string when no user id is stored, and the first load is still issued
    // with it.
    userId = (String) SpUtils.get(this, "userId", "");
    presenter.loadGroups(userId, page);
  }

  private void refreshAdapter() {
    // The adapter is created once over groupList; later calls pass that same list object through
    // setNewData.
    if (adapter == null) {
      adapter = new MyPublishGroupListAdapter(this, groupList);
      mRvMyPublish.setAdapter(adapter);
    } else {
      adapter.setNewData(groupList);
    }
  }

  @Override
  public void initView2() {
    initPresenter();
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    mRvMyPublish.setLayoutManager(mLinearLayoutManager);

    mRvMyPublish.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores touches at positions past the rows loaded into groupList.
        if(position < groupList.size()) {
          Bundle bundle = new Bundle();
          bundle.putLong("groupId", groupList.get(position).getId());
          openActivityForResult(FilmGroupInfoActivity.class, bundle, REQUEST_CODE);
        }
      }
    });
    mSRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Turns load-more back on, since showGroups or showStatus may have disabled it after a
        // short or failed page.
        mSRefresh.setEnableLoadMore(true);
        page = 1;
        presenter.loadGroups(userId, page);
      }
    });
    mSRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // only a full page of 20 means more pages may follow
        if (lastPageList.size() >= 20) {
          page++;
          presenter.loadGroups(userId, page);
        } else {
          // No request is made here; the footer animation just ends after 1500 ms.
          mSRefresh.finishLoadMore(1500);
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Only a successful return to this request code reloads; autoRefresh fires the refresh
    // listener, which restarts from page 1.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
      mSRefresh.autoRefresh();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.iv_back_title_layout:
        finish();
        break;
      case R.id.tv_publish_film_group:
        openActivityForResult(WatchFilmGroupPublishActivity.class, REQUEST_CODE);
        break;
    }
  }

  @Override
  public void showGroups(List<WatchfilmGroupInfoBean> pageGroupList) {
    // Keeps this page on its own so load-more can check its size; a page of 12 rows, for example,
    // stops further paging.
    lastPageList.clear();
    lastPageList.addAll(pageGroupList);
    // Page 1 replaces the list, and later pages append to it.
    if (page == 1) {
      groupList.clear();
    }
    groupList.addAll(pageGroupList);
    // Visibility changes only for page 1: an empty first page shows the no-content view, and a
    // non-empty one restores the list only if it was hidden.
    if (page == 1) {
      if (groupList.size() == 0) {
        mRvMyPublish.setVisibility(View.GONE);
        mRlNoContent.setVisibility(View.VISIBLE);
      } else if (mRvMyPublish.getVisibility() == View.GONE) {
        mRvMyPublish.setVisibility(View.VISIBLE);
        mRlNoContent.setVisibility(View.GONE);
      }
    }

    // An empty page skips the adapter update.
    if (pageGroupList.size() > 0) {
      refreshAdapter();
    }
    // Ends whichever animation started this load; the 1500 ms delay keeps the indicator visible
    // briefly.
    if (mSRefresh.getState() == RefreshState.Refreshing) {
      mSRefresh.finishRefresh(1500);
    }
    if (mSRefresh.getState() == RefreshState.Loading) {
      // A page under 20 rows ends paging with the no-more-data footer; a full page only closes the
      // footer.
      if (lastPageList.size() < 20) {
        mSRefresh.finishLoadMoreWithNoMoreData();
      } else {
        mSRefresh.finishLoadMore(1500);
      }
    }
    // A total under 20, such as a first page of 7 rows, turns load-more off until the next refresh
    // turns it back on.
    if (groupList.size() < 20) {
      mSRefresh.setEnableLoadMore(false);
    }
  }

  @Override
  public void showLoading() {
    showLoadingDialog(true);
  }

  @Override
  public void showStatus(int status, String msg) {
    // Status -99 is treated as a lost login: stored login info is cleared and the login screen
    // replaces this one.
    if (status == -99) {
      MPApplication.getInstance().clearLoginInfo();
      openActivity(LoginActivity.class);
      finish();
    } else {
      // A failed first page ends the refresh animation as failed and disables load-more.
      if (page == 1) {
        if (mSRefresh.getState() == RefreshState.Refreshing) {
          mSRefresh.finishRefresh(false);
        }
        mSRefresh.setEnableLoadMore(false);
      }
      if (mSRefresh.getState() == RefreshState.Loading) {
        mSRefresh.finishLoadMore(false);
        // Undoes the page++ from onLoadMore so the next load-more retries the same page; a failed
        // page 3 drops back to 2.
        if (page > 1) {
          page--;
        }
      }
      showToast(this, msg);
    }
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }
}
