/*
 * Shows the signed-in user's own comments as a list that loads more pages when scrolled to the
 * bottom. initView2 attaches the presenter and requests page 1 for the user id stored in SpUtils.
 * It also takes the user name and header image URL from the intent extras for the adapter. The
 * presenter answers through showComments or showLoadFailed. Each load-more waits one second and
 * then asks for the next page. A page with fewer than 20 items is treated as the last one.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.contract.NewsCommentsListContract;
import com.velrarel.mpapp.presenter.NewsCommentPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.CommentAdapter;
import com.velrarel.mpapp.view.viewutils.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseMvpActivity<NewsCommentPresenter> implements NewsCommentsListContract.View2, LoadListView.OnLoadListener {

    @BindView(R.id.loadlv_pull_down_my_comment)
    LoadListView mListView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    /**
     * 我的评论页适配器
     */
    private CommentAdapter adapter;

    /**
     * 用户评论列表
     */
    private List<NewsCommentBean> comments=new ArrayList<>();

    /**
     * 用户每页评论
     */
    private List<NewsCommentBean> pageComments=new ArrayList<>();


    /**
     * 用户ID
     */
    private String userId;

    /**
     * 分页参数
     */
    private int page=1;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户头像URL
     */
    private String headerUrl;




    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comments;
    }

    @Override
    public void showLoading() {

    }



    @Override
    public void initView2() {
        presenter=new NewsCommentPresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.my_comment);
        textView_content.setVisibility(View.INVISIBLE);
        mTv_noMsg.setText("您还没有任何评论记录哦··");
        mListView.setInterface(this);
        // The load runs here, after the presenter is attached and the list listener is set, so a
        // response always finds a ready list.
        loadUserComments();

    }



    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        textView_content.setOnClickListener(this);
    }




    @Override
    public void hideLoading() {

    }


    @Override
    public void showLoadFailed() {

        // Only load-more requests (page above 1) leave the list footer loading, so only they need
        // loadComplete.
        if(page>1){
            mListView.loadComplete();
        }
       showToast(this,"获取数据失败");
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        switch (viewId){
            case R.id.iv_back_title_layout:{
                finish();
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The id is read again on every start, so later page requests use the id stored at that
        // moment; the default is an empty string.
        userId=(String) SpUtils.get(this, "userId", "");

    }

    @Override
    public void onLoad() {
        // A Handler created on the main thread runs the delayed call on the UI thread, where the
        // list can be touched.
        new Handler().postDelayed(() -> loadNextPage(), 1000);
    }

    /**
     * 读取用户评论列表
     */
    private void loadUserComments() {
        userId=(String)SpUtils.get(this,"userId","");
        Bundle extras=getIntent().getExtras();
        // Without extras, userName and headerUrl stay null and are passed to the adapter as null.
        if(extras!=null){
            userName=extras.getString("name");
            headerUrl=extras.getString("header_url");
        }
        presenter.loadMyComments(userId,page);
    }

    /**
     * 读取新一页
     */
    private void loadNextPage() {
        // pageComments holds only the last response. For example, 13 items end the list with no
        // request, while 20 items move page from 1 to 2 and request it.
        if(pageComments.size()<20){
            mListView.loadEnd();
        }else{
            page++;
            presenter.loadMyComments(userId,page);
        }
    }

    @Override
    public void showComments(List<NewsCommentBean> list) {
        // pageComments is replaced by each response, while comments keeps every page. The adapter
        // holds comments, so notifyDataSetChanged shows the appended items.
        pageComments.clear();
        pageComments.addAll(list);
        comments.addAll(list);
        // The empty message appears only when the first page is empty. An empty later page leaves
        // the list as it is.
        if(page==1&&list.size()<=0){
            mTv_noMsg.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }else{
            mTv_noMsg.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            if(adapter==null){
                // The adapter is built on the first non-empty response and keeps a reference to
                // comments.
                adapter=new CommentAdapter(this,comments,userName,headerUrl);
                mListView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            if(page>1){
                mListView.loadComplete();
            }
        }
    }
}
