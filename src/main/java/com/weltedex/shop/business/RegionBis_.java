/*
 * Subclass that builds a RegionBis for a Context, fills its injected fields, and runs its
 * background methods off the main thread. init_ assigns the three API clients, rootContext,
 * context and the error handler before calling afterInject and registering for view-change
 * notices. getRegions, getRegionsForUse and getRegionId hand the parent body to
 * BackgroundExecutor, and dismissDialog and showToastLong are posted to a main-looper Handler.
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

public final class RegionBis_
    extends RegionBis
    implements OnViewChangedListener
{

    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private RegionBis_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call makes a new instance, so only staticLastCache is shared between them.
     */
    public static RegionBis_ getInstance_(Context context) {
        return new RegionBis_(context);
    }

    private void init_() {
        lvcApi = new WelteDexApi_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        lvcApp = new WelteDexApp_();
        // rootContext and context get the same Context, so adapters built with either one use it.
        rootContext = context_;
        context = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Re-runs the full init_ with a new Context, replacing the API clients and error handler while
     * keeping selection fields.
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
        // Posted to the main looper so callers on background threads can close dialogs safely.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegionBis_.super.dismissDialog(isNeedHandleDialog);
            }

        }
        );
    }

    @Override
    public void showToastLong(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegionBis_.super.showToastLong(message);
            }

        }
        );
    }

    @Override
    public void getRegionId() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RegionBis_.super.getRegionId();
                } catch (Throwable e) {
                    // Throwables from the parent body go to the default uncaught handler instead
                    // of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getRegions() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RegionBis_.super.getRegions();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getRegionsForUse() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RegionBis_.super.getRegionsForUse();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
