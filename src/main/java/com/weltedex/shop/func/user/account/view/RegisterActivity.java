/*
 * Serves both new-user registration and password reset from one layout, choosing the mode from the
 * extra_is_register intent flag. Captcha, SMS code and the next step are left to
 * RegisterPresenter. The mode flag and the phone extra are stored in public fields before onInit()
 * runs, and clicks from eight bound views go through one onClick switch. Any RESULT_OK coming back
 * from a launched activity closes this screen.
 */
package com.weltedex.shop.func.user.account.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.user.account.presenter.RegisterPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.ActivityUtils;

/**
 * 注册
 */
public class RegisterActivity extends AppMvpActivity<RegisterPresenter> {

    @BindView(R.id.etPhone) public EditText etPhone;
    @BindView(R.id.etCaptcha) public EditText etCaptcha;
    @BindView(R.id.ivCaptcha) public ImageView ivCaptcha;
    @BindView(R.id.rlCaptcha) public RelativeLayout rlCaptcha;
    @BindView(R.id.etSmsCode) public EditText etSmsCode;
    @BindView(R.id.tvSmsCode) public TextView tvSmsCode;
    @BindView(R.id.tvNext) public TextView tvNext;
    @BindView(R.id.tvCallPhone) public TextView tvCallPhone;
    @BindView(R.id.llRegisterInfo) public LinearLayout llRegisterInfo;
    @BindView(R.id.tvContract) public TextView tvContract;
    @BindView(R.id.tvPrivacy) public TextView tvPrivacy;
    @BindView(R.id.llInfo) public LinearLayout llInfo;
    @BindView(R.id.tvLogin) public TextView tvLogin;
    @BindView(R.id.llLogin) public LinearLayout llLogin;
    @BindView(R.id.tvCallPhone2) public TextView tvCallPhone2;
    @BindView(R.id.checkbox) public CheckBox checkbox;

    /**
     * False unless the caller passes extra_is_register as true, so a missing extra means
     * password-reset mode.
     */
    public boolean isRegister;
    /**
     * Null if the launching intent carries no extra_phone.
     */
    public String phone;

    @Override
    public Object layout() {
        return R.layout.user_activity_register;
    }

    @Override
    public void initUI() {
        phone = getIntent().getStringExtra("extra_phone");
        isRegister = getIntent().getBooleanExtra("extra_is_register", false);
        // The two branches mirror each other. Registration shows llRegisterInfo and llLogin and
        // hides llInfo and tvCallPhone2; reset does the opposite. The title and the tvNext label
        // switch between new-user registration with done, and reset password with next step.
        if (isRegister) {
            setToolbarTitle("新用户注册");
            llRegisterInfo.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tvCallPhone2.setVisibility(View.GONE);
            tvNext.setText("完成");
        }else {
            setToolbarTitle("重置密码");
            llRegisterInfo.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            tvCallPhone2.setVisibility(View.VISIBLE);
            tvNext.setText("下一步");
        }

        // Called after the mode fields and visibilities are set, so the presenter starts from the
        // chosen mode.
        getPresenter().onInit();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.ivCaptcha, R.id.tvSmsCode, R.id.tvNext, R.id.tvCallPhone, R.id.tvContract, R.id.tvPrivacy, R.id.tvLogin, R.id.tvCallPhone2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCaptcha:
                getPresenter().getCaptcha(ivCaptcha);
                break;
            case R.id.tvSmsCode:
                getPresenter().getSmscode();
                break;
            case R.id.tvNext:
                getPresenter().Next();
                break;
            // tvCallPhone and tvCallPhone2 share one action; only tvCallPhone2's visibility
            // changes with the mode.
            case R.id.tvCallPhone:
            case R.id.tvCallPhone2:
                ActivityUtils.callPhone();
                break;
            case R.id.tvContract:
                ActivityUtils.startWebView("示例商城用户协议", Api.URL_MOBILE_CONTRACT);
                break;
            case R.id.tvPrivacy:
                ActivityUtils.startWebView("隐私声明", Api.URL_MOBILE_PRIVACY);
                break;
            // tvLogin only closes this screen.
            case R.id.tvLogin:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so any launched activity that returns RESULT_OK closes this
        // screen too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
