/*
 * Subclass that creates a RuntimeBiz for a Context and wires its fields and threading. init_ sets
 * the three API clients, rootContext and the error handler, then calls afterInject and registers
 * for view-change notices so the error handler is re-initialised. initRuntimePara runs its parent
 * body on BackgroundExecutor, and dismissDialog and showToastLong are posted to a main-looper
 * Handler.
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

public final class RuntimeBiz_
    extends RuntimeBiz
    implements OnViewChangedListener
{

    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private RuntimeBiz_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call, bound to the given Context.
     */
    public static RuntimeBiz_ getInstance_(Context context) {
        return new RuntimeBiz_(context);
    }

    private void init_() {
        lvcApp = new WelteDexApp_();
        lvcApi = new WelteDexApi_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Re-runs init_ with the new Context, replacing the clients and the error handler.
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
    public void dismissDialog(final boolean isNeedHandleDialog) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RuntimeBiz_.super.dismissDialog(isNeedHandleDialog);
            }

        }
        );
    }

    @Override
    public void showToastLong(final String message) {
        // The toast is shown from the main looper, whatever thread calls this.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RuntimeBiz_.super.showToastLong(message);
            }

        }
        );
    }

    /**
     * Returns before the flag is set, so ShowCustomerService can still be false right after this
     * call.
     */
    @Override
    public void initRuntimePara() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RuntimeBiz_.super.initRuntimePara();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
