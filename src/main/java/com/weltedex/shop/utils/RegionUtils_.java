/*
 * A concrete RegionUtils, created fresh by each getInstance_ call for the given context. init_
 * sets the API objects, rootContext and errorHandle, then calls afterInject and registers for
 * view-change notifications. rebind repeats all of this for a new context. dismissDialog and
 * showToastLong are posted to a main-looper Handler, so the real work runs on the main thread
 * whichever thread calls them.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;

import external.rest.MyRestErrorHandler_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegionUtils_
    extends RegionUtils
    implements OnViewChangedListener
{

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private RegionUtils_(Context context) {
        context_ = context;
        init_();
    }

    public static RegionUtils_ getInstance_(Context context) {
        return new RegionUtils_(context);
    }

    private void init_() {
        this.lvcApi = new WelteDexApi_();
        this.lvcApp = new WelteDexApp_();
        this.lvcApiNUrl = new WelteDexApiNUrl_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        // afterInject runs only after the API objects, rootContext and errorHandle are set, so it
        // can rely on them.
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs the error-handler setup again each time a view-change notification arrives.
        initRestErrorHandler();
    }

    @Override
    public void dismissDialog(final boolean isNeedHandleDialog) {
        // Returns at once; the dismissal runs later on the main thread, with the flag captured at
        // call time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegionUtils_.super.dismissDialog(isNeedHandleDialog);
            }

        }
        );
    }

    @Override
    public void showToastLong(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegionUtils_.super.showToastLong(message);
            }

        }
        );
    }

}
