/*
 * Sends one push request through OrderCancelRepository and reports progress and outcome to a
 * GenericActionContract view. The loading indicator is shown when the subscription starts and
 * hidden on completion. The response object goes to showSent, and failures go to showStatus with
 * the server's code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.GenericActionContract;
import com.velrarel.mpapp.repository.OrderCancelRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a message on behalf of the token's user. The "to" value goes out as userIds unchanged and
 * unparsed.
 */
public class MessagePresenter extends BasePresenter<GenericActionContract.View2> implements GenericActionContract.Listener {

    private OrderCancelRepository messageModel = new OrderCancelRepository();

    @Override public void sendPush(String token, String to, String message) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userIds", to);
        map.put("content", message);
        messageModel.requestPush(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {

                    @Override public void onSuccess(Object o, String str, long type) {
                        view.showSent(o);
                    }

                    @Override protected void onSubscribeStart() {
                        // super runs first so the base observer's own start handling still happens
                        // before the view shows loading.
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        // super runs first here too, so the base completion handling precedes
                        // hiding the indicator.
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

}
