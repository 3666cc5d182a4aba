/*
 * Subclass that builds CartBis with its API objects, context and error handler, then runs each
 * method on its thread. Toasts, dialog dismissal and cart-count posting are re-posted to a
 * main-looper Handler. Loading, deletion, update and attribute changes are queued on
 * BackgroundExecutor, with any Throwable handed to the default uncaught-exception handler.
 * Background work can therefore call the UI-bound methods directly and still have them run on the
 * main thread.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;
import com.weltedex.shop.bean.AddProductResultDetails;

import external.rest.MyRestErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartBis_ extends CartBis
		implements OnViewChangedListener {

	/**
	 * Main-looper Handler through which every UI-bound override posts.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private Context context_;

	/**
	 * Private, so instances come only from getInstance_; the constructor runs the full setup at
	 * once.
	 */
	private CartBis_(Context context) {
		context_ = context;
		init_();
	}

	/**
	 * Returns a new instance on every call; nothing is shared between instances.
	 */
	public static CartBis_ getInstance_(Context context) {
		return new CartBis_(context);
	}

	/**
	 * Dependencies are assigned before afterInject runs, then the instance registers for
	 * view-change callbacks; all of this repeats on rebind.
	 */
	private void init_() {
		lvcApiNUrl = new WelteDexApiNUrl_();
		lvcApp = new WelteDexApp_();
		lvcApi = new WelteDexApi_();
		rootContext = context_;
		errorHandle = MyRestErrorHandler_.getInstance_(context_);
		afterInject();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * Replaces the context and repeats the whole setup, including new API objects.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each view change reruns the error-handler setup of the base class.
		initRestErrorHandler();
	}

	@Override
	public void showToastLong(final String message) {
		// Always posts, even from the main thread, so the toast appears on a later loop turn.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				CartBis_.super.showToastLong(message);
			}
		});
	}

	@Override
	public void dismissDialog(final boolean isNeedHandleDialog) {
		// The flag is captured as final and passed unchanged to the base dismissal on the UI
		// thread.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				CartBis_.super.dismissDialog(isNeedHandleDialog);
			}
		});
	}

	@Override
	public void postCartCount(final int TotalQuantity) {
		// TotalQuantity is captured, so the count reaches the base method on the UI thread even
		// when a background task calls it.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				CartBis_.super.postCartCount(TotalQuantity);
			}
		});
	}

	@Override
	public void load(final int regionId) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CartBis_.super.load(regionId);
				} catch (Throwable e) {
					// Failures go to the default uncaught handler instead of being lost inside the
					// executor.
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void deleteSelected() {
		// The deletion runs on the executor thread; the caller returns at once.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CartBis_.super.deleteSelected();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void load() {
		// Overload without a region id, wrapped the same way as load(int).
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CartBis_.super.load();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void update(final boolean isAdd, final AddProductResultDetails details,
					   final boolean isDeleteAll) {
		// Both flags and details are captured as finals so the task can pass them to the base
		// update.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CartBis_.super.update(isAdd, details, isDeleteAll);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void modifyAttrs(final AddProductResultDetails details) {
		// Details are captured as final and passed unchanged to the base method off the main
		// thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CartBis_.super.modifyAttrs(details);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
