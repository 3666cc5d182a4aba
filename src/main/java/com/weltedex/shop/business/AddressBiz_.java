/*
 * Subclass that wires AddressBiz's dependencies and runs each annotated method on its thread.
 * Construction through getInstance_ creates the API objects, sets the context and error handler,
 * runs afterInject and registers for view-change callbacks. UI-thread methods are re-posted to a
 * main-looper Handler, and background methods are queued on BackgroundExecutor with any Throwable
 * passed to the default uncaught-exception handler. A request such as addNewAddress therefore runs
 * off the main thread and ends in handlerAddResponse, which hops back to it.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp_;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;

import external.rest.MyRestErrorHandler_;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressBiz_ extends AddressBiz
		implements OnViewChangedListener {

	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread, whatever
	 * thread posts it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private Context context_;

	/**
	 * Private, so instances come only from getInstance_, which returns a new object on each call.
	 */
	private AddressBiz_(Context context) {
		context_ = context;
		init_();
	}

	public static AddressBiz_ getInstance_(Context context) {
		return new AddressBiz_(context);
	}

	/**
	 * Dependencies are assigned before afterInject is called; registration for view changes
	 * happens on every call, including through rebind.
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
	 * Swaps the context and reruns all of init_, replacing the API objects and the error handler.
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
	public void dismissDialog(final boolean isNeedHandleDialog) {
		// Always posts, even from the main thread, so the dismissal runs on a later loop turn
		// rather than immediately.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				AddressBiz_.super.dismissDialog(isNeedHandleDialog);
			}
		});
	}

	@Override
	public void showToastLong(final String message) {
		// The message is captured as final so the posted Runnable can pass it to the base toast
		// later.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				AddressBiz_.super.showToastLong(message);
			}
		});
	}

	@Override
	public void postModifyAddress() {
		// Lets updateAddress, which runs on the executor, post the modify event from the UI
		// thread.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				AddressBiz_.super.postModifyAddress();
			}
		});
	}

	@Override
	public void handlerAddResponse(final Response<Number> response) {
		// The response is captured as final so the posted Runnable can hand it to the base handler
		// later.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				AddressBiz_.super.handlerAddResponse(response);
			}
		});
	}

	@Override
	public void handlerAddResponse3(final Response response) {
		// Same hop to the main thread for update results.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				AddressBiz_.super.handlerAddResponse3(response);
			}
		});
	}

	@Override
	public void getValidAdressList() {
		// Queued with zero delay; the caller returns before the list request starts.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					AddressBiz_.super.getValidAdressList();
				} catch (Throwable e) {
					// A Throwable from the base method goes to the default uncaught handler
					// instead of escaping the executor task.
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void deleteAddress(final Map<String, Object> map) {
		// The delete request and its code-3 callback both run on the executor thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					AddressBiz_.super.deleteAddress(map);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void addNewAddress(final CustomerDeliveryBean mCustomerDeliveryBean, final Map<String, Object> map) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					AddressBiz_.super.addNewAddress(mCustomerDeliveryBean, map);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void updateAddress(final CustomerDeliveryBean mCustomerDeliveryBean, final Map<String, Object> map) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					AddressBiz_.super.updateAddress(mCustomerDeliveryBean, map);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void addNewAddress(final Map<String, Object> map) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					AddressBiz_.super.addNewAddress(map);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
