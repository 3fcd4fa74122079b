/*
 * Fetches cinemas for a city and date, and the list of date strings for a city, and hands each
 * result to the attached CinemaSelectContract.View2. Both methods use the same repository
 * instance. Each builds a fresh parameter map and passes the repository's Observable through the
 * shared scheduler transformer and the view's bindToLifecycle converter. It then subscribes with
 * an HttpResultObserver whose callbacks drive the view. A view must be attached, or the call
 * returns without sending anything.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.contract.CinemaSelectContract;
import com.velrarel.mpapp.repository.CinemaListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaListPresenter extends BasePresenter<CinemaSelectContract.View2> implements CinemaSelectContract.Callback {
    /**
     * One repository instance is reused by both loaders; each request passes its own new parameter
     * map, so nothing carries over between calls.
     */
    private CinemaListRepository api = new CinemaListRepository();

    @Override public void loadCinemas(long cityId, String date) {
        // With no view attached the method returns before building a request, so no loading
        // indicator appears and nothing is sent.
        if (!isViewAttached()) {
            return;
        }

        // city_id and date are the field names the request sends; cityId is boxed to Long and date
        // goes through as given, including null or empty.
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("date", date);
        api.requestCinemas(params).compose(SchedulerTransformers.ioMainObservableTransformer())
            .as(view.bindToLifecycle())
            .subscribe(new HttpResultObserver<List<CinemaListBean>>() {
                // The loading indicator goes up when the subscription starts and comes down in
                // onComplete; onFailure only passes the code and message on to the view.
                @Override protected void onSubscribeStart() {
                    view.showLoading();
                }

                @Override public void onComplete() {
                    view.hideLoading();
                }

                // The base onSuccess runs first, then the list reaches the view unchanged.
                @Override public void onSuccess(List<CinemaListBean> response, String extra, long timestamp) {
                    super.onSuccess(response, extra, timestamp);
                    view.showCinemas(response);
                }

                @Override public void onFailure(int errCode, String errMsg) {
                    view.showMessage(errCode, errMsg);
                }
            });
    }

    @Override public void loadDates(long cityId) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        // Same flow as loadCinemas, but keyed only by city_id. The result is a list of plain strings.
        api.requestPlanDates(params).compose(SchedulerTransformers.ioMainObservableTransformer())
            .as(view.bindToLifecycle())
            .subscribe(new HttpResultObserver<List<String>>() {
                @Override protected void onSubscribeStart() {
                    view.showLoading();
                }

                @Override public void onComplete() {
                    view.hideLoading();
                }

                @Override public void onSuccess(List<String> response, String extra, long timestamp) {
                    super.onSuccess(response, extra, timestamp);
                    view.showDates(response);
                }

                @Override public void onFailure(int errCode, String errMsg) {
                    view.showMessage(errCode, errMsg);
                }
            });
    }
}
