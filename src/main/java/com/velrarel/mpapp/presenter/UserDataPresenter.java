/*
 * Loads one page of a film group's user data table and shows it on the attached view, optionally
 * filtered by name, mobile and order status. It returns at once without an attached view.
 * Otherwise it builds the filters into a map and sends it with the token, showing loading from
 * subscription start until completion. On success the list goes to showUserData; on failure the
 * code and message go to showError.
 */
package com.velrarel.mpapp.presenter;

import android.text.TextUtils;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.UserDataContract;
import com.velrarel.mpapp.repository.UserDataTableRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观影团信息表
 */
public class UserDataPresenter extends BasePresenter<UserDataContract.UserDataView> implements UserDataContract.UserDataCallback {
    /**
     * Created with the presenter and used only by loadUserData.
     */
    private UserDataTableRepository userDataService = new UserDataTableRepository();

    @Override
    public void loadUserData(long groupId, String userName, String mobile, String status, int page, String token) {
        // No map is built and nothing is sent unless a view is attached.
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Null or empty name and mobile are left out of the map, so they do not narrow the result.
        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        // status is put on every call, even when null or empty, unlike userName and mobile.
        // HashMap accepts a null value, so a null status reaches the repository as a null entry.
        params.put("orderStatus", status);
        // Only page is sent, with no size key, so the page length is not set here.
        params.put("page", page);
        userDataService.fetchUserData(params, token)
                .compose(SchedulerTransformers.<List<UserDataTableBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<UserDataTableBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<UserDataTableBean> result, String msg, long timeSecond) {
                        // super runs first, then the list is handed to the view without any
                        // filtering or copying here.
                        super.onSuccess(result, msg, timeSecond);
                        view.showUserData(result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showError(errCode, errMsg);
                    }
                });
    }
}
