/*
 * Shows one comment with its replies and lets the user like it or post a reply. initView2 creates
 * and attaches the presenter, reads the stored user id and the comment id from the intent, then
 * asks the presenter to load the comment. The presenter answers through showComment, which fills
 * the header views and appends replies to the list that backs the adapter. Like and reply clicks
 * go to the presenter, or to LoginActivity when no user id is stored. After a reply is posted,
 * showReplyPosted empties the list and reloads, and onStart re-reads the user id so a login made
 * elsewhere takes effect.
 */
package com.velrarel.mpapp.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentContract;
import com.velrarel.mpapp.presenter.CommentPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.CommentDetialAdapter;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.popup.LiveCommentPopup;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseMvpActivity<CommentPresenter> implements NewsCommentContract.View2 {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    /**
     * Backing list handed to the adapter on the first showComment; later loads add to this same
     * instance and then call notifyDataSetChanged.
     */
    private List<NewsCommentsBean> comments = new ArrayList<>();
    /**
     * Last footer state, pushed to the adapter's footer holder by updateFooter; this screen only
     * ever sets END.
     */
    private LoadState footerState = LoadState.END;

    // 当前用户
    private String userId;
    /**
     * Stays 0 when the intent has no extras, and in that case no load is requested.
     */
    private long commentId;

    // 评论信息
    @BindView(R.id.iv_header_item_comment_detial_layout)
    SimpleDraweeView mIv_header;
    @BindView(R.id.tv_nickname_item_comment_detial_layout)
    TextView mTv_nickname;
    @BindView(R.id.tv_content_item_comment_detial_like)
    TextView mTv_content;
    @BindView(R.id.tv_time_item_comment_detial_like)
    TextView mTv_time;
    @BindView(R.id.tv_lile_comment_detail_activity)
    TextView mTv_like;
    @BindView(R.id.ll_like_comment_detail_activity)
    RelativeLayout rl_like;
    @BindView(R.id.lv_comment_details_activity)
    RecyclerView recyclerView;
    // 评论发送
    @BindView(R.id.tv_popup_live_comment_edit)
    TextView tv_comment;

    // 点赞数量
    private int likeNum;

    private String headerUrl;
    private String nickName;
    private String createTime;
    private String content;

    private CommentDetialAdapter commentAdapter;

    /**
     * Back, like and reply views all route their clicks to onClick.
     */
    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    public CommentDetailActivity() {
        super();
    }

    /**
     * The presenter must exist and be attached before loadCommentIdFromIntent, which calls it. The
     * user id is read first so the load carries it; it is an empty string when nobody is logged
     * in.
     */
    @Override
    public void initView2() {
        presenter = new CommentPresenter();
        presenter.attachView(this);

        textView_title.setText(R.string.comment_detial);
        textView_content.setVisibility(View.INVISIBLE);

        userId = (String) SpUtils.get(this, "userId", "");

        loadCommentIdFromIntent();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * getLong falls back to 0 when the key is missing; the load is only requested when a bundle is
     * present.
     */
    private void loadCommentIdFromIntent(){
        Bundle bundle = getIntent().getExtras();
        if(null !=bundle){
            commentId = bundle.getLong("commentId",0);
            presenter.loadComment(commentId,userId);
        }
    }

    /**
     * Liking and replying need a stored user id; with an empty one LoginActivity opens instead,
     * and the break in the like case skips the presenter call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.ll_like_comment_detail_activity:
                if(TextUtils.isEmpty(userId)){
                    openActivity(LoginActivity.class);
                    break;
                }
                presenter.likeComment(commentId, userId,4,3);
                break;
            case R.id.tv_popup_live_comment_edit:
                if(TextUtils.isEmpty(userId)){
                    openActivity(LoginActivity.class);
                }
                else{
                    // The popup is anchored to the screen's root layout, and the text it returns
                    // is posted as a reply to this comment.
                    LiveCommentPopup.show(this, findViewById(R.id.rl_comment_detial_activity), new LiveCommentPopup.CommentSendListener() {
                        @Override
                        public void onCommentSend(boolean succeed, String content) {
                            presenter.postReply(commentId, userId, 3, content);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Picks up a user id saved while this screen was hidden, for example after LoginActivity, so
     * later likes and replies use it; nothing is reloaded here.
     */
    @Override
    public void onStart() {
        super.onStart();
        String userIdUpdate = (String) SpUtils.get(this, "userId", "");
        if(!userId.equals(userIdUpdate)){
            userId = userIdUpdate;
        }
    }

    @Override
    public void showStatus(int requestId, String message) {
        showToast(this,message);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    /**
     * Nickname and avatar are copied only when the bean has a user; otherwise the earlier values
     * stay, null on the first load, and showCommentInfo skips those views.
     */
    @Override
    public void showComment(NewsCommentsBean newsComments) {
        if (newsComments.getUser() != null) {
            nickName = newsComments.getUser().getNickName();
            this.headerUrl = newsComments.getUser().getHeadimg();
        }
        this.content = newsComments.getContent();
        this.createTime = newsComments.getCreateTime();
        this.likeNum = newsComments.getLikeNum();
        showCommentInfo();

        List<NewsCommentsBean> loadCommentList = newsComments.getCommentList();
        // Replies are appended to the list the adapter holds. showReplyPosted clears it before
        // reloading, so a refresh does not duplicate entries.
        comments.addAll(loadCommentList);
        if (commentAdapter == null) {
            commentAdapter = new CommentDetialAdapter(this, comments);
            recyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        setFooterState(LoadState.END);
    }
    private void showCommentInfo(){
        if(!TextUtils.isEmpty(headerUrl)){
            Uri uri = Uri.parse(headerUrl);
            mIv_header.setImageURI(uri);
        }
        if(!TextUtils.isEmpty(nickName)){
            mTv_nickname.setText(nickName);
        }
        mTv_content.setText(content);
        // Only the text before the first space is shown: a value "A B" displays "A", and a value
        // without a space is shown whole.
        String[] date=createTime.split(" ");
        mTv_time.setText(date[0]);
        mTv_like.setText(likeNum+"");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Only the local count is raised; the number shown is not re-read from the server.
     */
    @Override
    public void showLiked() {
        // 点赞数量加一
        likeNum++;
        mTv_like.setText(likeNum+"");
    }

    /**
     * Both the activity's list and the adapter are emptied before the reload, so showComment's
     * addAll starts from nothing and the existing adapter is notified.
     */
    @Override
    public void showReplyPosted() {
        comments.clear();
        if (null != commentAdapter) {
            commentAdapter.clearComments();
        }
        presenter.loadComment(commentId, userId);
    }

    /**
     * The field is set at once, and the view update is posted so the footer holder is touched on
     * the UI thread whatever thread calls this.
     */
    protected void setFooterState(LoadState state) {
        this.footerState = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFooter();
            }
        });
    }

    /**
     * Does nothing until the adapter exists and has created its footer holder.
     */
    protected void updateFooter() {
        if (commentAdapter != null) {
            FooterHolder viewHolder = commentAdapter.footerHolder;
            if (viewHolder != null) {
                viewHolder.setLoadState(footerState);
            }
        }
    }
}
