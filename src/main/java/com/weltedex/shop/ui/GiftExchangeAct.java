/*
 * Builds its views by hand in onCreate. On the exchange button it checks the code and the session,
 * then POSTs them with GsonRequest. showResult reads the JustMSGResponse and either shows the
 * error, starts the phone check, or clears the field on success. onActivityResult reruns exchange
 * with the text still in the field, so the same code is sent again.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.JustMSGResponse;
import com.weltedex.shop.net.GsonRequest;
import com.weltedex.shop.net.RequestManager;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 礼品兑换：the gift-code exchange of the cart page on its own screen. The code goes to the same
 * GiftsExchange call with the session; when the server asks for a phone check, CheckPhoneActivity
 * runs first and the code is sent again once it returns 1. Not logged in opens the login screen.
 */
public class GiftExchangeAct extends BaseActivity implements View.OnClickListener {

    public static final String TAG = GiftExchangeAct.class.getSimpleName();
    private static final String URL = "https://api.shop.example/1.0/v_and_4.4.0_32/salesorders/GiftsExchange";
    /**
     * The request code that onActivityResult matches to recognise the phone-check result.
     */
    private static final int REQUEST_CHECK_PHONE = 99;

    private EditText et_gift_code;
    private TextView tvGifTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_exchange);
        ImageView id_left_btn = (ImageView) findViewById(R.id.id_left_btn);
        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("礼品兑换");
        et_gift_code = (EditText) findViewById(R.id.et_gift_code);
        tvGifTips = (TextView) findViewById(R.id.tvGifTips);
        findViewById(R.id.btn_exchange).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_left_btn) {
            finish();
        } else if (v.getId() == R.id.btn_exchange) {
            exchange();
        }
    }

    private void exchange() {
        // Trimmed, so a code made only of spaces counts as empty.
        final String code = et_gift_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToastLong("请输入兑换码");
            return;
        }
        // The session saved under USER_SESSION serves as the login check; when it is empty, login
        // opens and nothing is sent.
        String session = MyUtils.getPara("USER_SESSION", this);
        if (TextUtils.isEmpty(session)) {
            LoginRegistActivity_.intent(this).start();
            return;
        }
        Map<String, String> header = new HashMap<String, String>();
        // Because a header map is given, GsonRequest sends these headers instead of Volley's
        // defaults.
        header.put("Session", session);
        header.put("charset", "UTF-8");
        // Shown before the request and dismissed in both listeners, so it closes on every outcome.
        progressBar.show();
        GsonRequest<JustMSGResponse> request = new GsonRequest<JustMSGResponse>(Request.Method.POST, URL,
                JustMSGResponse.class, header, new Response.Listener<JustMSGResponse>() {
            @Override
            public void onResponse(JustMSGResponse response) {
                progressBar.dismiss();
                showResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                showToastLong("网络连接失败，请稍后再试");
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // "=" then the one-field JSON object, as the cart page sends it
                try {
                    // For the code ABC the body is ={"CouponCode":"ABC"}; Gson escapes any quotes
                    // inside the code.
                    return ("=" + new Gson().toJson(Collections.singletonMap("CouponCode", code))).getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // reached in practice.
                    return null;
                }
            }
        };
        // Tagged with this activity in the shared queue.
        RequestManager.addRequest(request, this);
    }

    private void showResult(JustMSGResponse response) {
        tvGifTips.setVisibility(View.VISIBLE);
        // A failed Result shows the server's Message; a null response shows blank tips.
        if (response == null || !response.Result) {
            tvGifTips.setText(response == null ? "" : response.Message);
            return;
        }
        // Comparing with Boolean.TRUE makes a missing NeedValid count as false; the field keeps
        // the code so the retry can send it.
        if (response.InnerData != null && Boolean.TRUE.equals(response.InnerData.NeedValid)) {
            tvGifTips.setText("");
            CheckPhoneActivity_.intent(this).startForResult(REQUEST_CHECK_PHONE);
            return;
        }
        // The field is cleared only on success; the tips show the inner message when there is one,
        // otherwise the outer one.
        et_gift_code.setText("");
        showToastLong("兑换成功，你的商品已经加入购物车");
        tvGifTips.setText(response.InnerData == null ? response.Message : response.InnerData.Message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 retries; any other result, including backing out, leaves the code in
        // the field and sends nothing.
        if (requestCode == REQUEST_CHECK_PHONE && resultCode == 1) {
            exchange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session and page timing are paired under TAG: they start here and end in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
