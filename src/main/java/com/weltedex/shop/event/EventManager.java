package com.weltedex.shop.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: events are the classes of event.bean, subscribers use @Subscribe.
 */
public class EventManager {

    public static void register(Object subscriber) {
        // A fragment builds its view again after coming back into a pager, and registers again.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
