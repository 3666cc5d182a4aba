/*
 * Lets the user confirm a mobile number with an SMS code. On start it requests the customer's
 * profile to prefill the number. The send button asks for a code for a checked number, and the
 * confirm button submits the number and the code for checking. Every server reply arrives in
 * objectCallBack, which switches on the reply type after first dismissing the progress indicator.
 * The number in use when a code was sent is kept in phone and reused at confirmation, and a
 * successful check closes the screen with result code 1.
 */
package com.weltedex.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerInfoBean;
import com.weltedex.shop.business.UserBiz;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_checkphone)
public class CheckPhoneActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

    public static final String TAG = CheckPhoneActivity.class
            .getSimpleName();

    @ViewById
    Button btn_ok;
    @ViewById
    ImageView img_phone;
    @ViewById
    EditText txt_phone;
    @ViewById
    EditText txt_validCode;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView title;
    @ViewById
    TextView tv_tip;

    @Bean
    UserBiz userBiz;
    private TextWatcher txt_watcher;

    /**
     * Set when a send-code reply arrives. When it is non-empty, btn_ok uses it instead of the text
     * field, so edits made to the field after a code was sent are not submitted.
     */
    private String phone;

    @AfterViews
    void afterViews() {
        title.setText(R.string.smsvalidcode);
        id_left_btn.setImageResource(R.drawable.back_selector);
        // The back arrow only reports the click to the tracing agent and finishes the screen.
        id_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        // The check mark starts hidden. After that only the watcher below changes it, showing it
        // whenever the field holds a number that MyUtils.isPhoneNumberValid accepts.
        img_phone.setVisibility(View.GONE);
        tv_tip.setText("");
        txt_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                if (!MyUtils.isPhoneNumberValid(phone)) {
                    img_phone.setVisibility(View.GONE);
                } else {
                    img_phone.setVisibility(View.VISIBLE);
                }
            }
        };
        txt_phone.addTextChangedListener(txt_watcher);

        // The callback must be registered before the first request so the profile reply reaches
        // objectCallBack; that reply also dismisses the progress shown here.
        userBiz.setObjectCallbackInterface(this);

        showProgress();
        userBiz.getCustomerInfo();
    }

    /**
     * AndroidAnnotations binds this to the view whose id matches the method name, as it does for
     * btn_get and btn_ok.
     */
    @Click
    void btn_cancel(View v) {
        finish();
    }

    @Click
    void btn_get(View v) {
        String mobileStr = txt_phone.getText().toString();
        // Blank input and a badly formed number get different messages. In both cases focus
        // returns to the number field and no request is sent.
        if (StringUtils.isBlank(mobileStr)) {
            showToastLong(R.string.please_input_mobile);
            txt_phone.requestFocus();
            return;
        }

        if (!MyUtils.isPhoneNumberValid(mobileStr)) {
            showToastLong(R.string.toast_input_right_mobile);
            txt_phone.requestFocus();
            return;
        }

        // Request body keys. Type is phone both here and in btn_ok.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Mobile", mobileStr);
        map.put("Type", "phone");

        progressBar.show();
        userBiz.sendVerifyCodeToUser(map);
    }

    @Click
    void btn_ok(View v) {
        // The code is sent exactly as typed, with no local check, so an empty code still goes to
        // the server.
        String verfiyStr = txt_validCode.getText().toString();
        String mobile = phone;

        // Before any code has been sent, phone is empty and the number comes from the text field.
        // After a send it stays fixed at the number captured then.
        if (StringUtils.isEmpty(mobile)) {
            String phone1 = txt_phone.getText().toString();

            if (StringUtils.isEmpty(phone1)) {
                showToastLong(R.string.please_input_mobile);
                txt_phone.requestFocus();
                return;
            } else {
                mobile = phone1;
            }
        }

        if (!MyUtils.isPhoneNumberValid(mobile)) {
            showToastLong(R.string.toast_input_right_mobile);
            txt_phone.requestFocus();
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Mobile", mobile);
        map.put("Type", "phone");
        map.put("VerifyCode", verfiyStr);

        progressBar.show();
        userBiz.checkVerifyCode2(map);
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        // Every reply, whatever its type, dismisses the progress first.
        dismissProgress();
        // customer info loaded
        if (type == 6 && t != null) {
            CustomerInfoBean customerInfo = (CustomerInfoBean) t;
            if (customerInfo != null) {
                // Setting the text fires the watcher, so a valid stored number also shows the
                // check mark.
                txt_phone.setText(customerInfo.Mobile);
                txt_validCode.requestFocus();
            } else {
                img_phone.setVisibility(View.GONE);
            }
        }

        // verify code sent
        if (type == 8) {
            // Capturing the number here ties the later check to the number the code was sent to.
            // Clearing the code field and the tip readies the form for the new code.
            phone = txt_phone.getText().toString();
            txt_validCode.setText("");
            txt_validCode.requestFocus();
            tv_tip.setText("");
        }

        // verify code checked
        if (type == 9 && t != null) {
            Response<BaseObject> obj = (Response<BaseObject>) t;

            if (obj != null) {
                // On success the screen returns result code 1 with its launching intent and
                // finishes. On failure it stays open and shows the server message, if there is
                // one, in tv_tip.
                if (obj.Result == true) {
                    showToastLong("验证成功");
                    setResult(1, getIntent());
                    finish();
                } else {
                    if (obj.Message != null) {
                        tv_tip.setText(obj.Message);
                    }
                }

            }
        }
    }

    // umeng
    public void onResume() {
        // Starts session timing and the page record under TAG; onPause ends both, so the two
        // methods must stay paired.
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
