/*
 * Shows the user's messages in a list that loads more pages when scrolled to the bottom, and opens
 * a watch-film group when a message links to one. initView2 sets up the list and then starts
 * initPresenter, which requests the user's info first. Only when showUserInfo has stored the
 * header image URL is page 1 of messages requested, so the adapter built on the first response
 * gets that URL. Messages build up across pages. Load-more waits one second and asks for the next
 * page only when the last page had 20 or more items. onError handles failures by request type.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MessageBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.MyNewsContract;
import com.velrarel.mpapp.presenter.MyNewsPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.MessageAdapter;
import com.velrarel.mpapp.view.viewutils.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseMvpActivity<MyNewsPresenter> implements MyNewsContract.View2, LoadListView.OnLoadListener {

    @BindView(R.id.loadlv_pull_down_refresh_layout)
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
     * 列表适配器
     */
    private MessageAdapter adapter;

    /**
     * 消息列表
     */
    private List<MessageBean> messages=new ArrayList<>();

    /**
     * 每页消息
     */
    private List<MessageBean> pageMessages=new ArrayList<>();


    /**
     * 页码
     */
    private int page;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 页面是否第一次加载
     */

    private boolean firstLoad=true;

    /**
     * Stays empty until showUserInfo supplies the header image URL.
     */
    private String headerUrl="";



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    public void showLoading() {

        showLoadingDialog();
    }





    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        switch (viewId){
            case R.id.iv_back_title_layout:{
                finish();
                break;
            }
        }
    }


    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.news);
        textView_content.setVisibility(View.INVISIBLE);
        mListView.setInterface(this);
        //点击消息跳转
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A link such as "watchFilmGroupInfo/42" opens the group info screen with groupId
                // 42. Links of another shape or name are ignored. A second part that is not a
                // number makes Long.parseLong throw NumberFormatException.
                String linkUrl=messages.get(position).getLinkUrl();
                if(!TextUtils.isEmpty(linkUrl)){
                    String[] params=linkUrl.split("/");
                    if(params.length==2){
                        if("watchFilmGroupInfo".equals(params[0])){
                            Bundle bundle=new Bundle();
                            bundle.putLong("groupId",Long.parseLong(params[1]));
                            openActivity(WatchFilmGroupInfoActivity.class,bundle);
                        }
                    }
                }
            }
        });
        //获取用户信息
        initPresenter();
    }

    /**
     * The presenter is created here, so no message request can be made before initView2 has run.
     */
    private void initPresenter() {
        presenter=new MyNewsPresenter();
        presenter.attachView(this);
        userId=(String)SpUtils.get(this,"userId","");
        presenter.loadUserInfo(userId);
    }


    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The id is read again on each start, so later page requests use the current stored value.
        userId=(String)SpUtils.get(this,"userId","");
    }

    @Override
    public void onLoad() {
        new Handler().postDelayed(() -> {
            loadMoreMessages();
            // loadComplete runs right after the request is sent, not when its response arrives.
            mListView.loadComplete();
        },1000);
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessages() {
        // pageMessages holds only the last response. For example, 7 items end the list, while 20
        // items move page from 1 to 2 and request it.
        if(pageMessages.size()<20){
            mListView.loadEnd();
        }else{
            page++;
            presenter.loadMessages(page,userId);
        }
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        page=1;
        presenter.loadMessages(page,userId);
    }

    @Override
    public void showUserInfo(UserNormalInfoBean bean) {
        // The URL must be set before loadFirstPage, because the adapter that takes headerUrl is
        // created on the first message response.
        headerUrl=bean.getHeadimg();
        loadFirstPage();
    }

    @Override
    public void showMessages(List<MessageBean> list) {
        // pageMessages is replaced by each response, while messages keeps every page. The adapter
        // holds messages, so notifyDataSetChanged shows the appended items.
        pageMessages.clear();
        pageMessages.addAll(list);
        messages.addAll(list);
        refreshList();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // The empty or list view is chosen only on the first response. Later responses never
        // switch it back.
        if(firstLoad){
            firstLoad=false;
            if(messages.size()<=0){
                mTv_noMsg.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }else{
                mTv_noMsg.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
        if(adapter==null){
            adapter=new MessageAdapter(this,messages,headerUrl);
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(MyNewsContract.Type type, int status, String msg) {
        switch (type){
            case UserInfo:{
                // Status -99 clears the login, opens the login screen and closes this one. Any
                // other status shows msg.
                if(status==-99){
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                   }else{
                    showToast(this,msg);
                }
                break;
            }
            case GetMessage:{
                if(status==-99){
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                }else{
                    // Only a load-more request (page above 1) needs its footer released.
                    if(page>1){
                        mListView.loadComplete();
                        // The failed page is requested again on the next load-more.
                        page--;
                    }
                    showToast(this,msg);
                }
                break;
            }
        }
    }
}
