/*
 * Registered as an ARouter service, it wraps one IWXAPI created in init with the app id from
 * Conifg. init must run before any other method, since every method goes through api. Login, pay
 * and mini-program launch each fill in a request object and pass it to send. send first checks
 * that WeChat is installed and, if it is not, only shows a toast.
 */
package com.weltedex.tencent.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.Conifg;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat login, pay and mini-programs through the WeChat OpenSDK. WeChat answers in
 * wxapi.WXEntryActivity (login) and wxapi.WXPayEntryActivity (pay).
 */
@Route(path = "/lib_tencent/TencentManagerImpl")
public class TencentManagerImpl implements TencentManagerService {

    IWXAPI api;

    @Override
    public void init(Context context) {
        // The third argument turns on the SDK's signature check of the installed WeChat app.
        api = WXAPIFactory.createWXAPI(context, Conifg.WX.APP_ID, true);
        api.registerApp(Conifg.WX.APP_ID);
    }

    @Override
    public boolean isWeixinAvilible() {
        return api.isWXAppInstalled();
    }

    @Override
    public void wxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for a code that also grants access to the user's profile.
        // WeChat returns state unchanged in its answer.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        send(req);
    }

    /**
     * body is the server's pay data; contentJson (a PaymentBean) comes back in the answer's extData.
     */
    @Override
    public void wxPlay(JSONObject body, String contentJson) {
        PayReq req = new PayReq();
        // optString gives "" for a missing key, so a body lacking a field sends an empty value
        // instead of throwing here.
        req.appId = body.optString("appid");
        req.partnerId = body.optString("partnerid");
        req.prepayId = body.optString("prepayid");
        req.packageValue = body.optString("package");
        req.nonceStr = body.optString("noncestr");
        req.timeStamp = body.optString("timestamp");
        req.sign = body.optString("sign");
        req.extData = contentJson;
        send(req);
    }

    @Override
    public void openWxMini(String userName, String miniPath) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = miniPath;
        // Always opens the released version of the mini program, never a trial or development
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        send(req);
    }

    private void send(BaseReq req) {
        if (!isWeixinAvilible()) {
            // The request is dropped rather than queued, so the caller gets no callback from
            // WeChat in this case.
            ToastUtils.show("请安装微信！");
            return;
        }
        api.sendReq(req);
    }
}
