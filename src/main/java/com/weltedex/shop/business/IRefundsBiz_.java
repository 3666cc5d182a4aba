/*
 * Wraps IRefundsBiz for a Context. init_ creates the three API clients and the error handler,
 * calls afterInject, then registers this object so view changes re-run initRestErrorHandler. Each
 * of the five request methods captures its argument in a final parameter and queues the base call
 * on BackgroundExecutor. The caller returns immediately and results arrive later through the
 * object callback. dismissDialog and showToastLong are re-posted to the main looper so background
 * code may call them.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;
import com.weltedex.shop.bean.request.CancelReturnOrderReq;
import com.weltedex.shop.bean.request.SureReturnOrderReq;

import external.rest.MyRestErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IRefundsBiz_
    extends IRefundsBiz
    implements OnViewChangedListener
{

    /**
     * Created with the main looper, so everything posted runs on the UI thread regardless of the
     * calling thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    /**
     * Private constructor; getInstance_ is the entry point and returns a fresh, fully initialised
     * object on each call.
     */
    private IRefundsBiz_(Context context) {
        context_ = context;
        init_();
    }

    public static IRefundsBiz_ getInstance_(Context context) {
        return new IRefundsBiz_(context);
    }

    /**
     * Sets every field before afterInject, so the hook runs on a complete object; registration
     * comes last.
     */
    private void init_() {
        lvcApi = new WelteDexApi_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        lvcApp = new WelteDexApp_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Points this object at a new Context and rebuilds the clients and the error handler. init_
     * does not reassign the callback fields, so listeners set earlier stay in place.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initRestErrorHandler();
    }

    @Override
    public void dismissDialog(final boolean hasProgress) {
        // Posting defers the call, so it runs after the current main-thread message rather than
        // synchronously.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                IRefundsBiz_.super.dismissDialog(hasProgress);
            }

        });
    }

    @Override
    public void showToastLong(final String msg) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                IRefundsBiz_.super.showToastLong(msg);
            }

        });
    }

    @Override
    public void sureReturnOrder(final SureReturnOrderReq item) {
        // item is handed to the base method unchanged on an executor thread. The callback then
        // fires from that thread, not from the main one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    IRefundsBiz_.super.sureReturnOrder(item);
                } catch (Throwable e) {
                    // A Throwable is forwarded to the default uncaught-exception handler, and
                    // nothing is reported through the callback in that case.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void cancelReturnOrder(final CancelReturnOrderReq item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    IRefundsBiz_.super.cancelReturnOrder(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getReturnDegree(final int pageNo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    IRefundsBiz_.super.getReturnDegree(pageNo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getAbleReTurnOrders(final int pageNo) {
        // pageNo is captured by value, so later changes by the caller do not affect this request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    IRefundsBiz_.super.getAbleReTurnOrders(pageNo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getReturnReason() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    IRefundsBiz_.super.getReturnReason();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
