/*
 * Exchanges points for a user outside the BasePresenter pattern. It has no view and reports
 * progress through an ExchangeCallback, which must be set with setListener before exchangeScore is
 * called because every callback calls methods on listener. The request goes directly to the
 * service from ApiFactory: it subscribes and disposes on the io scheduler and delivers results on
 * the Android main thread. The subscription is not bound to any lifecycle and no attached-view
 * check is made.
 */
package com.velrarel.mpapp.presenter;

import android.content.Context;

import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScoreExchangePresenter {
    private Context context;
    private ExchangeCallback listener;

    public ScoreExchangePresenter(Context context) {
        this.context = context;
    }

    /**
     * This replaces any earlier listener; whichever listener is set when a callback fires is the
     * one that receives it.
     */
    public void setListener(ExchangeCallback listener) {
        this.listener = listener;
    }

    //积分兑换
    public void exchangeScore(String token, int score, int exchangeType) {
        Map<String, Object> data = new HashMap<>();
        data.put("score", score);
        data.put("exchangeType", exchangeType);
        ApiFactory.getService()
                .exchangePoints(data, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object value, String message, long serviceTime) {
                        // The response body is ignored, and the callback gets back the
                        // exchangeType the caller passed in; for example, exchangeScore(t, 100, 2)
                        // ends with onExchanged(2).
                        listener.onExchanged(exchangeType);
                    }

                    @Override
                    public void onSubscribeStart() {
                        super.onSubscribeStart();
                        listener.onStart();
                    }

                    @Override
                    public void onComplete() {
                        listener.onFinished();
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        listener.onError(errCode, errorMsg);
                    }

                });
    }

    /**
     * onStart fires when the subscription begins, onExchanged on success, onError on failure and
     * onFinished on completion.
     */
    public interface ExchangeCallback {
        void onStart();

        /**
         * status receives the exchangeType value from exchangeScore, not a value from the server.
         */
        void onExchanged(int status);

        void onError(int code, String msg);

        void onFinished();
    }
}
