/*
 * Shows saved news items with paging driven by loadState. initView3 creates the presenter, adds a
 * scroll listener that asks for the next page unless a load is running or has ended, and then
 * loads page 1. showCollections appends each page to newsList, which the adapter shares, and sets
 * END on a short page; showLoadFailed steps page back. A delete sends its request first, and the
 * row is removed later in removeClickedItem through clickPosition. Each loadState change reaches
 * the footer through setLoadState and refreshFooter on the UI thread.
 */
package com.velrarel.mpapp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.contract.MovieNewsCollectionContract;
import com.velrarel.mpapp.presenter.MovieNewsCollectionPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.MovieNewsCollectionAdapter;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the user's saved news items in a RecyclerView, 10 per page, with a footer showing load
 * state and per-item delete.
 */
public class MovieNewsCollectionFragment extends BaseMvpFragment<MovieNewsCollectionPresenter> implements MovieNewsCollectionContract.View2 ,MovieNewsCollectionAdapter.OnItemClickListener2,MovieNewsCollectionAdapter.OnDeleteClickListener{
    @BindView(R.id.loadlv_pull_down_my_news_collection)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    private int page = 1;
    /**
     * NORMAL lets the scroll listener request another page, LOADING blocks a second request while
     * one is out, and END blocks all further requests.
     */
    private LoadState loadState = LoadState.NORMAL;
    private MovieNewsCollectionAdapter adapter;
    private List<MovieNewsCollectionBean> newsList = new ArrayList<>();
    private String userId;
    /**
     * Position stored between the delete request and removeClickedItem, which removes that row.
     */
    private int clickPosition;// 删除时的position

    @Override
    public  int getLayoutId() {
        return R.layout.fragment_movie_news_collection;
    }

    @Override
    public  void initData() {

    }

    @Override
    public void onClick(View view) {

    }


    private void loadData(){
        // Clears the list and asks for the current page, which is 1 when initView3 calls this. The
        // userId read here is reused by scroll loads and deletes.
        newsList.clear();
        userId = (String)SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
        presenter.loadCollections(page,userId, 3,1);
    }

    /**
     * 加载改变状态，刷新脚布局
     */
    protected void refreshFooter() {
        // Before the first result there is no adapter, and the footer holder may not be set yet.
        // The state then stays in loadState and is applied on the next setLoadState.
        if(adapter == null || adapter.footerHolder == null || loadState == null) return;
        adapter.footerHolder.setLoadState(loadState);
    }
    /**
     * 设置加载状态
     */
    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // The footer is updated on the UI thread whichever thread calls this. With no activity,
        // requireNonNull throws and the exception is swallowed, so only the field changes.
        try {
            Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void initView3(View view) {
        presenter = new MovieNewsCollectionPresenter();
        presenter.attachView(this);
        mTv_noMsg.setText("您还没有任何收藏记录哦··");

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);


        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            // Keeps a fast scroll from sending a second request for a page that is still loading,
            // and stops requests after END.
            if ((loadState != LoadState.END && loadState != LoadState.LOADING)) {
                setLoadState(LoadState.LOADING);
                // page moves ahead before the request, so showLoadFailed can step it back.
                page += 1;
                presenter.loadCollections(page,userId, 3,1);
            }
        }));

        loadData();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCollections(List<MovieNewsCollectionBean> collectionList) {
        // total counts this page only: 10 items keep NORMAL and the next scroll asks for page+1,
        // while 4 items set END.
        int total = collectionList.size();
        newsList.addAll(collectionList);
        // A page with fewer than the 10 items the presenter asks for is the last.
        if (total < 10){
            setLoadState(LoadState.END);
        } else {
            setLoadState(LoadState.NORMAL);
        }
        // The empty view is shown only when page 1 itself is empty; on later pages the list stays
        // visible.
        if (page == 1 && newsList.size() <= 0){
            mTv_noMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTv_noMsg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is built once, over newsList itself, so later pages need only
            // notifyDataSetChanged.
            if (adapter == null){
                adapter = new MovieNewsCollectionAdapter(getContext(), newsList);
                adapter.setDeleteListener(this);
                adapter.setClickListener(this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showStatus(int status, String message) {
        // Status -99 clears login info and opens LoginActivity; other statuses are shown as a
        // toast.
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
        } else {
            showToast(getContext(), message);
        }
    }

    @Override
    public void showLoadFailed(int status, String message) {
        // Returning to NORMAL lets the next scroll send another request for the same page.
        if (loadState == LoadState.LOADING) {
            // Only a scroll load moved page forward, so a failed first load leaves page at 1.
            page -= 1;
        }
        setLoadState(LoadState.NORMAL);
        showToast(getContext(), "获取数据失败");
    }

    @Override
    public void onDeleteClick(int position) {
        clickPosition = position;
        // The row stays until removeClickedItem confirms the delete, using the position stored
        // above.
        presenter.operateCollection(newsList.get(position).getServiceId(),userId,3,1);
    }

    @Override
    public void removeClickedItem() {
        // The empty check reads newsList, the same list object the adapter was built with.
        adapter.removeItem(clickPosition);
        if (newsList.size() == 0){
            mTv_noMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // A nonzero id opens NewsDetailsActivity under the key news_id; an id of 0 shows the
        // item's title as a toast instead.
        if (newsList.get(position).getObject().getId() != 0 ){
            Bundle bundle = new Bundle();
            bundle.putLong("news_id", newsList.get(position).getObject().getId());
            openActivity(NewsDetailsActivity.class, bundle);
        } else {
            showToast(getContext(),newsList.get(position).getObject().getTitle());
        }
    }
}
