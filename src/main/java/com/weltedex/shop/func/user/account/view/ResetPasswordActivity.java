/*
 * Screen for setting a new password. It reads the phone number and SMS code passed in its starting
 * intent and hands setup to its presenter. A tap on commit goes to the presenter's reset, and a
 * tap on either call-phone view goes to a shared dialling helper.
 */
package com.weltedex.shop.func.user.account.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.user.account.presenter.ResetPasswordPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.utils.ActivityUtils;

public class ResetPasswordActivity extends AppMvpActivity<ResetPasswordPresenter> {

    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.tvCommit)
    public TextView tvCommit;

    public String phone;
    public String smscode;

    @Override
    public Object layout() {
        return R.layout.user_activity_reset_password;
    }

    @Override
    public void initUI() {
        // Both extras are read before onInit, so they are already set when the presenter
        // initialises. A missing extra leaves its field null.
        phone = getIntent().getStringExtra("extra_phone");
        smscode = getIntent().getStringExtra("extra_smscode");

        getPresenter().onInit();
    }

    @OnClick({R.id.tvCommit, R.id.tvCallPhone, R.id.tvCallPhone2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCommit:
                getPresenter().resetPassword();
                break;
            case R.id.tvCallPhone:
            case R.id.tvCallPhone2:
                ActivityUtils.callPhone();
                break;
           }
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }
}
