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
                        .c(io.reactivex.y0.a_2.b())
                        .a(io.reactivex.q0.e.a_2.a());
            }
        };
    }

    public static<T>ObservableTransformer<T, T>ioMainObservableTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.y0.a_2.b())
                        .unsubscribeOn(io.reactivex.y0.a_2.b())
                        .observeOn(io.reactivex.q0.e.a_2.a());
            }

        };
    }

}
