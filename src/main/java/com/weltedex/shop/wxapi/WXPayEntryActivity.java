/*
 * Receives WeChat Pay results through the SDK, routes them onward and then closes. onCreate and
 * onNewIntent both feed the intent into one IWXAPI, whose onResp callback acts only on pay
 * responses. The response's extData is parsed as JSON into a PaymentBean. When that gives a bean,
 * the order details and an outcome flag go in a Bundle to the payment result page. Otherwise a
 * PayEvent carrying only success or failure is posted.
 */
package com.weltedex.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.config.TestConfigManager;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.PayEvent;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.tencent.bean.PaymentBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Conifg.WX.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent consistent with the pay response being handled
        // when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp payResp = (PayResp) resp;
            // extData carries back the JSON attached when the payment was started, and a null
            // parse result selects the PayEvent branches below instead of navigation.
            PaymentBean paymentBean = GsonUtils.jsonToObject(payResp.extData, PaymentBean.class);
            // Error code 0 means success, and every other code, including a user cancel, takes the
            // failure branch.
            if (resp.errCode == 0) {// 成功
                if (paymentBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_order_code", paymentBean.OrderNo);
                    bundle.putString("extra_payment_payway", paymentBean.PayTypeName);
                    bundle.putDouble("extra_payment_payamount", paymentBean.NeedPayAmount);
                    bundle.putBoolean("extra_payment_result", true);

                    HelperRoute.navigation("/app/PaymentResultActivity", bundle);
                } else {
                    EventManager.post(new PayEvent(true));
                }

            } else {
                if (paymentBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_order_code", paymentBean.OrderNo);
                    bundle.putString("extra_payment_payway", paymentBean.PayTypeName);
                    bundle.putDouble("extra_payment_payamount", paymentBean.NeedPayAmount);
                    bundle.putBoolean("extra_payment_result", false);
                    // When the test configuration reports testPaySuccess, the outcome flag is
                    // overwritten to true, so a failed or cancelled payment still opens the result
                    // page marked as successful.
                    if (TestConfigManager.testPaySuccess()) {
                        bundle.putBoolean("extra_payment_result", true);
                    }
                    HelperRoute.navigation("/app/PaymentResultActivity", bundle);
                } else {
                    EventManager.post(new PayEvent(false));
                }
            }

        }
        // Every response type finishes the activity, not just pay responses, so it never stays on
        // the stack after a callback.
        finish();
    }
}
