/*
 * Wires FramilyDayBiz to a Context. init_ creates the API clients and the error handler, calls
 * afterInject and registers for view changes, and each such notification re-initialises the REST
 * error handler. Both data methods are overridden to run the base code on BackgroundExecutor, so
 * they return immediately. UI helpers are marshalled onto the main thread through handler_.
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

public final class FramilyDayBiz_
    extends FramilyDayBiz
    implements OnViewChangedListener
{

    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    /**
     * Private; instances come from getInstance_, which builds a new one on each call.
     */
    private FramilyDayBiz_(Context context) {
        context_ = context;
        init_();
    }

    public static FramilyDayBiz_ getInstance_(Context context) {
        return new FramilyDayBiz_(context);
    }

    private void init_() {
        lvcApi = new WelteDexApi_();
        lvcApp = new WelteDexApp_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Reuses this object with a new Context, recreating every client and the error handler.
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
    public void showToastLong(final String msg) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FramilyDayBiz_.super.showToastLong(msg);
            }

        });
    }

    @Override
    public void dismissDialog(final boolean hasProgress) {
        // Posted so the dialog is touched only on the main thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FramilyDayBiz_.super.dismissDialog(hasProgress);
            }

        });
    }

    @Override
    public void getFramilyDayCategoty() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    FramilyDayBiz_.super.getFramilyDayCategoty();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getFramilyDay(final String location) {
        // location is captured by the task; the request and the callback happen later on an
        // executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    FramilyDayBiz_.super.getFramilyDay(location);
                } catch (Throwable e) {
                    // Any Throwable from the base call is passed to the thread's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
