/*
 * Wires ProductCommentBis's dependencies from a context and moves its work to the right thread:
 * load runs on the BackgroundExecutor, while dialog dismissal and toasts are posted to the main
 * looper. getInstance_ builds a new, fully initialised instance on each call, and rebind re-runs
 * the same setup with a new context.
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

public final class ProductCommentBis_
	extends ProductCommentBis
	implements OnViewChangedListener
{

	private Context context_;
	/**
	 * Bound to the main looper so posted UI work runs on the main thread whichever thread calls
	 * it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private ProductCommentBis_(Context context) {
		context_ = context;
		init_();
	}

	public static ProductCommentBis_ getInstance_(Context context) {
		return new ProductCommentBis_(context);
	}

	private void init_() {
		lvcApiNUrl = new WelteDexApiNUrl_();
		lvcApi = new WelteDexApi_();
		lvcApp = new WelteDexApp_();
		rootContext = context_;
		errorHandle = MyRestErrorHandler_.getInstance_(context_);
		// afterInject runs only after the clients, context and error handler are set, and before
		// view registration.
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
	public void dismissDialog(final boolean isNeedHandleDialog) {
		handler_.post(new Runnable() {


			@Override
			public void run() {
				ProductCommentBis_.super.dismissDialog(isNeedHandleDialog);
			}
		});
	}

	@Override
	public void showToastLong(final String message) {
		handler_.post(new Runnable() {


			@Override
			public void run() {
				ProductCommentBis_.super.showToastLong(message);
			}
		});
	}

	@Override
	public void load(final int itemInfoId, final int page) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					ProductCommentBis_.super.load(itemInfoId, page);
				} catch (Throwable e) {
					// Any throw from the load is passed to the default uncaught-exception handler
					// instead of being lost on the worker thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
