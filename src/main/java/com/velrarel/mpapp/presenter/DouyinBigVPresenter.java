/*
 * Fetches one page of accounts linked to an activity and passes them to the view. It builds a map
 * of activity id and page, composes the shared scheduler transformer and binds to the view's
 * lifecycle converter. It then subscribes an observer that toggles loading, passes the list and
 * response code on success and the code and message on failure.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.contract.DouyinBigVContract;
import com.velrarel.mpapp.repository.DouyinBigVRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinBigVPresenter extends BasePresenter<DouyinBigVContract.View2> implements DouyinBigVContract.Listener {
    private DouyinBigVRepository api = new DouyinBigVRepository();

    @Override
    public void loadBigVs(long activityId, int pages, String token) {
        // No request is made without an attached view.
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        // No size is sent, so the page length is whatever the repository or server applies, e.g.
        // {activityId=7, page=1}.
        map.put("page", pages);

        api.requestBigVs(map, token).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinBigVBean>>() {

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
                    public void onSuccess(List<DouyinBigVBean> douyinBigVBeans, String msg, long code) {
                        // The list and the response code go straight to the view without calling
                        // super.
                        view.showBigVs(douyinBigVBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures show the status code and message.
                        view.showStatus(code, msg);
                    }
                });
    }
}
