/*
 * Wires ExpressTypeBiz to a Context. It builds the three API clients and the error handler, runs
 * validExpressList on BackgroundExecutor and posts dialog and toast calls to the main thread. Only
 * rootContext is set from the Context here, and rebind repeats the full initialisation for a new
 * Context.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;

import external.rest.MyRestErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpressTypeBiz_
    extends ExpressTypeBiz
    implements OnViewChangedListener
{

    /**
     * Main-looper handler; showToastLong and dismissDialog post through it, so they may be called
     * from the background thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private ExpressTypeBiz_(Context context) {
        context_ = context;
        init_();
    }

    public static ExpressTypeBiz_ getInstance_(Context context) {
        return new ExpressTypeBiz_(context);
    }

    private void init_() {
        lvcApp = new WelteDexApp_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        lvcApi = new WelteDexApi_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        // Called only after every field is assigned, and again on each rebind.
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initRestErrorHandler();
    }

    @Override
    public void showToastLong(final String msg) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ExpressTypeBiz_.super.showToastLong(msg);
            }

        });
    }

    @Override
    public void dismissDialog(final boolean hasProgress) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ExpressTypeBiz_.super.dismissDialog(hasProgress);
            }

        });
    }

    @Override
    public void validExpressList(final int areaId) {
        // areaId is final so the task can capture it, and the method returns without waiting for
        // the request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ExpressTypeBiz_.super.validExpressList(areaId);
                } catch (Throwable e) {
                    // A Throwable from the request goes to the default uncaught-exception handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
