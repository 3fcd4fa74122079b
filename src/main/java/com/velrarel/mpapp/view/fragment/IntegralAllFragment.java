/*
 * Shows a paged list of the user's point-log entries, with pull-to-load-more, an empty-state text
 * and a progress dialog for the first page only. Each onStart resets to page 1 and asks
 * AssetLogPresenter for logs using the stored user id and a last argument of 0. Replies arrive in
 * showAssetLogs or showStatus, and showLoading and hideLoading bracket each request. dataList
 * keeps every entry shown since the last reset, while pageItems keeps only the latest reply so
 * that loadNextPage can tell whether another page may exist.
 */
package com.velrarel.mpapp.view.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.contract.UserAssetLogContract;
import com.velrarel.mpapp.presenter.AssetLogPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.IntegralActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.adapter.IntegralLogAdapter;
import com.velrarel.mpapp.view.viewutils.LoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IntegralAllFragment extends BaseMvpFragment<AssetLogPresenter> implements UserAssetLogContract.View2, LoadListView.OnLoadListener {
    @BindView(R.id.lv_integral_all_fragment)
    LoadListView listView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    /**
     * Every entry received since the last reset; the adapter is created with this list.
     */
    private List<UserAssetLogBean> dataList = new ArrayList<>();
    private List<UserAssetLogBean> pageItems = new ArrayList<>();
    /**
     * Page number of the latest request; showStatus steps it back when a later page fails.
     */
    private int pageNo = 1;
    private IntegralLogAdapter adapter;
    private String userId;
    /**
     * Set by showLoading and cleared by hideLoading, so it is true while a request runs.
     */
    private boolean isVisibleToUser;
    /**
     * Stays true until the first reply after a reset arrives, and gates both the progress dialog
     * and the empty-state decision.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_all;
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on every onStart, so returning to the screen drops the entries already shown and
     * reloads from page 1. When no user id is stored, no request is made.
     */
    private void loadFirstPage() {
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        pageNo = 1;
        if (dataList.size() > 0) {
            dataList.clear();
            if (adapter != null) {
                adapter.clear();
            }
        }
        firstLoad = true;
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadAssetLogs(pageNo, userId, 1, 0);
        }
    }

    /**
     * Example: page 1 returned 20 entries, so a pull asks for page 2; if page 2 returns 7, the
     * next pull ends loading instead of asking for page 3.
     */
    private void loadNextPage() {
        // a page with fewer than 20 items is the last one
        if (pageItems.size() < 20) {
            listView.loadEnd();
        } else {
            if (!TextUtils.isEmpty(userId)) {
                pageNo++;
                presenter.loadAssetLogs(pageNo, userId, 1, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView3(View mRoot) {
        presenter = new AssetLogPresenter();
        presenter.attachView(this);

        mTv_noMsg.setText("您还没有积分，快去做任务赚取吧··");
        listView.setInterface(this);
    }

    @Override
    public void showLoading() {
        isVisibleToUser = true;
        if (getUserVisibleHint() && firstLoad) {
            showLoadingDialog();
        }
    }

    @Override
    public void showStatus(int statusCode, String msg) {
        // A failed first page leaves pageNo at 1. Example: if page 3 fails, pageNo drops back to
        // 2, and the next pull increments it to 3 again.
        if (pageNo > 1) {
            listView.loadComplete();
            // The failed page is requested again on the next load-more.
            pageNo--;
        }
        // Status -99 clears the stored login, opens the login screen and closes the host activity;
        // any other status only shows the message as a toast.
        if (statusCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            ((IntegralActivity) Objects.requireNonNull(getActivity())).close();
        } else {
            showToast(getContext(), msg);
        }
    }

    @Override
    public void showAssetLogs(List<UserAssetLogBean> dateLogs) {
        // An empty reply changes the screen only on a first load, where it shows the no-points
        // text and hides the list.
        pageItems.clear();
        pageItems.addAll(dateLogs);
        dataList.addAll(dateLogs);
        if (firstLoad) {
            firstLoad = false;
            if (dataList.size() <= 0) {
                mTv_noMsg.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                mTv_noMsg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is built once per view with the activity's head URL; later pages are
        // appended to dataList and only trigger a redraw.
        if (adapter == null) {
            String headUrl = ((IntegralActivity) Objects.requireNonNull(getActivity())).getHeadUrl();
            adapter = new IntegralLogAdapter(getContext(), dataList, headUrl);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next showAssetLogs build a new one for the new list view.
        presenter.cancelRequest();
        dataList.clear();
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFirstPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Handles a request that began while the tab was hidden: the dialog appears when the tab
        // is shown, but only if the first page is still loading.
        super.setUserVisibleHint(isVisibleToUser);
        //如果fragment对用户可见
        if (isVisibleToUser && this.isVisibleToUser && firstLoad) {
            showLoadingDialog();
        }
    }

    @Override
    public void onLoad() {
        // loadComplete is called right after loadNextPage, whether or not a request was sent.
        new Handler().postDelayed(() -> {
            // The page's view may have been destroyed (and unbound) during the delay.
            if (listView == null) return;
            loadNextPage();
            listView.loadComplete();
        }, 1000);
    }


    @Override
    public void hideLoading() {
        isVisibleToUser = false;
        hideLoadingDialog();
    }
}
