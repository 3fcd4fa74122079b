/*
 * Shows the signed-in user's shared news or video records in a paged list, and hands the chosen
 * type back to the caller when the share row is tapped. initView2 reads the type from the
 * news_type extra, sets up the list and a scroll listener, and fetches page 1. The presenter
 * answers through showShareRecords or showShareStatus. The page counter and loadState are shared
 * between the scroll callback and those answers: NORMAL allows a fetch, LOADING blocks a second
 * one, and END stops paging after a short page.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.contract.ShareRecordContract;
import com.velrarel.mpapp.presenter.ShareRecordPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.ShareRecordAdapter;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SharingrecordsActivity extends BaseMvpActivity<ShareRecordPresenter> implements ShareRecordContract.View2 {
    /**
     * 1-based page index sent with each request. The scroll callback increments it, a failure
     * steps it back, and page 1 means the list is replaced rather than extended.
     */
    private int page = 1;
    @BindView(R.id.tv_share_content)
    TextView mTv_content;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;
    private ShareRecordAdapter adapter;
    /**
     * showShareRecords clears or extends this list, then calls notifyDataSetChanged on the adapter
     * that was built from it.
     */
    private List<SharRecordBean> records = new ArrayList<>();
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.rl_share_sharingrecord_activity)
    RelativeLayout iv_share;
    @BindView(R.id.lv_sharegrecords_activity)
    RecyclerView recyclerView;
    /**
     * Set in initView2: 1 when newsType is 0, and 2 for any other value.
     */
    private int requestType;
    private String userId;
    /**
     * The scroll callback fetches only while this is neither END nor LOADING.
     */
    private LoadState loadState = LoadState.NORMAL;
    private int newsType;

    private void loadRecords() {
        // The value is kept in the field because the scroll callback reuses it for later pages.
        // The lookup defaults to an empty string.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadShareRecords(page, userId, 2, requestType);
    }

    private void updateEmptyState() {
        if (records.size() > 0) {
            mTv_noMsg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mTv_noMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showIntroText() {
        if (newsType == 0) mTv_content.setText(getResources().getString(R.string.sharing_introduce_news));
        else mTv_content.setText(getResources().getString(R.string.sharing_introduce_videos));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharingrecords;
    }


    @Override
    public void initView2() {
        presenter = new ShareRecordPresenter();
        presenter.attachView(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, or without this key, newsType stays 0 and the screen shows news.
            newsType = bundle.getInt("news_type", 0);
        }

        if (newsType == 0) {
            requestType = 1;
            textView_title.setText(R.string.sharing_news);
        } else {
            requestType = 2;
            textView_title.setText(R.string.sharing_video);
        }
        textView_content.setVisibility(View.INVISIBLE);
        mTv_noMsg.setText("您还没有任何分享哦··");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The callback sets LOADING before incrementing page. Any further callbacks while that
        // request is in flight are then ignored.
        recyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                setLoadState(LoadState.LOADING);
                page++;
                presenter.loadShareRecords(page, userId, 2, requestType);
            }
        }));

        // This must run to set userId before any scroll callback can send it.
        loadRecords();
        showIntroText();
    }

    @Override
    public void initData() {
        iv_share.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }


    protected void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // This lets presenter callbacks update the footer from any thread. The field is assigned
        // first, so the posted refresh reads the latest state.
        runOnUiThread(() -> {
            refreshFooter();
        });
    }


    protected void refreshFooter() {
        // Both may still be null before the first page arrives. In that case the state is only
        // stored.
        if (adapter != null && adapter.footerHolder != null) {
            adapter.footerHolder.setLoadState(loadState);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showShareStatus(int respCode, String msg) {
        // Clearing LOADING lets a later scroll retry.
        setLoadState(LoadState.NORMAL);
        // A respCode of -99 clears the stored login info, opens LoginActivity and closes this
        // screen. Any other code shows msg as a toast.
        if (respCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            // The failed page is requested again on the next scroll to the end.
            if (page > 1) page--;
            showToast(this, msg);
        }
    }

    @Override
    public void showShareRecords(List<SharRecordBean> data) {
        // Page 1 replaces the list. The empty-state view is re-evaluated only then, because later
        // pages only add rows.
        if (page == 1) records.clear();
        // For example, page 2 returning 20 rows gives 40 records and keeps NORMAL, so the next
        // scroll asks for page 3. A page of 7 rows sets END.
        records.addAll(data);
        if (page == 1) updateEmptyState();
        // The adapter is created lazily on the first successful response. After that, each
        // response only triggers a full refresh.
        if (adapter == null) {
            adapter = new ShareRecordAdapter(this, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // a short page means there is nothing more to load
        if (data.size() < 20) setLoadState(LoadState.END);
        else setLoadState(LoadState.NORMAL);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_share_sharingrecord_activity:
                Intent intentShare = new Intent();
                // Result code 1 returns share_type equal to newsType to the calling activity.
                intentShare.putExtra("share_type", newsType);
                setResult(1, intentShare);
                finish();
                break;
        }
    }
}
