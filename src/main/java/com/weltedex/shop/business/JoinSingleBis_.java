/*
 * Wraps JoinSingleBis so that getJoinSingle runs on a background executor and dialog and toast
 * calls run on the main thread. Every getInstance_ call builds and sets up a new instance, and
 * rebind repeats that setup with a new context.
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

public final class JoinSingleBis_
    extends JoinSingleBis
    implements OnViewChangedListener
{

    /**
     * Posts to the main looper, so UI calls made from the worker land on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private Context context_;

    private JoinSingleBis_(Context context) {
        context_ = context;
        init_();
    }

    public static JoinSingleBis_ getInstance_(Context context) {
        return new JoinSingleBis_(context);
    }

    /**
     * Clients, context and error handler are set before afterInject runs, and listener
     * registration comes last.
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

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void onViewChanged(HasViews hasViews) {
        initRestErrorHandler();
    }

    public void dismissDialog(final boolean isNeedHandleDialog) {
        handler_.post(new Runnable() {


            public void run() {
                JoinSingleBis_.super.dismissDialog(isNeedHandleDialog);
            }

        });
    }

    public void showToastLong(final String message) {
        handler_.post(new Runnable() {


            public void run() {
                JoinSingleBis_.super.showToastLong(message);
            }

        });
    }

    /**
     * Returns at once; the result arrives later through the callback, and anything thrown on the
     * worker goes to the default uncaught exception handler.
     */
    public void getJoinSingle() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    JoinSingleBis_.super.getJoinSingle();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
