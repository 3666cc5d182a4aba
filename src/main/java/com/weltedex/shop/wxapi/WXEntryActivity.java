/*
 * Receives the WeChat SDK's callbacks for login authorization, message sharing and mini-program
 * launches, turns each into an app event or a debug toast, and then closes. Both onCreate and
 * onNewIntent hand the incoming intent to the same IWXAPI, which calls back onResp on this
 * activity. onResp always ends with finish, so the activity lives only as long as one response.
 */
package com.weltedex.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ShareEvent;
import com.weltedex.shop.event.bean.WxAuthEvent;
import com.weltedex.shop.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class  WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API has to exist before handleIntent is called, and onNewIntent reuses this
        // instance, so it depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, Conifg.WX.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the response being handled when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 相应分享事件回调结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // A successful authorization posts the code and state for listeners to use, and any other
        // error code posts an empty WxAuthEvent, so waiting code still gets an answer.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventManager.post(new WxAuthEvent(resp.code, resp.state));
            } else {
                EventManager.post(new WxAuthEvent());
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The ShareEvent is posted as successful whatever errCode is; the code appears only in
            // the debug toast.
            ToastUtils.debug("完成分享微信好友或朋友圈" + baseResp.errCode);
            EventManager.post(new ShareEvent(true));
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            ToastUtils.debug("微信小程序");
        }
        finish();
    }
}
