/*
 * Screen presenter for setting a new password. It watches the single password field, enables
 * commit for a trimmed length of 6 to 20, and sends the phone and SMS code carried in from
 * RegisterActivity along with it. Success stores the phone, shows a toast and finishes with
 * RESULT_OK.
 */
package com.weltedex.shop.func.user.account.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.user.account.view.ResetPasswordActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;

/**
 * Sets the new password for the mobile and SMS code checked on RegisterActivity.
 */
public class ResetPasswordPresenter extends MvpPresenter<ResetPasswordActivity> implements TextWatcher {

    public ResetPasswordPresenter(ResetPasswordActivity view) {
        super(view);
    }

    public void onInit() {
        getView().etPassword.addTextChangedListener(this);
        // Sets the commit button for the starting text before any edit happens.
        updateUI();
    }

    /**
     * The password must be 6 to 20 characters after trimming, as for password login.
     */
    public void updateUI() {
        String password = getView().etPassword.getText().toString().trim();
        // For example, "  abc12  " trims to five characters and keeps the button off; "abc123" has
        // six and turns it on.
        getView().tvCommit.setEnabled(!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20);
    }

    public void resetPassword() {
        // Leading and trailing spaces are not part of the password that is sent.
        String password = getView().etPassword.getText().toString().trim();
        getView().addSubscription(ApiFacory.getApi().resetPassword(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                // The phone is saved only after the server accepts the new password.
                SharedPreUtils.putString("sp_phone_number", getView().phone);
                ToastUtils.show("密码设置成功");
                getView().setResult(Activity.RESULT_OK);
                getView().finish();
            }
        }, getView().phone, password, getView().smscode));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-checks the length, so the button follows the text as it changes.
        updateUI();
    }
}
