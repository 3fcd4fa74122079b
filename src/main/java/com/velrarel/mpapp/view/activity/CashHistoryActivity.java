/*
 * Shows the stored user's asset log entries as a paged list that grows as the user scrolls.
 * initView attaches the presenter and requests page 1. Each showAssetLogs result is appended to
 * the full list, and updateList then shows the list or an empty message. onLoad asks for the next
 * page after a delay, and only if the previous page had 20 entries. A status of -99 clears the
 * login and opens the login screen.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.contract.UserAssetLogContract;
import com.velrarel.mpapp.presenter.AssetLogPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.TicketLogAdapter;
import com.velrarel.mpapp.view.viewutils.LoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions: 现金记录页
 */

public class CashHistoryActivity extends BaseMvpActivity<AssetLogPresenter> implements UserAssetLogContract.View2, LoadListView.OnLoadListener, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;
    @BindView(R.id.lv_history_cash_activity)
    LoadListView listView;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    private TicketLogAdapter adapter;
    /**
     * Collects every page received so far; the adapter is given this same list, so appended
     * entries show up on notifyDataSetChanged.
     */
    private List<UserAssetLogBean> allLogs = new ArrayList<>();
    /**
     * Holds only the most recent page; loadNextPage uses its size to decide whether more pages
     * exist.
     */
    private List<UserAssetLogBean> pageLogs = new ArrayList<>();
    private int page = 1;
    private String userId;
    /**
     * The empty-state check runs only on the first response, so a later empty page never hides a
     * list that already has entries.
     */
    private boolean isFirstLoad = true;

    private void refreshLogs() {
        userId = (String) SpUtils.get(this, "userId", "");
        // Clearing the adapter makes the next updateList build and attach a new one instead of
        // only notifying.
        adapter = null;
        page = 1;
        presenter.loadAssetLogs(page, userId, 2, 0);
    }

    private void loadNextPage() {
        // 上一页不足20条时说明已无更多数据
        if (pageLogs.size() < 20) {
            listView.loadEnd();
        } else {
            // The page number is raised before the request; showStatus lowers it again if that
            // request fails.
            page++;
            presenter.loadAssetLogs(page, userId, 2, 0);
        }
    }

    private void updateList() {
        if (isFirstLoad) {
            isFirstLoad = false;
            // With no entries, the message is shown and no adapter is created; later responses
            // still reach the adapter branch.
            if (allLogs.size() <= 0) {
                mTv_noMsg.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            } else {
                mTv_noMsg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        if (null == adapter) {
            adapter = new TicketLogAdapter(CashHistoryActivity.this, allLogs, 2);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // The back icon's clicks go to onClick, which closes the activity.
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The presenter must be attached before refreshLogs, which calls it at once.
        presenter = new AssetLogPresenter();
        presenter.attachView(this);

        mTv_noMsg.setText("您还没有任何现金记录哦··");
        listView.setInterface(this);
        textView_title.setText(R.string.cash_history);
        textView_content.setVisibility(View.INVISIBLE);

        refreshLogs();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showStatus(int status, String msg) {
        hideLoadingDialog();
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else if (page > 1) {
            // The failed page is requested again on the next load-more.
            page--;
        }
    }

    @Override
    public void showAssetLogs(List<UserAssetLogBean> beenList) {
        // The last page is replaced, not appended, so a page of 20 entries (e.g. page 1) allows
        // one more request while a page of 7 ends loading.
        pageLogs.clear();
        pageLogs.addAll(beenList);
        allLogs.addAll(beenList);
        updateList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
       if (v.getId()== R.id.iv_back_title_layout){
           finish();
       }
    }

    @Override
    public void onLoad() {
        // loadComplete runs straight after the request is sent, not when its result arrives.
        new Handler().postDelayed(() -> {
            loadNextPage();
            listView.loadComplete();
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_history;
    }
}
