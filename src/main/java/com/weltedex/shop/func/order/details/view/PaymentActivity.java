/*
 * Drives the order payment screen from the order code, pay type and amount passed in the intent.
 * The intent's pay type picks the highlighted option at start, and taps on either option row
 * switch it by rewriting payType together with the indicator images. The pay button sends
 * orderCode and payType to the payment API. Its response is passed either to the Tencent or the
 * Alipay routed service, together with a JSON summary of the order. Leaving by the toolbar arrow
 * or the back key always goes through a confirmation dialog.
 */
package com.weltedex.shop.func.order.details.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AlipayManagerService;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.tencent.bean.PaymentBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 支付页
 */
public class PaymentActivity extends AppActivity {

    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;

    @BindView(R.id.iv_check_zfb)
    ImageView iv_check_zfb;

    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;

    @BindView(R.id.iv_check_wx)
    ImageView iv_check_wx;


    /**
     * Holds only "alipay_app" or "wxpay_App" once initUI has run, because both check methods
     * overwrite it; pay() reads it.
     */
    String payType;
    String orderCode;
    double payAmount;

    @Override
    public Object layout() {
        return R.layout.order_activity_payment;
    }

    @Override
    public void initUI() {
        payType = getIntent().getStringExtra("extra_payment_payway");
        orderCode = getIntent().getStringExtra("extra_order_code");
        // Defaults to 0 when the extra is absent; the value is only echoed into the PaymentBean,
        // not sent to the payment call.
        payAmount = getIntent().getDoubleExtra("extra_payment_payamount", 0);
        // A missing or empty pay type falls back to "alipay_app". Any other non-empty value,
        // including one with different letter case, takes the else branch and becomes "wxpay_App".
        if (TextUtils.isEmpty(payType)) {
            payType = "alipay_app";
        }
        if (payType.equals("alipay_app")) {
            checkAliPay();
        } else {
            checkWxPay();
        }
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * The chosen option's indicator gets lf_zf05 and the other gets lf_zf06, so the images and
     * payType always change together.
     */
    private void checkAliPay() {
        iv_check_wx.setImageResource(R.mipmap.lf_zf06);
        iv_check_zfb.setImageResource(R.mipmap.lf_zf05);
        payType = "alipay_app";
    }

    private void checkWxPay() {
        iv_check_wx.setImageResource(R.mipmap.lf_zf05);
        iv_check_zfb.setImageResource(R.mipmap.lf_zf06);
        payType = "wxpay_App";
    }

    @OnClick({R.id.ll_zfb, R.id.ll_wx, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zfb:
                checkAliPay();
                break;
            case R.id.ll_wx:
                checkWxPay();
                break;
            case R.id.tv_pay:
                pay(orderCode, payType);
                break;
        }
    }

    /**
     * Parameters shadow the fields, so the values are fixed at the moment the pay button is
     * tapped. The API call carries the order code and pay type, and the subscriber handles the
     * reply.
     */
    private void pay(final String orderCode, final String payType) {
        ApiFacory.getApi().payment(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult t) throws JSONException {
                // A null data object means the server returned no SDK payload, and the server's
                // tip text is shown instead.
                JSONObject paySdkData = (JSONObject) t.getData();

                if (paySdkData != null) {
                    PaymentBean paymentBean = new PaymentBean();
                    paymentBean.OrderNo = orderCode;
                    paymentBean.PayTypeName = payType;
                    paymentBean.NeedPayAmount = payAmount;
                    // The order number, pay type and amount travel to the SDK service as one JSON
                    // string next to the raw PayData.
                    String paymentStr = GsonUtils.objectToJson(paymentBean);
                    // Only the exact string "wxpay_App" routes to Tencent, which receives PayData
                    // as a JSON object. Every other value goes to Alipay, which receives PayData
                    // as a string. Either org.json getter throws JSONException if PayData is
                    // missing or of another type.
                    if ("wxpay_App".equals(payType)) {
                        TencentManagerService wxManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                        wxManagerService.wxPlay(paySdkData.getJSONObject("PayData"), paymentStr);
                    } else {
                        AlipayManagerService alipayManagerService = (AlipayManagerService) HelperRoute.getService("/lib_alipay/AlipayManagerImpl");
                        alipayManagerService.pay(PaymentActivity.this, paySdkData.getString("PayData"), paymentStr);
                    }
                } else {
                    ToastUtils.show(t.getTips());
                }
            }
        }, orderCode, payType);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        final WeltedexDialog dialog = new WeltedexDialog(this);
        dialog.setMessage("确定离开吗？");
        // The activity closes only when the callback reports false. A true result leaves the
        // screen open.
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean b) {
                if (!b) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
