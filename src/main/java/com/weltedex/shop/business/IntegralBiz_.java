/*
 * Wraps IntegralBiz so that its network calls run on a background executor and its dialog, toast
 * and response handling run on the main thread. Each getInstance_ call builds a fresh instance.
 * Its init_ supplies the API clients, context and REST error handler before afterInject runs, then
 * registers the instance for view-change notices. Background methods pass their arguments
 * unchanged to the superclass and forward anything thrown to the thread's default uncaught
 * exception handler, so a failure on the worker is not lost. Callers get no return value and see
 * results only through the superclass's later callbacks.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;
import com.weltedex.shop.bean.Response;

import external.base.BaseObject;
import external.rest.MyRestErrorHandler_;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralBiz_
    extends IntegralBiz
    implements OnViewChangedListener
{

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private Context context_;

    private IntegralBiz_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new object on every call; no instance is shared between callers.
     */
    public static IntegralBiz_ getInstance_(Context context) {
        return new IntegralBiz_(context);
    }

    /**
     * Fields are assigned before afterInject so that anything it reads from them is already set,
     * and registration comes last so view-change notices arrive only after setup.
     */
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
     * Swaps in a new context and repeats the whole setup, replacing the API clients and error
     * handler and registering again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void onViewChanged(HasViews hasViews) {
        initRestErrorHandler();
    }

    /**
     * Returns at once and the superclass call happens later on the main thread, so code after this
     * call cannot assume the dialog is already gone.
     */
    public void dismissDialog(final boolean isNeedHandleDialog) {
        handler_.post(new Runnable() {


            public void run() {
                IntegralBiz_.super.dismissDialog(isNeedHandleDialog);
            }

        });
    }

    public void showToastLong(final String message) {
        handler_.post(new Runnable() {


            public void run() {
                IntegralBiz_.super.showToastLong(message);
            }

        });
    }

    /**
     * The response is handled on the UI thread some time after this method has returned.
     */
    public void handleReponse(final Response<BaseObject> response) {
        handler_.post(new Runnable() {


            public void run() {
                IntegralBiz_.super.handleReponse(response);
            }

        });
    }

    /**
     * Returns immediately; the sign-in work runs on a worker thread.
     */
    public void doSiginAction() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.doSiginAction();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * pageNo and pageSize are captured as final values and handed unchanged to the superclass on
     * the worker thread.
     */
    public void getMyIntegralsInfo(final int pageNo, final int pageSize) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.getMyIntegralsInfo(pageNo, pageSize);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The same map object is handed to the worker, so changes the caller makes to it before the
     * task runs reach the request.
     */
    public void modifyIntegralPwd(final Map<String, Object> map) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.modifyIntegralPwd(map);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void getValidIntegralInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.getValidIntegralInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void getUserStatusInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.getUserStatusInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void resetIntegralPwd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    IntegralBiz_.super.resetIntegralPwd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
