package com.weltedex.alipay.impl;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.PayEvent;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AlipayManagerService;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.tencent.bean.PaymentBean;

/**
 * Alipay billing stand-in: the Alipay SDK and app are not here, so every payment ends unpaid.
 * The failure reaches the caller the way WeChat Pay's answer does: the payment result page when
 * payType carries the order's PaymentBean, else a PayEvent for the web page.
 */
@Route(path = "/lib_alipay/AlipayManagerImpl")
public class AlipayManagerImpl implements AlipayManagerService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(BaseActivity activity, String orderString, String payType) {
        PaymentBean paymentBean = GsonUtils.jsonToObject(payType, PaymentBean.class);
        if (paymentBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_code", paymentBean.OrderNo);
            bundle.putString("extra_payment_payway", paymentBean.PayTypeName);
            bundle.putDouble("extra_payment_payamount", paymentBean.NeedPayAmount);
            bundle.putBoolean("extra_payment_result", false);
            HelperRoute.navigation("/app/PaymentResultActivity", bundle);
        } else {
            EventManager.post(new PayEvent(false));
        }
    }
}
