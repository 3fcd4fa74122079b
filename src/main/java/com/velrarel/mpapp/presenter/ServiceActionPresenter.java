/*
 * Sends two sign confirmation requests through SubmitActionRepository: one for a single id and one
 * for a user within an activity. Both methods return early without a view and build a small
 * parameter map with the ids. Each then schedules and lifecycle-binds the Observable and shows
 * loading while it runs. Success calls showSignConfirmed and failure calls showStatus. Because
 * both successes call the same view method, the callback alone does not tell the view which
 * confirmation finished.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.FollowContract;
import com.velrarel.mpapp.repository.SubmitActionRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class ServiceActionPresenter extends BasePresenter<FollowContract.View2> implements FollowContract.Listener {

    /**
     * One repository instance, created with the presenter and used by both requests.
     */
    private SubmitActionRepository actionModel = new SubmitActionRepository();

    @Override
    public void confirmManagerSign(long id, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The id goes under the key id; the response is typed Object and is never read.
        params.put("id", id);
        actionModel.requestManagerSignConfirm(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    // As in the other presenters, showLoading runs when the subscription starts
                    // and hideLoading runs on completion.
                    @Override
                    protected void onSubscribeStart() {
                    view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                    view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o, String message, long ts) {
                        view.showSignConfirmed();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });
    }

    @Override
    public void confirmUserSign(long activityId, long userId, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The activity id reuses the key id that confirmManagerSign uses for its own id, and
        // userId names the user being confirmed.
        params.put("id", activityId);
        params.put("userId", userId);
        actionModel.requestUserSignConfirm(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o, String message, long ts) {
                        view.showSignConfirmed();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // The code and message pass straight to the view, with no indication of
                        // which of the two confirmations failed.
                        view.showStatus(code, error);
                    }
                });
    }
}
