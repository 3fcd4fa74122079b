/*
 * Base RxJava observer for HttpResultNew responses. Each emission goes to onSuccess with the
 * result, message and timestamp, or to onFailure with the status code and message. Stream errors
 * also end in onFailure, so subclasses usually override just these callbacks and, if needed,
 * onSubscribeStart. It is also a Disposable: the upstream subscription is held in an
 * AtomicReference so a caller can cancel the request.
 */
package com.velrarel.mpapp.retrofit;

import com.velrarel.mpapp.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class HttpResultObserver<T> implements Observer<HttpResultNew<T>>, Disposable {

    /**
     * Holds the upstream subscription. It is set at most once by onSubscribe and replaced by the
     * DISPOSED marker on dispose.
     */
    final AtomicReference<Disposable> disposableRef = new AtomicReference<Disposable>();

    /**
     *  获取数据成功
     */
    public void onSuccess(T bean, String msg, long timestamp){}

    /**
     * 获取数据失败时调用
     */
    public void onFailure(int errorCode, String msg){}

    @Override
    public void onNext(HttpResultNew<T> value) {
        LogUtils.log("HttpResult result: " + value.getStatus());
        if (value == null) {
            onError(new NullPointerException());
        } else {
            int errCode = value.getStatus();
            // isSuccess alone chooses the branch. The status code is only passed on in the failure
            // case.
            if (value.isSuccess()) {
                onSuccess(value.getResult(), value.getMessage(), value.getTimestamp());
            } else {
                onFailure(errCode, value.getMessage());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable, and a second one is disposed and rejected. So
        // onSubscribeStart runs once per observer.
        if (DisposableHelper.setOnce(this.disposableRef, d)) {
            onSubscribeStart();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log("HttpResult onError: " + e.getMessage());
        // Every throwable is reported with code 0 and the same fixed message. The exception itself
        // is only logged.
        onFailure(0, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.disposableRef);
    }

    @Override
    public final boolean isDisposed() {
        // After dispose, the reference holds the DISPOSED marker, and that is what this comparison
        // checks.
        return this.disposableRef.get() == io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
    }

    protected void onSubscribeStart(){}
}
