/*
 * Shows a paged, pull-to-refresh list that is either movie news or trailer videos, chosen once
 * from the "type" extra (0 for news, anything else for videos). initView2 reads that extra before
 * it chooses the title and adapter, wires the refresh, load-more and row-click handlers, then asks
 * MoviePresenter for page 1. The presenter answers through showNews or showVideos, which replace
 * the rows on page 1 and append them on later pages, or through showError, which undoes a failed
 * request. The shared page counter ties these together: load-more raises it before a request, and
 * a failed later page lowers it again.
 */
package com.velrarel.mpapp.view.activity;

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
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.contract.MovieContract;
import com.velrarel.mpapp.presenter.MoviePresenter;
import com.velrarel.mpapp.view.adapter.MovieNewsListAdapter;
import com.velrarel.mpapp.view.adapter.MovieVideoListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选影讯/抢先预告列表页面（列表类型：新闻/视频）
 */
public class NewsVideoListActivity extends BaseMvpActivity<MoviePresenter> implements MovieContract.MovieView {

    //返回按钮
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    //标题
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    //右上文字
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    //下拉刷新控件
    @BindView(R.id.refresh_layout_news_video)
    SmartRefreshLayout mSRefresh;
    //列表控件
    @BindView(R.id.rv_news_video)
    RecyclerView mRecyclerView;
    //无内容展示布局
    @BindView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;

    /**
     * Only the adapter that matches type is ever created; the other one stays null for the life of
     * the page.
     */
    private MovieNewsListAdapter newsAdapter;
    private MovieVideoListAdapter videoAdapter;
    /**
     * Number of the page last requested, starting at 1; showNews, showVideos, showError and
     * showLoading all branch on whether it is 1.
     */
    private int page = 1;
    //记录进入后续页面请求码
    private static final int REQUEST_CODE = 209;
    //记录点击列表位置
    private int clickedPosition = -1;
    //列表集合
    private List<MovieNewsBean> newsList = new ArrayList<>();
    /**
     * newsList and videoList are the lists handed to the adapters, so a clicked row position
     * indexes straight into whichever one matches type.
     */
    private List<MovieVideoBean> videoList = new ArrayList<>();
    /**
     * Holds only the most recent page the presenter returned, not the whole list; onLoadMore uses
     * its size to tell whether another page may exist.
     */
    private List<Object> loadedList = new ArrayList<>();

