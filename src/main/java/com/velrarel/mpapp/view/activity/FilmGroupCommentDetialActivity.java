/*
 * Shows one film-group comment, passed in the intent as a parcel, in the header of a list and
 * pages its replies beneath it through the presenter. The header views are inflated and found by
 * hand while the outer views come from field bindings, so the header must be built before the
 * adapter and before the comment is bound. Pull-to-refresh reloads page 1 and load-more asks for
 * the next page, while showComments receives each loaded page and either replaces or extends one
 * list shared with the adapter. Posting a reply or a like updates the header counts locally, and
 * both back paths return the number of replies posted here and the like flag to the caller.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentListContract;
import com.velrarel.mpapp.popup.LiveCommentPopup;
import com.velrarel.mpapp.presenter.NewsCommentPresenter2;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FilmGroupCommentDetailListAdapter;
import com.velrarel.mpapp.view.viewutils.LikeView;
import com.velrarel.mpapp.view.viewutils.NineGridTestLayout;
import com.velrarel.mpapp.view.viewutils.SanJiaoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FilmGroupCommentDetialActivity extends BaseMvpActivity<NewsCommentPresenter2> implements NewsCommentListContract.View2 {

    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.rv_group_comment_detail)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_film_group_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_write_comment_group)
    LinearLayout mLlWriteComment;
    /**
     * Views inside the inflated header; they are looked up in initHeaderView rather than bound, so
     * they stay null until that method runs.
     */
    private View headerView;
    private TextView userNameView;
    private TextView commentTextView;
    private TextView choicePrizeView;
    private TextView createTimeView;
    private LikeView likeView;
    private TextView likeCountView;
    private TextView commentCountView;
    private ImageView avatarView;
    private ImageView choiceBadgeView;
    private NineGridTestLayout nineGridLayout;
    private RelativeLayout noContentLayout;
    private TextView noContentTextView;
    private View dividerView;
    private SanJiaoView triangleView;

    /**
     * 1-based number of the last requested page; reset to 1 by refresh and after a reply is
     * posted, raised by load-more and lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    private String userId;
    /**
     * Id of the shown comment, taken from commentBean; it stays 0 if no comment arrived, yet
     * refresh and load-more still send it.
     */
    private long commentId;
    private FilmGroupCommentBean commentBean;
    private FilmGroupCommentDetailListAdapter adapter;
    /**
     * Holds only the most recently loaded page; its size decides whether load-more asks for
     * another page.
     */
    private List<NewsCommentsBean> loadedcomments = new ArrayList<>();
    /**
     * Every reply shown so far; the adapter is built over this same list, so it is cleared on a
     * fresh first page and appended to on later pages.
     */
    private List<NewsCommentsBean> comments = new ArrayList<>();
    /**
     * Counts replies posted from this screen, not the comment's total; it starts at 0 and is
     * returned to the caller as "commentNum".
     */
    private int commentNum;
    /**
     * Set once showCommentLiked is called and returned to the caller as "isLike"; nothing here
     * sets it back to false.
     */
    private boolean liked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_comment_detial;
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mLlWriteComment.setOnClickListener(this);
        // likeView comes from the header inflated in initView2, so this line needs initView2 to
        // have run first or it dereferences null.
        likeView.setOnClickListener(this);
    }

    /**
     * Order matters: headerView must exist before initAdapter uses it, and bindCommentInfo needs
     * both the header views and the commentBean read by readExtrasAndLoad.
     */
    @Override
    public void initView2() {
        // The presenter must be attached before readExtrasAndLoad issues the first request.
        presenter = new NewsCommentPresenter2();
        presenter.attachView(this);

        mTvTitle.setText("详情");
        textView_content.setVisibility(View.INVISIBLE);

        initRefreshLayout();
        initLayoutManager();
        initHeaderView();
        initAdapter();
        readExtrasAndLoad();

        //绑定评论详情信息
        bindCommentInfo();

    }

    /**
     * 初始化recyclerview.adapter
     */
    private void initAdapter() {
        adapter = new FilmGroupCommentDetailListAdapter(this, comments);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 从intent获取评论详情信息
     */
    private void readExtrasAndLoad() {
        // An empty userId means no stored login; the write-comment click then does nothing.
        userId = (String) SpUtils.get(this, "userId", "");
        //接收值
        Bundle bundle = getIntent().getExtras();
        // With no extras at all nothing is loaded and no message is shown; only a bundle without
        // the comment raises the toast.
        if (null != bundle) {
            commentBean = bundle.getParcelable("commentBean");
            if (null != commentBean) {
                commentId = commentBean.getId();
                // The first page is requested here, with pageIndex still 1.
                presenter.loadReplies(commentId, pageIndex, 4);

            } else {
                showToast(this, "数据异常");
            }

        }
    }

    /**
     * 绑定评论详情信息
     */
    private void bindCommentInfo() {
        // Without a comment every header view keeps its layout defaults.
        if (null != commentBean) {

            //1.头像
            String headImg = commentBean.getUser().getHeadimg();
            // An empty avatar URL skips loading, leaving whatever the view already shows.
            if (!TextUtils.isEmpty(headImg)) {
                Glide.with(this)
                        .load(headImg)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(avatarView);
            }

            //2.精选评论标签
            if (commentBean.isChoiceStatus()) {
                choiceBadgeView.setVisibility(View.VISIBLE);
            } else {
                choiceBadgeView.setVisibility(View.GONE);
            }

            //3.用户昵称
            String nickName = commentBean.getUser().getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                userNameView.setText(nickName);
            } else {
                userNameView.setText("匿名用户");

            }
            //4.评论内容
            commentTextView.setText(commentBean.getContent());

            //5.是否中奖
            String choicePrize = commentBean.getChoicePrize();
            if (TextUtils.isEmpty(choicePrize)) {
                choicePrizeView.setVisibility(View.GONE);

            } else {
                choicePrizeView.setVisibility(View.VISIBLE);
                choicePrizeView.setText(choicePrize);
            }
            //6.评论发布时间
            createTimeView.setText(commentBean.getCreateTimeStr());

            //7.点赞数
            int likeNum = commentBean.getLikeNum();
            // Counts above 9999 are capped for display: 10000 shows "9999+", while 9999 shows
            // "9999".
            if (likeNum > 9999) {
                likeCountView.setText("9999+");
            } else {
                likeCountView.setText(String.valueOf(likeNum));
            }
            //8.评论数
            int commentNum = commentBean.getCommentNum();
            // The local commentNum read above shadows the field, which counts only replies posted
            // here; the total is capped the same way as the like count.
            if (commentNum > 9999) {
                commentCountView.setText("9999+");
            } else {
                commentCountView.setText(String.valueOf(commentNum));
            }
            //9.配图
            List<String> pictureList = commentBean.getPictureList();
            // A null or empty picture list hides the grid entirely.
            if (null != pictureList && pictureList.size() > 0) {
                nineGridLayout.setVisibility(View.VISIBLE);
                nineGridLayout.setIsShowAll(true);  // 全部显示图片
                nineGridLayout.setUrlList(pictureList);
            } else {
                nineGridLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        // Inflated without a parent, then handed to the adapter as its header in initAdapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_headview_comment_detail, null);

        //隐藏分割线，显示三角视图
        dividerView = headerView.findViewById(R.id.v_line);
        dividerView.setVisibility(View.GONE);
        triangleView = headerView.findViewById(R.id.sanjiaoView);
        triangleView.setVisibility(View.VISIBLE);

        //1.昵称
        userNameView = headerView.findViewById(R.id.tv_user_name_group_comment);
        //2.评论
        commentTextView = headerView.findViewById(R.id.tv_comment_group_comment);
        //3.中奖
        choicePrizeView = headerView.findViewById(R.id.tv_choice_prize_group_comment);
        //4.发布时间
        createTimeView = headerView.findViewById(R.id.tv_create_time_group_comment);
        //5.点赞控件
        likeView = headerView.findViewById(R.id.like_jitui);
        //6.点赞数
        likeCountView = headerView.findViewById(R.id.tv_like_num_group_comment);
        //7.评论数
        commentCountView = headerView.findViewById(R.id.tv_comment_num_group_comment);
        //8.头像
        avatarView = headerView.findViewById(R.id.iv_header_group_comment);
        //9.精选标签
        choiceBadgeView = (ImageView) headerView.findViewById(R.id.iv_choice_comment);
        //10.配图
        nineGridLayout = headerView.findViewById(R.id.layout_nine_grid_group_comment);

        //无内容视图
        noContentLayout = headerView.findViewById(R.id.rl_no_content);
        // The empty-state block lives inside the header, so it appears above the reply rows and is
        // toggled in showComments.
        noContentLayout.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        noContentTextView = headerView.findViewById(R.id.tv_content_no_content_layout);
        noContentTextView.setText("暂无评论，快来抢沙发");

    }

    /**
     * 初始化LayoutManager
     */
    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        //开启下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        //设置加载更多
        mRefreshLayout.setEnableLoadMore(true);

        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh is refused while load-more is running, so pageIndex is not reset under
                // an outstanding next-page request; the refresh indicator is closed as failed
                // instead.
                if (mRefreshLayout.getState() != RefreshState.Loading) {
                    pageIndex = 1;
                    presenter.loadReplies(commentId, pageIndex, 4);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });

        //设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page with fewer than 20 items is taken as the last one: the footer closes
                // after 1000 ms with the no-more-data flag set and nothing is requested. For
                // example, a last page of 12 replies stops here, while a full page of 20 moves
                // pageIndex from 1 to 2 and asks for page 2.
                if (loadedcomments.size() < 20) {
                    mRefreshLayout.finishLoadMore(1000, true, true);
                } else {
                    // While a refresh runs, no next page is requested and the refresh is closed as
                    // failed.
                    if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                        pageIndex++;
                        presenter.loadReplies(commentId, pageIndex, 4);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.like_jitui:
                //点赞
                likeView.startLike();
                // The animation starts before the server answers. liked is set only when
                // showCommentLiked is called.
                presenter.likeComment(commentId, 4, 4, userId);
                break;

            case R.id.iv_back_title_layout:
                // Toolbar back and system back build the same result, so the list screen gets the
                // counts whichever way the user leaves.
                Intent intent = new Intent();
                intent.putExtra("commentNum", commentNum);
                intent.putExtra("isLike", liked);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.ll_write_comment_group:
                //写评论dialog
                if (!TextUtils.isEmpty(userId)) {
                    // The popup's parentId is ignored; every reply is posted against this
                    // comment's id.
                    LiveCommentPopup.show(this, findViewById(R.id.ll_film_group_comment_detail), (parentId, content) ->{
                        presenter.postReply(commentId, 4, content, userId);
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("commentNum", commentNum);
        intent.putExtra("isLike", liked);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void showReplyPosted() {
        showToast(this, "发布成功");
        // The comment bean itself is not updated, so the shown total is its original count plus
        // the replies posted here: a comment with 5 replies shows 7 after two posts.
        commentNum++;
        int num = commentBean.getCommentNum() + commentNum;
        if (num > 9999) {
            commentCountView.setText("9999+");
        } else {
            commentCountView.setText(String.valueOf(num));
        }
        // Reloading from page 1 brings the new reply into the list and makes showComments replace
        // the accumulated rows.
        pageIndex = 1;
        presenter.loadReplies(commentId, pageIndex, 4);

    }

    @Override
    public void showComments(List<NewsCommentsBean> list) {

        // loadedcomments is replaced, not extended, so after this it holds just this page for the
        // load-more size check.
        loadedcomments.clear();
        loadedcomments.addAll(list);

        if (pageIndex == 1) {
            // An empty first page disables load-more and shows the empty-state block; the
            // accumulated list is left as it is.
            if (loadedcomments.size() == 0) {
                mRefreshLayout.setEnableLoadMore(false);
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                if (noContentLayout.getVisibility() == View.VISIBLE) {
                    noContentLayout.setVisibility(View.GONE);
                }
                // A non-empty first page clears earlier rows so a refresh replaces rather than
                // duplicates them; later pages skip this and are appended.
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
        // With no rows at all the adapter is not touched, leaving only the header and its
        // empty-state block.
        if (comments.size() > 0) {
            adapter.setNewData(comments);
        }
    }

    @Override
    public void showLoading() {
        // Only the first page shows the blocking dialog; load-more relies on the footer indicator.
        if (pageIndex == 1) {
            showLoadingDialog(true);
        }
    }

    @Override
    public void showStatus(int code, String msg) {

        // Code -99 clears the stored login, opens the login screen and closes this screen without
        // setting a result.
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

    @Override
    public void showCommentLiked() {
        liked = true;
        // The bean is not updated, so the display is the original count plus one: 41 becomes 42,
        // and a repeated call still shows 42.
        int num = commentBean.getLikeNum() + 1;
        if (num > 9999) {
            likeCountView.setText("9999+");
        } else {
            likeCountView.setText(String.valueOf(num));
        }
    }
}
