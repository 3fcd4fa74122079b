/*
 * Pages through asset log entries from AssetLogPresenter into a LoadListView, 20 entries per page.
 * onStart calls refreshData, which empties the shared list and asks for page 1. onLoad, the
 * LoadListView callback, waits one second and then asks for the next page only if the last page
 * was full. Results arrive in showAssetLogs, which appends them to the list the adapter reads.
 * Failures arrive in showStatus, which steps page back. isFirstLoad and isPrepared together decide
 * when the loading dialog appears.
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

public class IntegralProfitFragment extends BaseMvpFragment<AssetLogPresenter> implements UserAssetLogContract.View2 , LoadListView.OnLoadListener{
    private IntegralLogAdapter adapter;
    /**
     * Every entry loaded since the last refresh; the adapter is built over this list, so later
     * pages show after notifyDataSetChanged.
     */
    private List<UserAssetLogBean> profitList = new ArrayList<>();
    /**
     * Only the most recent page; its size tells loadMoreData whether another page can exist.
     */
    private List<UserAssetLogBean> pageList = new ArrayList<>();

    private int page = 1;
    private String userId;
    /**
     * True from a refresh until its first result arrives; gates both the empty-view check and the
     * loading dialog.
     */
    private boolean isFirstLoad = true;
    /**
     * True between showLoading and hideLoading, so setUserVisibleHint knows a request is in
     * flight.
     */
    private boolean isPrepared;

    @BindView(R.id.lv_integral_profit_fragment)
    LoadListView listView;
    @BindView(R.id.tv_no_msg)
    TextView mTv_noMsg;

    //下拉刷新数据
    private void refreshData(){
        // Resets paging and the shared list before page 1 is asked for again.
        page = 1;
        if (profitList.size() > 0){
            profitList.clear();
            if (adapter !=null){
                adapter.clear();
            }
        }
        isFirstLoad = true;
        // With no stored userId the default empty string skips the request, and the list stays
        // cleared.
        userId = (String)SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
        if (!TextUtils.isEmpty(userId)){
            presenter.loadAssetLogs(page,userId,1, 1);
        }
    }
    //加载更多
    private void loadMoreData(){

        // A short page means the end. For example, pages of 20 then 7 entries stop here on the
        // next load, with no request sent. Before any result pageList is empty, so loading also
        // ends here.
        if (pageList.size() < 20){
            listView.loadEnd();
            return;
        }
        if (!TextUtils.isEmpty(userId)){
            // page moves ahead before the request; showStatus moves it back if that request fails.
            page++;
            presenter.loadAssetLogs(page,userId,1, 1);
        }

    }

    @Override
    public  int getLayoutId() {
        return R.layout.fragment_integral_profit;
    }

    @Override
    public  void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView3 (View view) {
        // The presenter is created here, and refreshData and loadMoreData call it, so they rely on
        // this having run.
        presenter = new AssetLogPresenter();
        presenter.attachView(this);
        mTv_noMsg.setText("您还没有收益记录哦··");
        listView.setInterface(this);

    }

    @Override
    public void hideLoading() {
        isPrepared = false;
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        isPrepared = true;
        // Shows the dialog only for the visible page on its first load; a hidden page gets it
        // later from setUserVisibleHint.
        if (getUserVisibleHint() && isFirstLoad){
            showLoadingDialog();
        }

    }

    @Override
    public void showStatus(int status, String message) {
         // Only a load-more request has page above 1, so only then is the list footer reset.
         if (page > 1) {
             listView.loadComplete();
             // The failed page is requested again on the next load-more.
             page--;
         }
        // Status -99 signs the user out: login info is cleared, LoginActivity opens and the host
        // IntegralActivity is closed. Any other status is shown as a toast.
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            ((IntegralActivity) Objects.requireNonNull(getActivity())).close();
        } else {
            showToast(getContext(), message);
        }
    }

    @Override
    public void showAssetLogs(List<UserAssetLogBean> logList) {
          pageList.clear();
          pageList.addAll(logList);
          profitList.addAll(logList);
          if (isFirstLoad){
              isFirstLoad = false;
              // Runs once per refresh, so an empty later page never hides a list that already has
              // rows.
              if (profitList.size() <= 0){
                  mTv_noMsg.setVisibility(View.VISIBLE);
                  listView.setVisibility(View.GONE);
              } else {
                  mTv_noMsg.setVisibility(View.GONE);
                  listView.setVisibility(View.VISIBLE);
              }
          }
          // The adapter is made on the first result with the head URL from the host, which must be
          // an IntegralActivity or the cast fails.
          if (adapter == null){
              String picsUrl = ((IntegralActivity) Objects.requireNonNull(getActivity())).getHeadUrl();
              adapter = new IntegralLogAdapter(getContext(),profitList,picsUrl);
              listView.setAdapter(adapter);
          } else {
              adapter.notifyDataSetChanged();
          }
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next showAssetLogs build a new one for the new view.
        // pageList and page are left as they are; the refresh in onStart resets page.
        presenter.cancelRequest();
        profitList.clear();
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from page 1, so coming back to this page shows fresh data.
        refreshData();
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The dialog is shown only when the page becomes visible after showLoading set isPrepared
        // and before the first result arrives.
        if (isVisibleToUser && isPrepared && isFirstLoad){
            showLoadingDialog();
        }

    }

    @Override
    public void onLoad() {
        // The one-second delay runs on the looper of the calling thread. loadComplete follows
        // loadMoreData even when that call ended the list.
        new Handler().postDelayed(() -> {
            // The page's view may have been destroyed (and unbound) during the delay.
            if (listView == null) return;
            loadMoreData();
            listView.loadComplete();
        }, 1000);
    }

}
