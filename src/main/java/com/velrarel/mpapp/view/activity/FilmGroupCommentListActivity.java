/*
 * Lists the comments of one watch-film group, passed in the intent as a parcel, below a header
 * that shows the group's title, poster and a write button. Comments load page by page through the
 * presenter; pull-to-refresh reloads page 1 and load-more requests the next page, with
 * showComments replacing or extending one list shared with the adapter. Tapping a row opens the
 * comment-detail screen for a result, and the reply count and like flag it returns are merged into
 * that row, while returning from the write screen reloads page 1. When the group info says the
 * user has not joined, both write controls are hidden.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupCommentContract;
import com.velrarel.mpapp.presenter.FilmGroupCommentPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FilmGroupCommentListAdapter;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.LikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FilmGroupCommentListActivity extends BaseMvpActivity<FilmGroupCommentPresenter> implements FilmGroupCommentContract.View2 {


    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.rv_group_comment)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_film_group)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_comment_group)
    LinearLayout mLlWriteComment;

    /**
     * Header views, found in initView2 after the header is inflated; they are null before that.
     */
    private View headerView;
    private TextView writeCommentView;
    private RelativeLayout noContentLayout;
    private TextView noContentTextView;
    private TextView groupTitleView;
    private ImageView posterView;

    /**
     * 1-based number of the last requested page; reset to 1 on refresh and after writing a
     * comment, lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    private String userId;
    private long groupId;
    /**
     * Row opened in the detail screen, or -1 when none; onActivityResult uses it to know which
     * comment to update.
     */
    private int clickedPosition = -1;

    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private static final int REQUEST_WRITE_COMMENT = 160;
    private static final int REQUEST_COMMENT_DETAIL = 161;
    private FilmGroupCommentListAdapter adapter;
    /**
     * Holds only the last loaded page; its size decides whether load-more asks for more.
     */
    private List<FilmGroupCommentBean> loadedcomments = new ArrayList<>();
    private WatchfilmGroupInfoBean groupInfo;
    /**
     * All comments shown so far; the adapter is built on this same list, and the click and like
     * positions index into it.
     */
    private List<FilmGroupCommentBean> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_comment_list;
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        // writeCommentView is found in the header in initView2, so this needs initView2 to have
        // run first or it dereferences null.
        writeCommentView.setOnClickListener(this);
        mLlWriteComment.setOnClickListener(this);
    }

    @Override
    public void initView2() {

        presenter = new FilmGroupCommentPresenter();
        presenter.attachView(this);

        textView_content.setVisibility(View.INVISIBLE);

        //初始化LayoutManager，并设置给RecyclerView
        initLayoutManager();

        //添加点击监听
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    // The like animation starts before the server answers; the row position is
                    // passed along with the request, and showLiked takes a position to update that
                    // row's count.
                    case R.id.like_jitui:
                        //点赞
                        LikeView likeView = (LikeView) view.findViewById(R.id.like_jitui);
                        likeView.startLike();
                        // 点赞接口
                        presenter.likeComment(comments.get(position).getId(), 4, 4, userId, position);
                        break;

                    // Both the row and its detail link open the same screen; the bean is handed
                    // over under "commentBean", the key the detail screen reads.
                    case R.id.ll_item_comment:
                    case R.id.ll_to_detail:
                        // 传递comment信息跳转到评论详情页
                        clickedPosition = position;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("commentBean", comments.get(position));
                        openActivityForResult(FilmGroupCommentDetialActivity.class, bundle, REQUEST_COMMENT_DETAIL);
                        break;

                }
            }

        });

        //初始化头布局
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_film_group_comment_list_header, null);
        // The empty-state block sits inside the header, above any comment rows.
        noContentLayout = headerView.findViewById(R.id.rl_no_content);
        noContentTextView = headerView.findViewById(R.id.tv_content_no_content_layout);
        noContentTextView.setText("暂无评论，快来抢沙发");
        groupTitleView = headerView.findViewById(R.id.tv_group_title);
        posterView = headerView.findViewById(R.id.iv_group_poster);
        writeCommentView = headerView.findViewById(R.id.tv_write_group_comment);

        //开启下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        //设置加载更多
        mRefreshLayout.setEnableLoadMore(true);

        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh is refused while load-more is running, so pageIndex is not reset under
                // an outstanding next-page request.
                if (mRefreshLayout.getState() != RefreshState.Loading) {
                    pageIndex = 1;
                    presenter.loadComments(groupId, pageIndex, userId);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });

        //设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fewer than 20 items in the last page means no more pages: the footer closes
                // after 1000 ms with the no-more-data flag set. A full page of 20 moves pageIndex
                // on by one and requests that page.
                if (loadedcomments.size() < 20) {
                    mRefreshLayout.finishLoadMore(1000, true, true);
                } else {
                    // While a refresh runs, no next page is requested and the refresh is closed as
                    // failed instead.
                    if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                        pageIndex++;
                        presenter.loadComments(groupId, pageIndex, userId);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                }
            }
        });

        //初始化RecyclerView.Adapter
        initAdapter();

        //获取并绑定GroupInfo
        readExtrasAndLoad();
        // Needs groupInfo from readExtrasAndLoad and the header views found above.
        bindGroupInfo();
    }

    /**
     * 绑定GroupInfo
     */
    private void bindGroupInfo() {
        // Without group info the title, header texts and write controls keep their layout
        // defaults.
        if (null != groupInfo) {
            mTvTitle.setText(groupInfo.getGroupName());
            groupTitleView.setText(groupInfo.getWatchFilmGroupTopic().getTopicName());
            ImageLoader.getInstance().loadCircle(this, groupInfo.getPicture(), posterView, R.drawable.banner_news);
            // Members see both write entries; non-members get neither, and the empty-state text is
            // shortened to drop its call to write first.
            if (groupInfo.isUserJoinStatus()) {
                //true 是群里的
                mLlWriteComment.setVisibility(View.VISIBLE);
                writeCommentView.setVisibility(View.VISIBLE);
            } else {
                // false 不是
                noContentTextView.setText("暂无评论");
                mLlWriteComment.setVisibility(View.GONE);
                writeCommentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取groupInfo
     */
    private void readExtrasAndLoad() {

        // An empty userId means no stored login; it is still sent with each load and like request.
        userId = (String) SpUtils.get(this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is loaded and no message appears; only a bundle without group
        // info raises the toast.
        if (null != bundle) {
            groupInfo = bundle.getParcelable("groupInfo");
            if (null != groupInfo) {
                groupId = groupInfo.getId();
                presenter.loadComments(groupId, pageIndex, userId);

            } else {
                showToast(this, "数据异常");
            }
        }

    }

    /**
     * 初始化LayoutManager，并设置给RecyclerView
     */
    private void initLayoutManager() {

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 初始化RecyclerView.Adapter
     */
    private void initAdapter() {
        adapter = new FilmGroupCommentListAdapter(this, comments);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back here sets no result for the caller.
            case R.id.iv_back_title_layout:
                finish();
                break;

            case R.id.tv_write_group_comment:
            case R.id.ll_comment_group:
                // 跳转到发表评论页面
                Bundle bundle = new Bundle();
                // groupInfo must be present here; the write screen's answer comes back under
                // REQUEST_WRITE_COMMENT.
                bundle.putLong("groupId", groupInfo.getId());
                openActivityForResult(FilmGroupWriteCommentActivity.class, bundle, REQUEST_WRITE_COMMENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, such as a detail screen closed by code -99,
        // which finishes without setting one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_COMMENT_DETAIL:
                    //更新所点评论的评论数和点赞数
                    if (null != data) {

                        // commentNum is the number of replies posted on the detail screen, so it
                        // is added to the stored count: 5 stored plus 2 returned gives 7. A true
                        // isLike adds one like.
                        int commentNum = data.getIntExtra("commentNum", 0);
                        boolean isLike = data.getBooleanExtra("isLike", false);
                        if (clickedPosition != -1) {
                            FilmGroupCommentBean commentBean = comments.get(clickedPosition);
                            if (commentNum != 0) {
                                int num = commentNum + commentBean.getCommentNum();
                                commentBean.setCommentNum(num);
                            }
                            if (isLike) {
                                int num = commentBean.getLikeNum() + 1;
                                commentBean.setLikeNum(num);
                            }
                            // clickedPosition is reset only when something changed; otherwise it
                            // keeps its value until the next opened row overwrites it.
                            if (commentNum != 0 || isLike) {
                                comments.set(clickedPosition, commentBean);
                                // notifyDataSetChanged redraws every row, not just the changed
                                // one.
                                adapter.notifyDataSetChanged();
                                clickedPosition = -1;
                            }

                        }

                    }
                    break;
                case REQUEST_WRITE_COMMENT:
                    //刷新评论页面
                    pageIndex = 1;
                    // Reloading from page 1 shows the new comment and makes showComments replace
                    // the earlier rows.
                    presenter.loadComments(groupId, pageIndex, userId);
                    break;
            }
        }
    }

    @Override
    public void showComments(List<FilmGroupCommentBean> list) {

        // Replaced, not extended, so after this it holds just this page for the load-more size
        // check.
        loadedcomments.clear();
        loadedcomments.addAll(list);

        if (pageIndex == 1) {

            // An empty first page disables load-more and shows the empty state; a non-empty one
            // enables load-more again, undoing an earlier empty result, and clears old rows before
            // this page is appended.
            if (loadedcomments.size() == 0) {

                mRefreshLayout.setEnableLoadMore(false);
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
                noContentLayout.setVisibility(View.GONE);
                comments.clear();
            }
        }
        comments.addAll(list);

        // Each indicator closes after a 1000 ms delay, and only if it is the one running.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(1000);
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(1000);
        }
        // With no rows at all the adapter is left untouched.
        if (comments.size() > 0) {
            adapter.setNewData(comments);
        }
    }

    @Override
    public void showLoading() {
        // Only the first page shows the blocking dialog; later pages use the footer indicator.
        if (pageIndex == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void showLiked(int position) {

        // Raises the stored like count of that row by one and redraws all rows; the change is
        // local, and a later reload replaces the bean.
        FilmGroupCommentBean commentBean = comments.get(position);
        commentBean.setLikeNum(commentBean.getLikeNum() + 1);
        comments.set(position, commentBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStatus(int code, String msg) {
        // Code -99 clears the stored login, opens the login screen and closes this screen.
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            hideLoadingDialog();
            showToast(this, msg);
            // Only a load-more leaves the footer loading: it is closed, and the failed page is
            // requested again on the next load-more.
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                // A failed page 3 sets pageIndex back to 2, so the next load-more asks for 3
                // again.
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
            }
        }

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
