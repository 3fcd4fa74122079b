/*
 * Submits a points exchange for the token's user through ObjectRemoteSource and reports it to an
 * ActionResultContract view. A loading indicator brackets the request and failures go to
 * showStatus. On success the view is told which exchange target succeeded.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.ActionResultContract;
import com.velrarel.mpapp.repository.ObjectRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class ScoreExchangePresenter2 extends BasePresenter<ActionResultContract.View2> implements ActionResultContract.Listener {

    private ObjectRemoteSource scoreModel = new ObjectRemoteSource();

    /**
     * times is sent as "score" and target as "exchangeType". token is passed to the repository
     * alongside the map.
     */
    @Override public void exchangePoints(String token, int times, int target) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("score", times);
        map.put("exchangeType", target);
        scoreModel.requestExchange(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override public void onSuccess(Object o, String str, long type) {
                        // The response body is ignored; the view gets back the target captured
                        // from the method argument, so an exchange with target 2 reports 2.
                        view.showExchanged(target);
                    }

                    @Override protected void onSubscribeStart() {
                        // These overrides do not call super, so only the view's loading calls run
                        // at start and completion.
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

}
