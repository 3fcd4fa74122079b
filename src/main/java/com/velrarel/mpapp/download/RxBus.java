/*
 * Process-wide event bus built on one serialized PublishSubject. Any thread may post, and each
 * event reaches only the observers subscribed at that moment; nothing is replayed. observeType
 * filters the stream by class. The singleton is created lazily with double-checked locking on a
 * volatile field.
 */
package com.velrarel.mpapp.download;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> subject;

    private RxBus() {
        // toSerialized lets several threads call post concurrently while observers still receive
        // events one at a time.
        subject = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object object) {
        subject.onNext(object);
    }

    public Observable<Object> observe() {
        return subject;
    }

    public <T> Observable<T> observeType(Class<T> type) {
        return subject.ofType(type);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

}
