/*
 * Presenter for the login screen, which switches between SMS-code login and password login through
 * isPhoneLogin. updateUI redraws the tabs and rows for the current mode and enables the SMS and
 * login buttons from field validity, the countdown and the checkbox. login sends the matching API
 * request, and success stores the phone number and user and finishes with RESULT_OK.
 * Password-login errors 401 and 403 open dialogs that lead to registration or to SMS login.
 */
package com.weltedex.shop.func.user.account.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.RegisterActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

public class LoginPresenter extends AccountPresenter<LoginActivity> {

    /**
     * True for SMS-code login and false for password login; onInit starts in SMS mode and switchUI
     * toggles it.
     */
    public boolean isPhoneLogin;

    public LoginPresenter(LoginActivity view) {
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
        // Watchers are added before the phone is prefilled, so setText already triggers updateUI
        // once while isPhoneLogin still holds its default false. The explicit call after setting
        // the mode then draws the SMS-code layout.
        getView().etPhone.addTextChangedListener(this);
        getView().etCaptcha.addTextChangedListener(this);
        getView().etSmsCode.addTextChangedListener(this);
        getView().etPassword.addTextChangedListener(this);

        String phone = ConfigManager.getPhoneNumber();
        if (!TextUtils.isEmpty(phone))
            getView().etPhone.setText(phone);

        isPhoneLogin = true;
        updateUI();
    }

    public void switchUI() {
        isPhoneLogin = !isPhoneLogin;
        updateUI();
    }

    public void updateUI() {
        String phone = getView().etPhone.getText().toString().trim();
        String captcha = getView().etCaptcha.getText().toString().trim();
        String sms = getView().etSmsCode.getText().toString().trim();
        String password = getView().etPassword.getText().toString().trim();

        // The phone must be exactly 11 characters, the captcha 4, the SMS code 6, and the password
        // 6 to 20 characters inclusive.
        boolean isPhone = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean isCaptcha = !TextUtils.isEmpty(captcha) && captcha.length() == 4;
        boolean isSms = !TextUtils.isEmpty(sms) && sms.length() == 6;
        boolean isPassword = !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;

        // Both buttons start disabled, and each branch enables only what its inputs allow.
        getView().tvSmsCode.setEnabled(false);
        getView().tvLogin.setEnabled(false);

        // The active tab is drawn in the darker grey and shows its indicator image; the other tab
        // is lighter and hides its indicator.
        if (isPhoneLogin) {
            getView().tvPhoneLogin.setTextColor(0xff333333);
            getView().tvPasswordLogin.setTextColor(0xff999999);
            getView().ivPhoneLogin.setVisibility(View.VISIBLE);
            getView().ivPasswordLogin.setVisibility(View.GONE);

            getView().rlCaptcha.setVisibility(isShowCaptcha ? View.VISIBLE : View.GONE);
            getView().rlSmsCode.setVisibility(View.VISIBLE);
            getView().rlPassword.setVisibility(View.GONE);

            // In SMS mode the SMS button also needs time == maxTime, so it stays off while a
            // countdown runs. The captcha row appears only after a 403 from the SMS request, and
            // from then on a 4-character captcha is required too.
            if (isShowCaptcha) {//显示验证码时
                if (isPhone && isCaptcha) {
                    if (time == maxTime)
                        getView().tvSmsCode.setEnabled(true);
                    if (isSms)
                        getView().tvLogin.setEnabled(true);
                }
            } else {//不显示验证码时
                if (isPhone) {
                    if (time == maxTime)
                        getView().tvSmsCode.setEnabled(true);
                    if (isSms)
                        getView().tvLogin.setEnabled(true);
                }
            }
        } else {
            getView().tvPhoneLogin.setTextColor(0xff999999);
            getView().tvPasswordLogin.setTextColor(0xff333333);
            getView().ivPhoneLogin.setVisibility(View.GONE);
            getView().ivPasswordLogin.setVisibility(View.VISIBLE);

            // Password mode hides the captcha and SMS rows and needs only a valid phone and
            // password.
            getView().rlCaptcha.setVisibility(View.GONE);
            getView().rlSmsCode.setVisibility(View.GONE);
            getView().rlPassword.setVisibility(View.VISIBLE);

            if (isPhone && isPassword)
                getView().tvLogin.setEnabled(true);
        }

        // An unchecked checkbox blocks login in both modes; the SMS button is not affected here.
        if (!getView().checkbox.isChecked()) {
            getView().tvLogin.setEnabled(false);
        }
    }

    public void getSmscode() {
        getSmscode("mobileLogin", getView().etPhone.getText().toString().trim(), getView().etCaptcha.getText().toString().trim(), getView().tvSmsCode, getView().ivCaptcha);
    }

    /**
     * The phone number is read once and saved to preferences only after a successful login. Both
     * requests also send the push registration ID.
     */
    public void login() {
        final String mobile = getView().etPhone.getText().toString().trim();
        if (isPhoneLogin) {
            String sms = getView().etSmsCode.getText().toString().trim();

            ApiFacory.getApi().loginByPhone(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    SharedPreUtils.putString("sp_phone_number", mobile);

                    DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                    UserManager.setUser(user);

                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                }

            }, mobile, sms, getView().getjPushManagerService().getRegistrationID());
        } else {
            String password = getView().etPassword.getText().toString().trim();

            ApiFacory.getApi().loginByPassword(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    SharedPreUtils.putString("sp_phone_number", mobile);

                    DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                    UserManager.setUser(user);

                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                }

                // 401 offers registration and 403 offers SMS login. These two codes skip the
                // default error handling, and every other code falls back to it.
                @Override
                public void error(int type, String info, HttpResult data) {
                    if (type == 401) {
                        showGoRegisterDilog();
                    } else if (type == 403) {
                        showPhoneDilog();
                    } else {
                        super.error(type, info, data);
                    }
                }
            }, mobile, password, getView().getjPushManagerService().getRegistrationID());
        }
    }

    /**
     * Confirming switches to SMS-code mode and redraws. Cancelling, or already being in SMS mode,
     * leaves the screen as it is.
     */
    private void showPhoneDilog() {
        WeltedexDialog dialog = new WeltedexDialog(getView());
        dialog.setMessage("密码错误次数过多，请通过手机验证码登录");
        dialog.setConfirm("去验证码登录");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean cancel) {
                if (!cancel && !isPhoneLogin) {
                    isPhoneLogin = true;
                    updateUI();
                }
            }
        });
        dialog.show();
    }


    /**
     * Confirming opens the registration screen for a result, passing the current phone text and
     * the register flag.
     */
    private void showGoRegisterDilog() {
        WeltedexDialog dialog = new WeltedexDialog(getActivity());
        dialog.setMessage("手机号未注册，请前往注册");
        dialog.setConfirm("去注册");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean cancel) {
                if (!cancel) {
                    ActManager.startActivityForResult(RegisterActivity.class,
                            "extra_phone", getView().etPhone.getText().toString().trim(),
                            "extra_is_register", true);
                }

            }
        });
        dialog.show();
    }

}
