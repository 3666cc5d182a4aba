package external.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.manager.UserUtils_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.utils.KeyboardUtils;
import com.weltedex.shop.utils.ToastUtils;

import external.eventbus.EventBus;
import external.utils.MyLogger;
import external.views.CustomProgressBar;

/**
 * Base of the older family's screens: a progress dialog, the event bus, toasts and the log-in
 * checks. Subclasses register on the bus in registerEvent, called once the screen is created, and
 * leave it in unRegisterEvent, called when it is destroyed.
 */
public class BaseActivity extends FragmentActivity {

    protected BaseActivity baseActivity;
    public CustomProgressBar progressBar;
    protected EventBus eventBus = EventBus.getDefault();
    protected MyLogger log = MyLogger.getLogger(getClass().getSimpleName());
    /**
     * True until the subclass has seen its first onResume, so finisIfNotLogin lets the log-in
     * screen that checkLogin opened come first.
     */
    protected boolean isFirstCome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        progressBar = new CustomProgressBar(this);
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        unRegisterEvent();
        progressBar.dismiss();
        super.onDestroy();
    }

    protected void registerEvent() {
    }

    protected void unRegisterEvent() {
    }

    public void showProgress() {
        progressBar.show();
    }

    public void dismissProgress() {
        progressBar.dismiss();
    }

    public void showToastLong(String msg) {
        ToastUtils.showLong(msg);
    }

    public void showToastLong(int resId) {
        ToastUtils.showLong(getString(resId));
    }

    public void showToastShort(String msg) {
        ToastUtils.show(msg);
    }

    public void hideSoftInputView() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Logged in means a user is stored (UserUtils).
     */
    public boolean hasLogin() {
        return UserUtils_.getInstance_(this).isUserLogin();
    }

    /**
     * Opens the log-in screen when no user is logged in.
     */
    public void checkLogin() {
        if (!hasLogin()) {
            LoginRegistActivity_.intent(this).start();
        }
    }

    /**
     * Back from the log-in screen still without a user: the screen closes.
     */
    public void finisIfNotLogin() {
        if (!isFirstCome && !hasLogin()) {
            finish();
        }
    }

    /**
     * A failed Volley request closes the progress dialog.
     */
    public Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
            }
        };
    }
}