    //列表类型（新闻/视频）
    private int type;//0:新闻；其他：视频

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_video_list;
    }

    //读取上个页面传递的数据
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, or without a "type" key, type stays 0 and the page shows news.
            type = extras.getInt("type", 0);
        }
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new MoviePresenter();
        presenter.attachView(this);

        // Must run before the title and adapter are chosen below, since type decides both; the
        // presenter is attached first so its callbacks reach this activity.
        readIntentExtras();

        textView_content.setVisibility(View.INVISIBLE);
        //初始化recyclerview可以上下滑动
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        //列表点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list that matches type, and it is saved so
                // onActivityResult can update that row when the details or trailer page returns
                // with REQUEST_CODE.
                Bundle bundle;
                switch (type) {
                    case 0://新闻
                        bundle = new Bundle();
                        bundle.putLong("news_id", newsList.get(position).getId());
                        openActivityForResult(NewsDetailsActivity.class, bundle, REQUEST_CODE);
                        clickedPosition = position;
                        break;
                    default://视频
                        bundle = new Bundle();
                        bundle.putLong("video_id", videoList.get(position).getId());
                        openActivityForResult(TrailerPlayingActivity.class, bundle, REQUEST_CODE);
                        clickedPosition = position;
                        break;
                }
            }
        });

        //为列表设置适配器
        if (type == 0) {
            textView_title.setText("精选影讯");
            newsAdapter = new MovieNewsListAdapter(this, newsList);
            mRecyclerView.setAdapter(newsAdapter);
        } else {
            textView_title.setText("抢先预告");
            videoAdapter = new MovieVideoListAdapter(this, videoList);
            mRecyclerView.setAdapter(videoAdapter);
        }

        //刷新
        mSRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which an empty first page or a failed first page turns
                // off, and restarts at page 1 so showNews or showVideos replaces the rows instead
                // of appending.
                mSRefresh.setEnableLoadMore(true);
                page = 1;
                if (type == 0) {
                    presenter.loadNews(page);
                } else {
                    presenter.loadVideos(page);
                }
            }
        });

        //加载
        mSRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A last page shorter than 20 rows is taken to be the end: the gesture is closed
                // after 1000 ms as successful with no more data, and no request is sent. For
                // example, after pages of 20 and then 7 rows, loadedList holds 7, so the next
                // pull-up stops here.
                if (loadedList.size() < 20) {
                    mSRefresh.finishLoadMore(1000, true, true);
                } else {
                    // No later page is requested while a refresh is still running, since that
                    // refresh resets page to 1; the refresh is ended as failed instead.
                    if (mSRefresh.getState() != RefreshState.Refreshing) {
                        // page is raised before the request is sent; if the request fails,
                        // showError lowers it again.
                        page++;
                        if (type == 0) {
                            presenter.loadNews(page);
                        } else {
                            presenter.loadVideos(page);
                        }
                    } else {
                        mSRefresh.finishRefresh(false);
                    }
                }
            }
        });

        //数据加载
        if (type == 0) {
            presenter.loadNews(page);
        } else {
            presenter.loadVideos(page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //根据请求码处理点击列表返回的结果
        if (requestCode == REQUEST_CODE) {
            // Stays 0 when no result Intent comes back, so in that case only the read count
            // changes.
            int commentCount = 0;
            if (data != null) {
                commentCount = data.getIntExtra("comment_num", 0);
            }
            switch (type) {
                case 0://新闻
                    // Adds the returned comment count and one read to the clicked row, then
                    // redraws only that row; the result code is not checked. For example, a row
                    // with 5 comments and 10 reads that returns comment_num 2 shows 7 comments and
                    // 11 reads. clickedPosition is reset so a later result without a new click
                    // changes nothing.
                    if (clickedPosition != -1) {
                        MovieNewsBean newsBean = newsList.get(clickedPosition);
                        newsBean.setCommentNum(newsBean.getCommentNum() + commentCount);
                        newsBean.setReadNum(newsBean.getReadNum() + 1);
                        newsList.set(clickedPosition, newsBean);
                        newsAdapter.notifyItemChanged(clickedPosition);
                        clickedPosition = -1;
                    }
                    break;
                case 1://视频
                    if (clickedPosition != -1) {
                        MovieVideoBean videoBean = videoList.get(clickedPosition);
                        videoBean.setCommentNum(videoBean.getCommentNum() + commentCount);
                        videoBean.setReadNum(videoBean.getReadNum() + 1);
                        videoList.set(clickedPosition, videoBean);
                        videoAdapter.notifyItemChanged(clickedPosition);
                        clickedPosition = -1;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout://返回按钮
                finish();
                break;
        }
    }

    //视频列表展示
    @Override
    public void showVideos(List<MovieVideoBean> videoList) {
        // loadedList keeps just this page for the size test in onLoadMore.
        loadedList.clear();
        loadedList.addAll(videoList);
        // On page 1 the old rows are dropped so that a refresh replaces the list; an empty first
        // page also turns off load-more and shows the no-content layout.
        if (page == 1) {
            if (loadedList.size() == 0) {
                mSRefresh.setEnableLoadMore(false);
                mLayoutNoContent.setVisibility(View.VISIBLE);
                this.videoList.clear();
                videoAdapter.setNewData(this.videoList);
            } else {
                mSRefresh.setEnableLoadMore(true);
                mLayoutNoContent.setVisibility(View.GONE);
                // The list is made visible again because a failed first page hides it in
                // showError.
                mRecyclerView.setVisibility(View.VISIBLE);
                this.videoList.clear();
            }
        }
        // Later pages are appended after the rows already held.
        this.videoList.addAll(videoList);

        // Closes whichever gesture triggered this load after 1000 ms; the first load from
        // initView2 comes from neither gesture, so neither check matches it.
        if (mSRefresh.getState() == RefreshState.Refreshing) {
            mSRefresh.finishRefresh(1000);
        }
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(1000);
        }

        // Skipped only when no rows are held at all, a case the empty-first-page branch has
        // already passed to the adapter.
        if (this.videoList.size() > 0) {
            videoAdapter.setNewData(this.videoList);
        }
    }

    //新闻列表展示
    @Override
    public void showNews(List<MovieNewsBean> newsList) {
        // Mirrors showVideos step for step, using newsList and newsAdapter.
        loadedList.clear();
        loadedList.addAll(newsList);
        if (page == 1) {
            if (loadedList.size() == 0) {
                mSRefresh.setEnableLoadMore(false);
                mLayoutNoContent.setVisibility(View.VISIBLE);
                this.newsList.clear();
                newsAdapter.setNewData(this.newsList);
            } else {
                mSRefresh.setEnableLoadMore(true);
                mLayoutNoContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                this.newsList.clear();
            }
        }
        this.newsList.addAll(newsList);

        if (mSRefresh.getState() == RefreshState.Refreshing) {
            mSRefresh.finishRefresh(1000);
        }
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(1000);
        }

        if (this.newsList.size() > 0) {
            newsAdapter.setNewData(this.newsList);
        }
    }

    /**
     * This dismisses the loading dialog; the dialog is shown from showLoading.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        showToast(this, errorMsg);

        // showLoading opens the dialog only for page 1, so only then is it hidden here. A failed
        // first page also ends the refresh as failed, turns off load-more and swaps the list for
        // the no-content layout, and the next successful first page undoes that.
        if (page == 1) {
            hideLoadingDialog();

            if (mSRefresh.getState() == RefreshState.Refreshing) {
                mSRefresh.finishRefresh(false);
            }

            mSRefresh.setEnableLoadMore(false);

            if (mRecyclerView.getVisibility() != View.GONE) {
                mRecyclerView.setVisibility(View.GONE);
                mLayoutNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            page--;
        }

        // A failed later page rolls back its page number and ends the load-more gesture. Rows
        // already shown are kept.
        if (mSRefresh.getState() == RefreshState.Loading) {
            mSRefresh.finishLoadMore(false);
        }

    }

    @Override
    public void showLoading() {
        // Later pages, fetched by the load-more gesture, get no dialog.
        if (page == 1) {
            showLoadingDialog(true);
        }
    }
}
