/*
 * Presenter for binding a phone number to a WeChat login. It enables the SMS and next buttons from
 * the field contents, requests the SMS code with the "appWeChatBindMobile" action, and submits the
 * phone, the SMS code and the view's ustr to the bind API. On success the returned user becomes
 * the current user and the activity finishes with RESULT_OK.
 */
package com.weltedex.shop.func.user.account.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.user.account.view.BindMobileActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

public class BindMobilePresenter extends AccountPresenter<BindMobileActivity> {

    public BindMobilePresenter(BindMobileActivity view) {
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

    /**
     * Registers this presenter as the watcher on all three fields so every edit calls updateUI,
     * then sets the initial button state.
     */
    public void onInit() {
        getView().etPhone.addTextChangedListener(this);
        getView().etCaptcha.addTextChangedListener(this);
        getView().etSmsCode.addTextChangedListener(this);

        updateUI();
    }

    @Override
    public void updateUI() {
        String phone = getView().etPhone.getText().toString().trim();
        String captcha = getView().etCaptcha.getText().toString().trim();
        String sms = getView().etSmsCode.getText().toString().trim();

        // A field counts as valid only at its exact length: 11 characters for the phone, 4 for the
        // captcha and 6 for the SMS code.
        boolean isPhone = !TextUtils.isEmpty(phone) && phone.length() == 11;
        boolean isCaptcha = !TextUtils.isEmpty(captcha) && captcha.length() == 4;
        boolean isSms = !TextUtils.isEmpty(sms) && sms.length() == 6;

        // Both buttons start disabled and are turned on only by the rules below. The SMS button
        // also needs time == maxTime, meaning no countdown is running, and once the captcha is
        // shown it needs a valid captcha as well.
        getView().tvSmsCode.setEnabled(false);
        getView().tvNext.setEnabled(false);

        getView().rlCaptcha.setVisibility(isShowCaptcha ? View.VISIBLE : View.GONE);

        if (isShowCaptcha) {//显示验证码时
            if (isPhone && isCaptcha) {
                if (time == maxTime)
                    getView().tvSmsCode.setEnabled(true);
                if (isSms)
                    getView().tvNext.setEnabled(true);
            }
        } else {//不显示验证码时
            if (isPhone) {
                if (time == maxTime)
                    getView().tvSmsCode.setEnabled(true);
                if (isSms)
                    getView().tvNext.setEnabled(true);
            }
        }

        // An unchecked checkbox blocks sending the SMS but leaves the next button as decided
        // above.
        if (!getView().checkbox.isChecked()) {
            getView().tvSmsCode.setEnabled(false);
        }
    }

    public void bindMobile() {
        final String mobile = getView().etPhone.getText().toString().trim();
        String sms = getView().etSmsCode.getText().toString().trim();

        ApiFacory.getApi().weChatBindMobile(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                // A successful call stores the parsed user and the phone number; otherwise the
                // server's tip is shown and the screen stays open.
                if (result.isSuccess()) {

                    DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                    UserManager.setUser(user);

                    SharedPreUtils.putString("sp_phone_number", mobile);
                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                } else {
                    ToastUtils.show(result.getTips());
                }
            }
        }, mobile, sms, getView().ustr);
    }

    public void getSmscode() {
        getSmscode("appWeChatBindMobile", getView().etPhone.getText().toString().trim(), getView().etCaptcha.getText().toString().trim(), getView().tvSmsCode, getView().ivCaptcha);
    }
}
