package com.weltedex.shop.library.view;

import rx.Subscription;

/**
 * Implemented by every base page type so RxJava subscriptions can be tied to that page's lifetime.
 */
public interface BaseView {

    /**
     * add RxJava Subscription
     *
     * @param subscription
     */
    public void addSubscription(Subscription subscription);

    /**
     * clear RxJava
     */
    public void clearSubscription();
}
