/*
 * Asks the server to send an SMS code to a mobile number, showing loading while the request runs.
 * On success it tells the view through showSmsSent, and it passes failures to showMessage.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.StringFetchContract;
import com.velrarel.mpapp.repository.AppConfigRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodePresenter extends BasePresenter<StringFetchContract.View2> implements StringFetchContract.Listener {

    /**
     * Typed by the contract's Api interface, not the concrete class; only requestSmsCode is used.
     */
    private StringFetchContract.Api codeModel = new AppConfigRemoteSource();

    @Override public void sendSmsCode(String target, int status) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", target);
        // status goes out as "type" unchanged; any int is passed through without a check.
        map.put("type", status);
        codeModel.requestSmsCode(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {

                    @Override public void onSubscribeStart() {
                        // super runs first so the base start handling happens before loading is
                        // shown.
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override public void onSuccess(String str, String msg, long type) {
                        super.onSuccess(str, msg, type);
                        // The returned string is not used; the view only learns that the send
                        // succeeded.
                        view.showSmsSent();
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showMessage(code, msg);
                    }
                });
    }

}
