/*
 * Drives the screen for registering, or for checking a mobile number before a password reset.
 * onInit attaches this presenter as text watcher on the three inputs. updateUI then gates the SMS
 * and next buttons on the field lengths, the captcha, the countdown state and the agreement box.
 * Next either registers and saves the returned user, or passes the phone and SMS code on to
 * ResetPasswordActivity. isRegister on the activity picks the mode throughout.
 */
package com.weltedex.shop.func.user.account.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.user.account.view.RegisterActivity;
import com.weltedex.shop.func.user.account.view.ResetPasswordActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

/**
 * Register (mobile + SMS code) or, in reset mode, check the mobile and code before the new
 * password is asked for on ResetPasswordActivity.
 */
public class RegisterPresenter extends AccountPresenter<RegisterActivity> {

    public RegisterPresenter(RegisterActivity view) {
        super(view);
    }

    @Override
    CheckBox getCheckBox() {
        return getView().checkbox;
    }

    @Override
    TextView getTimeTextView() {
        return getView().tvSmsCode;
    }

    public void onInit() {
        getView().etPhone.addTextChangedListener(this);
        getView().etCaptcha.addTextChangedListener(this);
        getView().etSmsCode.addTextChangedListener(this);

        // The phone number passed in from the login screen is prefilled. This happens after the
        // listeners are attached, so setText already runs updateUI once.
        if (!TextUtils.isEmpty(getView().phone))
            getView().etPhone.setText(getView().phone);

        // Runs once more for the case where nothing was prefilled, so the buttons start in the
        // right state.
        updateUI();
    }

    @Override
    public void updateUI() {
        String phone = getView().etPhone.getText().toString().trim();
        String captcha = getView().etCaptcha.getText().toString().trim();
        String sms = getView().etSmsCode.getText().toString().trim();

        // Only exact lengths count: an 11-character phone, a 4-character captcha and a 6-character
        // SMS code, each after trimming. For example, "138 0013 800" keeps its inner spaces, is 12
        // characters long and fails.
        boolean isPhone = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean isCaptcha = !TextUtils.isEmpty(captcha) && captcha.length() == 4;
        boolean isSms = !TextUtils.isEmpty(sms) && sms.length() == 6;

        // Both buttons are disabled first, and the checks below only turn them back on; a single
        // failed condition leaves them off.
        getView().tvSmsCode.setEnabled(false);
        getView().tvNext.setEnabled(false);

        getView().rlCaptcha.setVisibility(isShowCaptcha ? View.VISIBLE : View.GONE);

        // Same SMS rules as LoginPresenter and BindMobilePresenter.
        if (isPhone && (!isShowCaptcha || isCaptcha)) {
            // The send button comes back only when time equals maxTime. Otherwise it stays off,
            // even with valid input.
            if (time == maxTime)
                getView().tvSmsCode.setEnabled(true);
            if (isSms)
                getView().tvNext.setEnabled(true);
        }

        // The agreement box is shown only when registering, and only then must it be checked.
        if (getView().isRegister && !getView().checkbox.isChecked()) {
            getView().tvNext.setEnabled(false);
        }
    }

    public void getSmscode() {
        // The scene string sent with the request is "register" or "resetPassword", chosen by the
        // screen mode.
        getSmscode(getView().isRegister ? "register" : "resetPassword", getView().etPhone.getText().toString().trim(), getView().etCaptcha.getText().toString().trim(), getView().tvSmsCode, getView().ivCaptcha);
    }

    /**
     * Reads the same trimmed fields that updateUI checked to enable tvNext.
     */
    public void Next() {
        final String mobile = getView().etPhone.getText().toString().trim();
        String sms = getView().etSmsCode.getText().toString().trim();
        if (getView().isRegister) {
            getView().addSubscription(ApiFacory.getApi().register(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    // The number is stored as sp_phone_number only after the server accepts the
                    // registration.
                    SharedPreUtils.putString("sp_phone_number", mobile);

                    DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                    UserManager.setUser(user);

                    // LoginActivity passes this RESULT_OK on and closes as well.
                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                }
            }, mobile, sms, getView().getjPushManagerService().getRegistrationID()));
        } else {
            // Its RESULT_OK closes this screen too (RegisterActivity.onActivityResult).
            ActManager.startActivityForResult(ResetPasswordActivity.class, "extra_phone", mobile, "extra_smscode", sms);
        }
    }
}
