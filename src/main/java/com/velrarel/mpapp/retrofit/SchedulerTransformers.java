/*
 * Reusable RxJava transformers, applied with compose, that run upstream work on the io scheduler
 * and deliver results on the Android main thread. The Flowable variant works for any element type.
 * The Observable variant is typed to HttpResultNew<T> so it fits streams consumed by
 * HttpResultObserver.
 */
package com.velrarel.mpapp.retrofit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Publisher;

public class SchedulerTransformers {

    public static<T>FlowableTransformer<T,T>ioMainFlowableTransformer() {
        return new FlowableTransformer<T,T>() {
            @Override
            public Publisher<T> apply(@NonNull Flowable<T> upstream) {
                return upstream
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    public static<T>ObservableTransformer<HttpResultNew<T>, HttpResultNew<T>>ioMainObservableTransformer() {
        return new ObservableTransformer<HttpResultNew<T>, HttpResultNew<T>>() {
            @Override
            public ObservableSource<HttpResultNew<T>> apply(Observable<HttpResultNew<T>> upstream) {
                // Subscribing and disposing both happen on io, so cancelling the request does not
                // run on the main thread. Results are delivered on the main thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }

        };
    }

}
