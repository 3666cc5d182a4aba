/*
 * An Rx subscriber for HttpResult calls that shows a loading dialog while a request runs and
 * routes each outcome to next or error, which callers override. A 401 with a logged-in user ends
 * the session instead of reaching error, whether it arrives as the HTTP status or as ResultCode.
 * An exception thrown while handling any outcome falls back to error with code -1.
 */
package com.weltedex.shop.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

public class ProgressSubscriber extends Subscriber<HttpResult> {

    ProgressDialog progressDialog;

    /**
     * Without an activity no dialog is made, so the request loads silently.
     */
    public ProgressSubscriber() {
    }

    public ProgressSubscriber(Activity act) {
        if (act != null && !act.isFinishing()) {
            progressDialog = new ProgressDialog(act);
        }
    }

    private void showLoading() {
        if (progressDialog != null) {
            // Dismissing the dialog, for example by the user, unsubscribes, so the result is no
            // longer delivered.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!ProgressSubscriber.this.isUnsubscribed()) {
                        ProgressSubscriber.this.unsubscribe();
                    }
                }
            });
            if (!progressDialog.isShowing()) {
                ToastUtils.cancel();
                progressDialog.show();
            }
        }
    }

    private void closeLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Nulling the field turns later closes into no-ops, such as the close in onCompleted
            // after onNext has already closed the dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        closeLoading();
    }

    @Override
    public void onError(Throwable e) {
        try {
            closeLoading();

            if (e instanceof HttpException) {
                int statusCode = ((HttpException) e).code();
                if (statusCode == 401 && UserManager.getUser() != null) {
                    ToastUtils.show("您的身份验证已过期，请重新登录");
                    ActManager.tokenLose();
                } else {
                    // If there is no error body, this line throws, and the outer catch then
                    // reports code -1 with an empty message.
                    String errorMsg = ((HttpException) e).response().errorBody().string();
                    if (TextUtils.isEmpty(errorMsg)) {
                        error(statusCode, "", null);
                    } else {
                        // The error body is parsed as the same envelope so the server's text can
                        // be shown. For example, a 500 whose body sets Msg passes that text along
                        // with status 500.
                        HttpResult result = GsonUtils.jsonToObject(errorMsg, HttpResult.class);
                        error(statusCode, result.getTips(), result);
                    }
                }
            } else if (e instanceof UnknownHostException) {
                error(-1, "", null);
            } else if (e instanceof SocketTimeoutException) {
                error(-1, "网络超时", null);
            } else {
                e.printStackTrace();
                error(-1, "请求失败", null);
            }
        } catch (Exception e2) {
            try {
                error(-1, "", null);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(HttpResult result) {
        try {
            closeLoading();
            if (result.isSuccess()) {
                next(result);
            } else {
                if (result.ResultCode == 401 && UserManager.getUser() != null) {
                    ToastUtils.show("您的身份验证已过期，请重新登录");
                    ActManager.tokenLose();
                } else {
                    // The envelope's ResultCode is passed here, not the HTTP status, because the
                    // HTTP call itself succeeded.
                    error(result.ResultCode, result.getTips(), result);
                }
            }
        } catch (Exception e) {
            try {
                // This is reached as well when next throws, so subclasses see a failure with the
                // original result attached.
                error(-1, "", result);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * By default the message is shown as a toast. Overrides receive -1 for network or local
     * failures, and the HTTP status or ResultCode otherwise.
     */
    public void error(int statusCode, String errorMessage, HttpResult data) {
        ToastUtils.show(errorMessage);
    }

    /**
     * Called only for successful results. If it throws, the subscriber calls error(-1, "",
     * result).
     */
    public void next(HttpResult data) throws Exception {
    }
}
