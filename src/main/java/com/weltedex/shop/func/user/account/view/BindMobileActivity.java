/*
 * Screen for binding a mobile number, driven by BindMobilePresenter. initUI keeps the session
 * string from the intent and hands control to the presenter. Taps on the captcha, SMS, next and
 * agreement views each go to one presenter call or web page. The public fields give the presenter
 * direct access to the inputs and buttons.
 */
package com.weltedex.shop.func.user.account.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.user.account.presenter.BindMobilePresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.ActivityUtils;

/**
 * 绑定手机号 after a WeChat login whose account has no mobile. "extra_data" carries the ustr of
 * that login; RESULT_OK means the user is saved.
 */
public class BindMobileActivity extends AppMvpActivity<BindMobilePresenter> {

    @BindView(R.id.etPhone) public EditText etPhone;
    @BindView(R.id.etCaptcha) public EditText etCaptcha;
    @BindView(R.id.ivCaptcha) public ImageView ivCaptcha;
    @BindView(R.id.rlCaptcha) public RelativeLayout rlCaptcha;
    @BindView(R.id.etSmsCode) public EditText etSmsCode;
    @BindView(R.id.tvSmsCode) public TextView tvSmsCode;
    @BindView(R.id.tvNext) public TextView tvNext;
    @BindView(R.id.checkbox) public CheckBox checkbox;

    /**
     * Holds the "extra_data" string from the intent, or null if the intent had none.
     */
    public String ustr;

    @Override
    public Object layout() {
        return R.layout.user_activity_bind_mobile;
    }

    @Override
    public void initUI() {
        // Read before onInit so the presenter finds it already set.
        ustr = getIntent().getStringExtra("extra_data");
        getPresenter().onInit();
    }

    @Override
    public BindMobilePresenter createPresenter() {
        return new BindMobilePresenter(this);
    }

    @OnClick({R.id.ivCaptcha, R.id.tvSmsCode, R.id.tvNext, R.id.tvContract, R.id.tvPrivacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCaptcha:
                // Tapping the captcha image asks the presenter to load a new one into it.
                getPresenter().getCaptcha(ivCaptcha);
                break;
            case R.id.tvSmsCode:
                getPresenter().getSmscode();
                break;
            case R.id.tvNext:
                // Binding and the result it returns are left to the presenter.
                getPresenter().bindMobile();
                break;
            case R.id.tvContract:
                // The agreement and privacy pages open in web screens and leave this screen
                // unchanged.
                ActivityUtils.startWebView("示例商城用户协议", Api.URL_MOBILE_CONTRACT);
                break;
            case R.id.tvPrivacy:
                ActivityUtils.startWebView("隐私声明", Api.URL_MOBILE_PRIVACY);
                break;
        }
    }
}
