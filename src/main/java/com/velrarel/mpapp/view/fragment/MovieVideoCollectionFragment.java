/*
 * Shows saved video items in a RecyclerView, 20 per page, with a footer that follows loadState and
 * a delete action on each row. initView3 creates the presenter, adds a scroll listener that asks
 * for the next page while loadState is neither LOADING nor END, and loads page 1. showVideos
 * appends each page to videoList, which the adapter shares, and sets END on a short page;
 * showLoadFailed steps page back. A delete sends its request first, and the row is removed later
 * in removeClickedItem through clickPosition. Each loadState change reaches the footer through
 * setLoadState and refreshFooter on the UI thread.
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
import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.contract.MovieVideoCollectionContract;
import com.velrarel.mpapp.presenter.MovieVideoCollectionPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.TrailerPlayingActivity;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.MovieVideoCollectionAdapter;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MovieVideoCollectionFragment extends BaseMvpFragment<MovieVideoCollectionPresenter> implements MovieVideoCollectionContract.View2,MovieVideoCollectionAdapter.OnItemClickListener2,MovieVideoCollectionAdapter.OnDeleteListener{
    @BindView(R.id.loadlv_pull_down_my_video_collection)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;
    
    private int page = 1;
    /**
     * NORMAL allows a scroll load, LOADING blocks a second one while a request is out, and END
     * stops loading for good.
     */
    private LoadState loadState = LoadState.NORMAL;
    private MovieVideoCollectionAdapter adapter;
    private List<MovieVideoCollectionBean> videoList = new ArrayList<>();
    private String userId;
    /**
     * Position stored between the delete request and removeClickedItem, which removes that row.
     */
    private int clickPosition;// 删除时的position

    @Override
    public  int getLayoutId() {
        return R.layout.fragment_movie_video_collection;
    }

    @Override
    public  void initData() {

    }

    @Override
    public void onClick(View view) {

    }


    private void loadData(){
        // Empties the list and asks for the current page, which is 1 when called from initView3.
        // userId is read here and reused by scroll loads and deletes.
        videoList.clear();
        userId = (String)SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
        presenter.loadVideos(page,userId,3,2);
    }

    /**
     * 加载改变状态，刷新脚布局
     */
    protected void refreshFooter() {
        // No adapter exists before the first result, and its footer holder may not be set yet;
        // loadState keeps the state until the next setLoadState.
        if(adapter == null || adapter.footerHolder == null){
            return;
        }
        adapter.footerHolder.setLoadState(loadState);
    }
    /**
     * 设置加载状态
     */
    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        try {
            // Moves the footer update to the UI thread. If the fragment has no activity,
            // requireNonNull throws and the exception is dropped, leaving only the field set.
            Objects.requireNonNull(getActivity()).runOnUiThread(this::refreshFooter);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void initView3(View view) {
        presenter = new MovieVideoCollectionPresenter();
        presenter.attachView(this);

        mTv_noMsg.setText("您还没有任何收藏记录哦··");

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);


        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            // Prevents duplicate requests for a page still loading, and any request after END.
            if ((loadState != LoadState.END && loadState != LoadState.LOADING)) {
                setLoadState(LoadState.LOADING);
                // page is raised before the request so that a failure can lower it again.
                page += 1;
                presenter.loadVideos(page,userId,3,2);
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
    public void onDelete(int position) {
        clickPosition = position;
        // The row stays until removeClickedItem runs, using the position stored above.
        presenter.operateVideo(videoList.get(position).getServiceId(),userId,3,2);
    }

    @Override
    public void removeClickedItem() {
        // The empty check reads videoList, the list object the adapter was built with.
        adapter.removeItem(clickPosition);
        if (videoList.size() == 0){
            mTv_noMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailed(int status, String message) {
        // Failure returns to NORMAL so scrolling can request the same page again.
        if (page > 1) {
            // Any failure while page is above 1 steps it back, whatever loadState was; a failed
            // first load keeps page at 1.
            page -= 1;
        }
        setLoadState(LoadState.NORMAL);
        showToast(getContext(), "获取数据失败");
    }

    @Override
    public void showVideos(List<MovieVideoCollectionBean> collectionList) {
        // total is this page's size alone: 20 items keep NORMAL and the next scroll asks for
        // page+1, while 12 items set END.
        int total = collectionList.size();
        videoList.addAll(collectionList);
        if (total < 20){
            setLoadState(LoadState.END);
        } else {
            setLoadState(LoadState.NORMAL);
        }
        // The empty view appears only when page 1 has no items; later pages keep the list visible.
        if (page == 1 && videoList.size() <= 0){
            mTv_noMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTv_noMsg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Built once over videoList itself, so later pages need only notifyDataSetChanged.
            if (adapter == null){
                adapter = new MovieVideoCollectionAdapter(getContext(), videoList);
                adapter.setOnDeleteListener(this);
                adapter.setOnItemClickListener(this);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showStatus(int status, String message) {
        // Status -99 clears login info and opens LoginActivity; other statuses appear as a toast.
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
        } else {
            showToast(getContext(), message);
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
        // A nonzero id opens TrailerPlayingActivity under the key video_id; an id of 0 shows the
        // item's title as a toast instead.
        if (videoList.get(position).getObject().getId() != 0 ){
            Bundle bundle = new Bundle();
            bundle.putLong("video_id", videoList.get(position).getObject().getId());
            openActivity(TrailerPlayingActivity.class, bundle);
        } else {
            showToast(getContext(), videoList.get(position).getObject().getTitle());
        }
    }
}
