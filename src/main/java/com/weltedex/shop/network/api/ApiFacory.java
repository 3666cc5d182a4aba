package com.weltedex.shop.network.api;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hands out the one Api and runs its calls: the request on an IO thread, the result on the main
 * thread.
 */
public class ApiFacory {

    private static Api api;

    public static synchronized Api getApi() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }

    /**
     * The returned Subscription lets the screen drop the result when it closes.
     */
    public static <T> Subscription toSubscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
