/*
 * Phone login screen that switches between SMS-code and password modes. The presenter owns the
 * mode flag and the request logic; this activity only binds views and routes taps. The register
 * and forgot-password entries both start RegisterActivity with the typed phone number, differing
 * only in extra_is_register. A RESULT_OK coming back from any screen it started finishes this one
 * with RESULT_OK.
 */
package com.weltedex.shop.func.user.account.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.user.account.presenter.LoginPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.ActivityUtils;

/**
 * 手机号登录: SMS code or password, chosen by the two tabs. Started by NewLoginActivity for a
 * result; RESULT_OK means the user is saved.
 */
public class LoginActivity extends AppMvpActivity<LoginPresenter> {

    @BindView(R.id.tvPhoneLogin) public TextView tvPhoneLogin;
    @BindView(R.id.ivPhoneLogin) public View ivPhoneLogin;
    @BindView(R.id.rlPhoneLogin) public RelativeLayout rlPhoneLogin;
    @BindView(R.id.tvPasswordLogin) public TextView tvPasswordLogin;
    @BindView(R.id.ivPasswordLogin) public View ivPasswordLogin;
    @BindView(R.id.rlPasswordLogin) public RelativeLayout rlPasswordLogin;
    @BindView(R.id.etPhone) public EditText etPhone;
    @BindView(R.id.etCaptcha) public EditText etCaptcha;
    @BindView(R.id.ivCaptcha) public ImageView ivCaptcha;
    @BindView(R.id.rlCaptcha) public RelativeLayout rlCaptcha;
    @BindView(R.id.etSmsCode) public EditText etSmsCode;
    @BindView(R.id.tvSmsCode) public TextView tvSmsCode;
    @BindView(R.id.rlSmsCode) public RelativeLayout rlSmsCode;
    @BindView(R.id.etPassword) public EditText etPassword;
    @BindView(R.id.tvForget) public TextView tvForget;
    @BindView(R.id.rlPassword) public RelativeLayout rlPassword;
    @BindView(R.id.tvLogin) public TextView tvLogin;
    @BindView(R.id.tvRegister) public TextView tvRegister;
    @BindView(R.id.tvContract) public TextView tvContract;
    @BindView(R.id.tvPrivacy) public TextView tvPrivacy;
    @BindView(R.id.checkbox) public CheckBox checkbox;

    @Override
    public Object layout() {
        return R.layout.user_activity_login;
    }

    @Override
    public void initUI() {
        // All starting state, including which mode is shown, is set by the presenter.
        getPresenter().onInit();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.rlPhoneLogin, R.id.rlPasswordLogin, R.id.ivCaptcha, R.id.tvSmsCode, R.id.tvForget, R.id.tvLogin, R.id.tvRegister, R.id.tvContract, R.id.tvPrivacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlPhoneLogin:
                // switchUI is reached from both tabs, each only while the other mode is active, so
                // tapping the tab already shown does nothing.
                if (!getPresenter().isPhoneLogin)
                    getPresenter().switchUI();
                break;
            case R.id.rlPasswordLogin:
                if (getPresenter().isPhoneLogin)
                    getPresenter().switchUI();
                break;
            case R.id.ivCaptcha:
                getPresenter().getCaptcha(ivCaptcha);
                break;
            case R.id.tvSmsCode:
                getPresenter().getSmscode();
                break;
            // RegisterActivity without extra_is_register is the reset-password screen.
            case R.id.tvForget:
                // Passes the trimmed phone text, possibly empty, so the next screen can prefill
                // it.
                ActManager.startActivityForResult(RegisterActivity.class, "extra_phone", etPhone.getText().toString().trim(), "extra_is_register", false);
                break;
            case R.id.tvLogin:
                // Which login is tried, SMS or password, is left to the presenter's current mode.
                getPresenter().login();
                break;
            case R.id.tvRegister:
                // The same screen as the forgot-password entry, now in register mode.
                ActManager.startActivityForResult(RegisterActivity.class, "extra_phone", etPhone.getText().toString().trim(), "extra_is_register", true);
                break;
            case R.id.tvContract:
                ActivityUtils.startWebView("示例商城用户协议", Api.URL_MOBILE_CONTRACT);
                break;
            case R.id.tvPrivacy:
                ActivityUtils.startWebView("隐私声明", Api.URL_MOBILE_PRIVACY);
                break;
        }
    }

    /**
     * Registering logs the user in, so its RESULT_OK is passed on. A finished password reset
     * returns no result and leaves this screen open to log in with the new password.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code isn't checked; resultCode alone decides whether this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
