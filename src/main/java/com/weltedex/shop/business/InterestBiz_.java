/*
 * Supplies the single shared InterestBiz instance, moving its server calls onto a background
 * executor and its dialog and toast calls onto the main thread. Cache methods such as add, remove
 * and isChecked are not overridden, so they run on whatever thread calls them and rely on the
 * superclass locking.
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

public final class InterestBiz_
    extends InterestBiz
    implements OnViewChangedListener
{

    /**
     * Created on the first getInstance_ call and kept for the life of the process.
     */
    private static InterestBiz_ instance_;

    private Handler handler_ = new Handler(Looper.getMainLooper());

    private Context context_;

    private InterestBiz_(Context context) {
        context_ = context;
    }

    public static InterestBiz_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set aside during construction and restored afterwards,
            // so registering in init_ does not tie the singleton to whichever view is being built
            // at that moment.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is held rather than the caller's, so the long-lived
            // singleton does not keep an activity alive.
            instance_ = new InterestBiz_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        lvcApiNUrl = new WelteDexApiNUrl_();
        lvcApi = new WelteDexApi_();
        lvcApp = new WelteDexApp_();
        rootContext = context_;
        errorHandle = MyRestErrorHandler_.getInstance_(context_);
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews hasViews) {
        initRestErrorHandler();
    }

    public void showToastLong(final String message) {
        handler_.post(new Runnable() {


            public void run() {
                InterestBiz_.super.showToastLong(message);
            }

        });
    }

    public void dismissDialog(final boolean isNeedHandleDialog) {
        handler_.post(new Runnable() {


            public void run() {
                InterestBiz_.super.dismissDialog(isNeedHandleDialog);
            }

        });
    }

    /**
     * Returns immediately; the server call and cache update happen on a worker, and exceptions go
     * to the default uncaught exception handler.
     */
    @Override
    public void changeInterest(final int itemInfoId, final boolean state) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,""){
            @Override
            public void execute() {
                try {
                    InterestBiz_.super.changeInterest(itemInfoId,state);
                }catch (Throwable e){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }
        });
    }

    /**
     * The cache fills some time after this returns, so a getAllItems call right afterwards may
     * still see the old contents.
     */
    @Override
    public void getAllInterestItem() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,""){
            @Override
            public void execute() {
                try {
                    InterestBiz_.super.getAllInterestItem();
                }catch (Throwable e){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }
        });
    }
}
