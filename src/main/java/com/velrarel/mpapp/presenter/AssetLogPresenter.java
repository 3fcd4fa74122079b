/*
 * Fetches one page of the user's asset change log and hands it to the view, with a loading
 * indicator shown around the request. The observer is kept in a field so cancelRequest can dispose
 * it, and the request is also bound to the view's lifecycle. Failures go to showStatus with the
 * raw code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.contract.UserAssetLogContract;
import com.velrarel.mpapp.repository.UserAssetLogRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetLogPresenter extends BasePresenter<UserAssetLogContract.View2> implements UserAssetLogContract.Listener {
    private UserAssetLogRemoteSource model = new UserAssetLogRemoteSource();
    /**
     * Holds only the most recent request, since each loadAssetLogs call replaces it, so
     * cancelRequest cannot reach earlier ones.
     */
    private HttpResultObserver<List<UserAssetLogBean>> logRequest;

    public void cancelRequest() {
        // The field is null before the first load, and an observer that is already disposed is
        // skipped.
        if (null != logRequest && !logRequest.isDisposed()) {
            logRequest.dispose();
        }
    }

    @Override
    public void loadAssetLogs(int page, String token, int operateType, int changeType) {
        // With no view attached, nothing is requested and logRequest keeps its old value.
        if (!isViewAttached()) {
            return;
        }
        logRequest = new HttpResultObserver<List<UserAssetLogBean>>() {
            @Override
            public void onSubscribeStart() {
                super.onSubscribeStart();
                view.showLoading();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(List<UserAssetLogBean> logBeans, String info, long currentTime) {
                view.showAssetLogs(logBeans);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showStatus(code, msg);
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed at 20 whatever the caller wants, while page, operateType and
        // changeType pass through unchanged.
        params.put("size", 20);
        params.put("operateType", operateType);
        params.put("changeType", changeType);
        model.requestAssetLogs(params, token)
                .compose(SchedulerTransformers.<List<UserAssetLogBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle()).subscribe(logRequest);
    }
}
