/*
 * Lets a user who forgot the password request an SMS code for a mobile number, then submit that
 * number with the SMS code and an image captcha to be checked. afterViews loads a fresh captcha
 * image and registers the activity as the UserBiz callback, so results arrive in objectCallBack on
 * the UI thread. A callback of type 11 starts a 60-second countdown that disables the code button.
 * A callback of type 10 opens SetNewPasswordActivity_ with the three values that next_btn stored
 * in fields. onDestroy removes the pending countdown, and onResume and onPause start and end page
 * analytics.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.ui.single.RegisterAct;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

    public static final String TAG = ForgetPasswordActivity.class.getSimpleName();

    @ViewById
    TextView loginBtn;
    @ViewById
    Button get_verify_btn;
    @ViewById
    Button next_btn;
    @ViewById
    EditText new_mobile_et;
    @ViewById
    EditText verify_et;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    ImageView refresh_img;
    @ViewById
    TextView registBtn;
    @ViewById
    EditText verify_code_et;
    @ViewById
    TextView title;
    @ViewById
    NetworkImageView verify_img;

    /**
     * Seconds left before the code button is enabled again; the runnable counts it down and resets
     * it to 60 when it reaches zero.
     */
    private int cutDownTime = 60;

    /**
     * Captured by next_btn and kept in fields because objectCallBack forwards them to the next
     * screen once the check returns.
     */
    private String imgCodeStr;
    private String mobileStr;
    private String verifyCodeStr;

    @Bean
    UserBiz userBiz;

    @AfterViews
    void afterViews() {

        title.setText("设置新的登录密码");

        id_left_btn.setImageResource(R.drawable.back_selector);

        // Appending the current time in milliseconds makes every captcha URL distinct, so each
        // load fetches a new image.
        String STR_IMG = "http://account.store.example/Account/NewVerifyCode?r=";
        verify_img.loadImage(STR_IMG +System.currentTimeMillis(), R.drawable.scan_no_img);
        // Registers this activity so UserBiz results are delivered to objectCallBack.
        userBiz.setObjectCallbackInterface(this);
    }


    @Click
    void refresh_img(){
        String STR_IMG = "http://account.store.example/Account/NewVerifyCode?r=";
        verify_img.loadImage(STR_IMG+System.currentTimeMillis(), R.drawable.scan_no_img);
    }

    @Click
    void next_btn(){
        mobileStr = new_mobile_et.getText().toString().trim();
        verifyCodeStr = verify_code_et.getText().toString().trim();
        imgCodeStr = verify_et.getText().toString().trim();

        // Checks run in the order mobile, SMS code, image code. Only the first empty field is
        // reported and focused, and no request is sent until all three are non-empty after
        // trimming.
        if(TextUtils.isEmpty(mobileStr))
        {
            showToastLong("请填写手机号");
            new_mobile_et.requestFocus();
        }
        else if(TextUtils.isEmpty(verifyCodeStr))
        {
            showToastLong("请填写短信验证码");
            verify_code_et.requestFocus();
        }
        else if(TextUtils.isEmpty(imgCodeStr))
        {
            showToastLong("请填写图片验证码");
            verify_et.requestFocus();
        }
        else
        {
            Map<String, Object> map = new HashMap<>();

            map.put("Mobile",mobileStr);

            map.put("Captcha",imgCodeStr);

            map.put("VerifyCode",verifyCodeStr);

            progressBar.show();

            userBiz.checkResetPassword(map);
        }
    }


    @Click
    void id_left_btn(){
        finish();
    }

    @Click
    void get_verify_btn() {

        // This local is not trimmed and shadows the mobileStr field, so the field keeps the value
        // from the last next_btn press.
        String mobileStr = new_mobile_et.getText().toString();
        if (StringUtils.isBlank(mobileStr)) {
            showToastLong(R.string.please_input_mobile);
            new_mobile_et.requestFocus();
        } else {
            Map<String, Object> map= new HashMap<>();

            map.put("Mobile",mobileStr);

            map.put("type", "phone");

            progressBar.show();

            userBiz.accountGetVerifyCode(map);

        }
    }

    @Click
    void loginBtn(){
        finish();
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login/register instance;
        // tab 1 is selected on it.
        LoginRegistActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).selectTab(1).start();
    }

    @Click
    void registBtn(){
        finish();
        Intent intent = new Intent(ForgetPasswordActivity.this, RegisterAct.class);
        startActivity(intent);
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        if (type == 11) {
            // The 500 ms delay means the button first shows 59 seconds half a second after the
            // callback.
            handlerCutDown.postDelayed(runnable, 500);
        }
        else if(type == 10)
        {
            // Passes the values saved by the last next_btn press, not what the fields hold now.
            SetNewPasswordActivity_.intent(this).verifyCode(verifyCodeStr).mobile(mobileStr).captcha(imgCodeStr).start();
        }
    }

    Handler handlerCutDown = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: from 60, the first run shows 59 and reposts each second; the 60th run
            // reaches 0, restores the label, re-enables the button and resets the count to 60 for
            // the next callback.
            cutDownTime--;
            if (cutDownTime > 0) {
                log.e("showCuntDown" + cutDownTime);
                get_verify_btn.setEnabled(false);
                get_verify_btn.setText("倒计时" + cutDownTime + "秒");
                handlerCutDown.postDelayed(this, 1000);
            } else {
                cutDownTime = 60;
                get_verify_btn.setEnabled(true);
                get_verify_btn.setText("获取验证码");
            }
        }
    };

    @Override
    protected void   onDestroy() {
        // Drops pending ticks so the runnable doesn't touch the button after the activity is
        // destroyed.
        handlerCutDown.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

}
