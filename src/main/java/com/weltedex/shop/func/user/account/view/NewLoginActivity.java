/*
 * Shows a landing login screen that offers WeChat login, phone login or a phone call, and hands
 * the work to NewLoginPresenter. WeChat auth results arrive as WxAuthEvent through EventBus and
 * are checked against Global.WxCode to skip repeats before the presenter logs in. Phone login runs
 * LoginActivity for a result, and a RESULT_OK from it makes this screen save user info and close.
 */
package com.weltedex.shop.func.user.account.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.Global;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.WxAuthEvent;
import com.weltedex.shop.func.user.account.presenter.NewLoginPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 *  login
 */
public class NewLoginActivity extends AppMvpActivity<NewLoginPresenter> {

    @BindView(R.id.gifView) public SimpleDraweeView gifView;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    public String url;

    @Override
    public NewLoginPresenter createPresenter() {
        return new NewLoginPresenter(this);
    }

    @Override
    public void initUI() {
        url = getIntent().getStringExtra("extra_url");

        getPresenter().startAnim(1);

        // The cast requires gifView's parent to be a RelativeLayout, or a ClassCastException is
        // thrown here.
        RelativeLayout.LayoutParams gifLp = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        // Integer math, multiply before divide: a 1080 px screen gives 1080 * 250 / 375 = 720 px,
        // so the view becomes a square two thirds of the screen width.
        gifLp.width = ScreenUtils.getScreenWidth() * 250 / 375;
        gifLp.height = gifLp.width;
        gifView.setLayoutParams(gifLp);
    }

    @Override
    public Object layout() {
        return R.layout.user_activity_newlogin;
    }

    //微信登录
    @Subscribe
    public void onEvent(WxAuthEvent event) {
        // Skips events with an empty code or state, and a code equal to the last one handled.
        // Storing the code before calling wxLogin makes a repeated delivery of the same code a
        // no-op.
        if (!TextUtils.isEmpty(event.code) && !TextUtils.isEmpty(event.state) && !event.code.equals(Global.WxCode)) {
            Global.WxCode = event.code;

            getPresenter().wxLogin(event.code, event.state);
        }
    }

    @OnClick({R.id.wxLogin, R.id.mobileLogin, R.id.callPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxLogin:
                getPresenter().wxAuth();
                break;
            case R.id.mobileLogin:
                ActManager.startActivityForResult(LoginActivity.class, 1000);
                break;
            case R.id.callPhone:
                ActivityUtils.callPhone();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity returning RESULT_OK triggers
        // saveUserInfo and finish.
        if (resultCode == RESULT_OK) {
            getPresenter().saveUserInfo();
            finish();
        }
    }
}
