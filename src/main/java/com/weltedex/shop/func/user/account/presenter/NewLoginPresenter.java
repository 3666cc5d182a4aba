package com.weltedex.shop.func.user.account.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.user.account.view.BindMobileActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

/**
 * Login entry: WeChat login (auth through the Tencent route service, then PUT Account/WeChat),
 * and what follows any successful login.
 */
public class NewLoginPresenter extends MvpPresenter<NewLoginActivity> {

    TencentManagerService tencentManagerService;

    public NewLoginPresenter(NewLoginActivity view) {
        super(view);
    }

    /**
     * Plays the login animation in gifView. One animation ships (mipmap user_login_anim), so the
     * caller's animation number picks nothing else.
     */
    public void startAnim(int index) {
        getView().gifView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(UriUtil.getUriForResourceId(R.mipmap.user_login_anim))
                .setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Asks WeChat for an auth code; the answer comes back as a WxAuthEvent to the activity.
     */
    public void wxAuth() {
        if (tencentManagerService == null) {
            tencentManagerService = (TencentManagerService) HelperRoute.getService(HelperRoute.TencentManagerImpl);
        }
        if (tencentManagerService.isWeixinAvilible()) {
            tencentManagerService.wxAuth();
        } else {
            ToastUtils.show("您还没有安装微信客户端");
        }
    }

    /**
     * A WeChat account that has no mobile yet gets one bound first: its session id is the ustr
     * that BindMobileActivity sends, and that screen's RESULT_OK comes back to the activity.
     */
    public void wxLogin(String code, String state) {
        getView().addSubscription(ApiFacory.getApi().loginByWeChat(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                if (TextUtils.isEmpty(user.Phone)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_data", user.SessionId);
                    ActManager.startActivityForResult(getView(), BindMobileActivity.class, intent, 1001);
                } else {
                    UserManager.setUser(user);
                    saveUserInfo();
                    getView().finish();
                }
            }
        }, code, state, getView().getjPushManagerService().getRegistrationID()));
    }

    /**
     * Called once the user is saved: tells every screen, then opens the page that asked for the
     * login, if one did.
     */
    public void saveUserInfo() {
        EventManager.post(new LoginEvent(true));
        if (!TextUtils.isEmpty(getView().url)) {
            ActManager.startActivity(WebActivity.class, "extra_url", getView().url);
        }
    }
}
