/*
 * Wires ContentBiz to a Context. It builds the API clients and the error handler, runs the two
 * loaders on BackgroundExecutor and posts dialog and toast calls to the main thread. getInstance_
 * constructs and initialises in one step, and rebind swaps the Context and repeats the whole
 * initialisation. A Throwable escaping a background load is forwarded to the thread's default
 * uncaught-exception handler.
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

public final class ContentBiz_
    extends ContentBiz
    implements OnViewChangedListener
{

    /**
     * Bound to the main looper, so posted UI work runs on the main thread whichever thread calls
     * dismissDialog or showToastLong.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private ContentBiz_(Context context) {
        context_ = context;
        init_();
    }

    public static ContentBiz_ getInstance_(Context context) {
        return new ContentBiz_(context);
    }

    /**
     * Every field, including both context fields, is assigned before afterInject is called, so the
     * hook sees them set. Registering for view changes comes last, and later lets onViewChanged
     * call initRestErrorHandler.
     */
    private void init_() {
        lvcApi = new WelteDexApi_();
        lvcApiNUrl = new WelteDexApiNUrl_();
        lvcApp = new WelteDexApp_();
        rootContext = context_;
        context = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Replaces the Context and re-runs init_, which creates fresh API clients and an error handler
     * bound to the new Context.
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
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ContentBiz_.super.dismissDialog(hasProgress);
            }

        });
    }

    @Override
    public void showToastLong(final String msg) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ContentBiz_.super.showToastLong(msg);
            }

        });
    }

    @Override
    public void getCenterMenu() {
        // Returns at once; the base method runs on a BackgroundExecutor thread and reports through
        // the callback from there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ContentBiz_.super.getCenterMenu();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getSplashAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ContentBiz_.super.getSplashAd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
