/*
 * Fetches one page of earning entries for an activity and passes them to the view. The request map
 * carries the activity id and page, and the stream goes through the shared scheduler transformer
 * and the view's lifecycle converter. The observer toggles loading, forwards the list with its
 * code on success, and forwards the code and message on failure.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinEarningContract;
import com.velrarel.mpapp.repository.DouyinEarningRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinEarningPresenter extends BasePresenter<DouyinEarningContract.View2> implements DouyinEarningContract.Listener {
    private DouyinEarningRepository api = new DouyinEarningRepository();

    @Override
    public void loadEarnings(long activityId, int pages, String token) {
        // Returns early without a request when the view is detached.
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        // As in the account list, no size is sent; for activityId=7 and pages=2 the map is
        // {activityId=7, page=2}.
        map.put("page", pages);

        api.requestEarnings(map, token).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinEarningBean>>() {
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
                    public void onSuccess(List<DouyinEarningBean> douyinEarningBeans, String msg, long code) {
                        // The list and response code go to the view; super.onSuccess is not called
                        // here.
                        view.showEarnings(douyinEarningBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The status code and message are shown on failure.
                        view.showStatus(code, msg);
                    }
                });
    }
}
