/*
 * Process-wide helper that runs a request Flowable on RxJava's io scheduler and delivers its
 * events on the Android main thread. It records each subscription in one CompositeDisposable.
 */
package com.garrenex.thethreeclassic.appcommon.https;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on io and delivers its result on the main thread; the subscriptions are kept.
 */
public class DirectRequestApiManager {
    private static DirectRequestApiManager manager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Double-checked lazy creation: the first call builds the instance, and later calls return the
     * same one.
     */
    public static DirectRequestApiManager init() {
        if (manager == null) {
            synchronized (DirectRequestApiManager.class) {
                if (manager == null) {
                    manager = new DirectRequestApiManager();
                }
            }
        }
        return manager;
    }

    public <T> void addSubscription(Flowable<HttpResult<T>> flowable, HttpResultSubscriber<T> subscriber) {
        // subscribeWith returns the subscriber itself, so HttpResultSubscriber must be a
        // Disposable for add to accept it.
        disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void addSubscription(Flowable<HttpResult> flowable, HttpSubscriber subscriber) {
        disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }
}
