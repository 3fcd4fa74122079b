/*
 * Lists watch-film group themes in a SmartRefreshLayout with pull-to-refresh and load-more,
 * fetched page by page through WatchFilmGroupThemePresenter. initView3 attaches the presenter,
 * wires the item click, refresh and load-more listeners, and asks for page 1. The presenter calls
 * back into showThemes or showStatus. pageIndex, themeList and pageThemes are shared between the
 * listeners and the callbacks: pageThemes holds only the latest page, and its size decides whether
 * another page is asked for, while themeList collects the rows for the adapter. Tapping a row
 * opens WatchFilmGroupListActivity with that theme's id.
 */
package com.velrarel.mpapp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.WatchFilmThemeContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupThemePresenter;
import com.velrarel.mpapp.view.activity.WatchFilmGroupListActivity;
import com.velrarel.mpapp.view.adapter.FilmGroupThemeListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 观影团主题列表
 */
public class FilmGroupThemeListFragment extends BaseMvpFragment<WatchFilmGroupThemePresenter> implements WatchFilmThemeContract.View2 {

    @BindView(R.id.swipelayout_theme_list_fragment)
    SmartRefreshLayout mSRefresh;
    @BindView(R.id.rv_theme_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_no_content)
    RelativeLayout mRlNoContent;

    /**
     * Passed with every loadThemes call; it should be set with setFromHome before initView3 sends
     * the first request.
     */
    private boolean fromHome;

    private FilmGroupThemeListAdapter adapter;

    /**
     * 1-based page; 1 means the next result replaces themeList.
     */
    private int pageIndex = 1;

    /**
     * Every row loaded so far; both the adapter and the click handler read it.
     */
    private List<WatchFilmGroupThemeBean> themeList = new ArrayList<>();

    /**
     * Only the latest page; fewer than 20 entries here means no next page is asked for.
     */
    private List<WatchFilmGroupThemeBean> pageThemes = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_film_group_theme_list;
    }

    @Override
    public void initView3(View view) {
        presenter = new WatchFilmGroupThemePresenter();
        presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the end of themeList are ignored, so get never goes out of
                // range.
                if (position < themeList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("groupThemeId", themeList.get(position).getId());
                    openActivity(WatchFilmGroupListActivity.class, bundle);
                }
            }
        });
        adapter = new FilmGroupThemeListAdapter(getContext(), themeList);
        mRvList.setAdapter(adapter);

        mSRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched back on here because an empty first page or an error turns
                // it off; paging then restarts at 1.
                mSRefresh.setEnableLoadMore(true);
                pageIndex = 1;
                presenter.loadThemes(fromHome, pageIndex);
            }
        });

        mSRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The last page was short, e.g. 13 themes: no request is sent, and load-more
                // finishes after 1000 ms as successful with no more data.
                if (pageThemes.size() < 20) {
                    mSRefresh.finishLoadMore(1000, true, true);
                } else {
                    // No page is requested while a refresh is running; the refresh is ended as
                    // failed instead.
                    if (mSRefresh.getState() != RefreshState.Refreshing) {
                        pageIndex++;
                        presenter.loadThemes(fromHome, pageIndex);
                    } else {
                        mSRefresh.finishRefresh(false);
                    }

                }
            }
        });

        // First request, with pageIndex 1.
        presenter.loadThemes(fromHome, pageIndex);
    }

    @Override
    public void onClick(View v) {

    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    @Override
    public void showThemes(List<WatchFilmGroupThemeBean> groupThemeBeanList, long total) {
        // The page is copied, so the load-more check sees this page's size even as themeList
        // grows.
        pageThemes.clear();
        pageThemes.addAll(groupThemeBeanList);
        // An empty first page disables load-more and shows the empty view; a non-empty one clears
        // the old rows before they are appended.
        if (pageIndex == 1) {
            if (pageThemes.size() == 0) {
                mSRefresh.setEnableLoadMore(false);
                mRlNoContent.setVisibility(View.VISIBLE);
            } else {
                mSRefresh.setEnableLoadMore(true);
                mRlNoContent.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                themeList.clear();
            }
        }
        themeList.addAll(groupThemeBeanList);

        // Whichever indicator is running is finished after a 1000 ms delay.
        if (mSRefresh.getState() == RefreshState.Refreshing) {
            mSRefresh.finishRefresh(1000);
        }
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(1000);
        }
        // The adapter only gets data when there are rows, so an empty result leaves what it shows
        // unchanged.
        if (themeList.size() > 0) {
            adapter.setNewData(themeList);
        }
    }

    @Override
    public void showLoading() {
        if (pageIndex == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showStatus(int status, String msg) {
        // The dialog is closed here directly, since an error ends the request.
        hideLoadingDialog();
        // A failed first page ends a refresh as failed, turns off load-more and swaps a visible
        // list for the empty view.
        if (pageIndex == 1) {
            if (mSRefresh.getState() == RefreshState.Refreshing) {
                mSRefresh.finishRefresh(false);
            }
            mSRefresh.setEnableLoadMore(false);
            if (mRvList.getVisibility() != View.GONE) {
                mRvList.setVisibility(View.GONE);
                mRlNoContent.setVisibility(View.VISIBLE);
            }
        }
        // A failed load-more finishes as failed and undoes the pageIndex raise, e.g. 3 back to 2,
        // so the next load-more asks for page 3 again.
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(false);
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        // msg is shown for every status, whichever page failed.
        showToast(getContext(), msg);
    }
}
