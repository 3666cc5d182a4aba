/*
 * Provides one lazily created UserUtils bound to the application context. The first getInstance_
 * call builds it and runs injection, and later calls return that same object and ignore their
 * argument.
 */
package com.weltedex.shop.manager;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserUtils_ extends UserUtils
{

    private static UserUtils_ instance_;
    private Context context_;

    private UserUtils_(Context context) {
        context_ = context;
    }

    public static UserUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and then restored,
            // so that building it registers nothing with whatever notifier was active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so that the long-lived instance holds the
            // application context rather than the caller's.
            instance_ = new UserUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
        afterInject();
    }

}
