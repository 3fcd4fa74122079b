/*
 * Supplies a reusable ObservableTransformer for compose() that moves subscription work to the io
 * pool and delivery to the Android main thread.
 */
package com.velrarel.mpapp.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the upstream on the io scheduler and delivers on the main thread, like
     * SchedulerTransformers.ioMainObservableTransformer but for any item type, not only
     * HttpResultNew.
     */
    public static <T> ObservableTransformer<T, T> transformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the work on io and unsubscribeOn keeps disposal there too.
                // observeOn switches only the downstream callbacks to the main thread, so
                // subscribers may touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
