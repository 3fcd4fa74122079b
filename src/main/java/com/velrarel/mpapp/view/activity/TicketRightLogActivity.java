/*
 * Shows the logged-in user's ticket-right log as a list that loads further pages as the user
 * scrolls. initView2 attaches the presenter and requests page 1 with the user id from shared
 * preferences. The presenter replies through showAssetLogs, which appends the page to the shown
 * list, or through showStatus on failure. LoadListView's onLoad callback asks for the next page
 * after a one-second delay, but only if the last page had 20 entries. The first reply alone
 * decides whether the empty-hint text or the list is shown.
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

public class TicketRightLogActivity extends BaseMvpActivity<AssetLogPresenter>  implements UserAssetLogContract.View2 , LoadListView.OnLoadListener , AdapterView.OnItemClickListener{


    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    @BindView(R.id.lv_ticket_right_log_activity)
    LoadListView listView;

    /**
     * Every entry received so far; the adapter wraps this same list, so appending to it and
     * notifying shows new rows.
     */
    private List<UserAssetLogBean> logs = new ArrayList<>();
    /**
     * Holds only the most recent reply, used to judge whether another page can exist.
     */
    private List<UserAssetLogBean> pageLogs = new ArrayList<>();
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;

    private TicketLogAdapter adapter;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_right_log;
    }

    @Override
    public void initData() {
        // Only the back image is wired to onClick.
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must be attached before loadFirstPage, which sends the first request
        // through it.
        presenter = new AssetLogPresenter();
        presenter.attachView(this);
        mTv_noMsg.setText("您还没有任何票权记录哦··");
        listView.setInterface(this);
        textView_title.setText(R.string.tickes_right_history);
        textView_content.setVisibility(View.INVISIBLE);
        loadFirstPage();
    }

    /**
     * Stays true until the first reply has been handled by refreshList.
     */
    private boolean firstLoad = true;

    private void loadFirstPage() {
        userId = (String) SpUtils.get(this,"userId","");
        // Clearing the adapter makes the next refreshList build a fresh one; the logs list itself
        // is not cleared here.
        adapter = null;
        page = 1;
        presenter.loadAssetLogs(page,userId,3,0);
    }

    private void loadNextPage() {
        // a page shorter than 20 entries means there is nothing more to load
        if (pageLogs.size()< 20) {
            listView.loadEnd();
            return;
        }

        // For example, page 1 returned 20 entries, so page becomes 2 and that page is requested.
        page++;
        presenter.loadAssetLogs(page,userId,3,0);
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * -99 clears the stored login and sends the user to the login screen. Other codes dismiss the
     * loading dialog, and a failed later page is requested again on the next load-more.
     */
    @Override
    public void showStatus(int resultCode, String msg) {
        hideLoadingDialog();
        if (resultCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else if (page > 1) {
            // Example: the page 3 request fails, page drops back to 2, and pageLogs still holds
            // page 2's 20 entries, so the next load-more asks for page 3 again.
            page--;
        }
    }

    @Override
    public void showAssetLogs(List<UserAssetLogBean> logs) {
        pageLogs.clear();
        pageLogs.addAll(logs);

        this.logs.addAll(logs);

        refreshList();
    }

    private void refreshList() {

        if (firstLoad){
            firstLoad = false;
            // An empty first reply shows the hint and returns without creating an adapter; later
            // replies skip this block and build the adapter then.
            if (logs.size()>0) {
                mTv_noMsg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }else {
                mTv_noMsg.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
        }

        // The adapter is built once and bound to the list together with the item-click listener;
        // after that, only a change notification is needed.
        if (adapter == null) {
            adapter = new TicketLogAdapter(TicketRightLogActivity.this,logs,3);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.iv_back_title_layout){
            finish();
        }
    }

    @Override
    public void onLoad() {
        // loadComplete runs right after the next request is issued, before its reply arrives.
        new Handler().postDelayed(() -> {
            loadNextPage();
            listView.loadComplete();
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
