/*
 * Runs a login screen with two modes: account plus password, and phone number plus SMS
 * verification code, with a follow-up panel for setting a password. A tap on login_btn picks its
 * request from whichever panel is visible. UserBiz runs the request and reports back through
 * objectCallBack with type 0, 1 or 2, which saves the user and session, posts EventBus events and
 * closes the screen. A successful code request starts a 60-second countdown on tvSecurityCode.
 * phoneLoginStatus is shared between objectCallBack and showSelectedTab so the set-password panel
 * survives tab switches, and every countdown timer is kept in timers for cancelling in onDestroy.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.User;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.fragment.LoginFragment_;
import com.weltedex.shop.ui.fragment.RegistFragment_;
import com.weltedex.shop.ui.single.RegisterAct;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login_regist)
public class LoginRegistActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {


    public static final String TAG = LoginRegistActivity.class.getSimpleName();
    /**
     * Filled in initTabs with registFg at index 0 and loginFg at index 1.
     */
    private Fragment[] fragments;
    private LoginFragment_ loginFg;
    private RegistFragment_ registFg;
    /**
     * Holds the value last passed to showSelectedTab: 0 for the phone or set-password side, 1 for
     * the account-password side.
     */
    private int currentTab;
    @ViewById
    TextView olderVipSetPwdBtn;
    @ViewById
    TextView leftBtn;
    @ViewById
    TextView rightBtn;
    @ViewById
    TextView title;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    ImageView iv_back;
    @ViewById
    Button btn_register;
    @ViewById
    Button login_btn;
    @ViewById
    TextView forgetPwdBtn;
    @ViewById
    TextView tvSecurityCode;
    @ViewById
    EditText phoneNum_et;
    @ViewById
    EditText etSetPassWork;
    @ViewById
    EditText evSurePW;
    @ViewById
    EditText mesgCheck_et;
    @ViewById
    View llPasswordLogin;
    /**
     * 设置密码部分
     */
    @ViewById
    View llSetPassWork;
    @ViewById
    View phoneLogin;
    @ViewById
    EditText login_name_et;
    /**
     * Stays 0 until a phone login returns a user that still needs a password; objectCallBack type
     * 1 then sets it to 1, and from then on showSelectedTab(0) shows llSetPassWork instead of
     * phoneLogin.
     */
    int phoneLoginStatus = 0;
    @ViewById
    EditText login_password_et;

    /**
     * Written by judgeInput and read by login_btn within the same click, so they always hold the
     * values just validated.
     */
    private String nameStr;
    private String passwordStr;
    /**
     * When Utils.compareIgCase matches this against "usercenter", each success path also posts
     * EVENT_HOME_ACCOUNT; it is also copied to both fragments and forwarded to RegisterAct.
     */
    @Extra
    String afterLoginOrRegistWhattoDo;
    /**
     * 0 or 1 opens the account-password tab with loginFg in the container; 2 opens tab 0 with
     * registFg.
     */
    @Extra
    int selectTab;
    /**
     * Prefilled into the account field so a caller can pass a known number.
     */
    @Extra
    String mobile;

    @Bean
    UserBiz userBiz;
    @Bean
    UserUtils userUtils;

    /**
     * Every countdown timer is added here so that onDestroy can cancel them all.
     */
    private ArrayList<MyTimer> timers = new ArrayList<>();

    /**
     * initTabs must run first because it creates loginFg and registFg, which are written to just
     * below.
     */
    @AfterViews
    void afterViews() {
        id_left_btn.setImageResource(R.drawable.back_selector);
        initTabs();
        log.d("=====afterViews======" + selectTab);
        // For example selectTab 0 gives showSelectedTab(1), the password panel, while selectTab 2
        // gives showSelectedTab(0), the phone panel.
        if (selectTab == 1 || selectTab == 0) {
            showSelectedTab(1);
        } else if (selectTab == 2) {
            showSelectedTab(0);
        }
        if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)) {
            loginFg.afterLoginOrRegistWhattoDo=afterLoginOrRegistWhattoDo;
            registFg.afterLoginOrRegistWhattoDo=afterLoginOrRegistWhattoDo;
        }
        // Without this registration the results of the login and password requests never reach
        // objectCallBack.
        userBiz.setObjectCallbackInterface(this);
        login_name_et.setText(mobile);
    }


    /**
     * The visible panel picks the request; because && short-circuits, only the validator for the
     * first visible panel runs, and the password panel is checked first.
     */
    @Click
    void login_btn() {
        if (llPasswordLogin.isShown() && judgeInput()) {
            Map<String, Object> map = new HashMap<>();
            map.put("Account", nameStr);
            map.put("Password", passwordStr);
            // The password branch passes the stored cart key as returned, while the phone branch
            // below swaps a null key for an empty string.
            map.put("ShoppingCartKey", MyUtils.getPara("SHOPPING_CART_KEY", baseActivity));
            map.put("Uuid", MyUtils.getDeviceId(baseActivity));
            map.put("Version", Utils.getVersionNum(baseActivity));
            map.put("DeviceId", Utils.getDeviceImei());
            map.put("AdId", Utils.getChannelId());
            baseActivity.progressBar.setText("登录中..");
            baseActivity.progressBar.show();
            userBiz.requestUserLogin(map);
        } else if (phoneLogin.isShown() && judgeInPutPhone()) {
            String shoppingCartKey = MyUtils.getPara("SHOPPING_CART_KEY", baseActivity);
            String phoneNum = phoneNum_et.getText().toString();
            String securityCode = mesgCheck_et.getText().toString();
            Map<String, Object> map = new HashMap<>();
            map.put("Account", phoneNum);
            map.put("VerifyCode", securityCode);
            if (shoppingCartKey != null) {
                map.put("ShoppingCartKey", shoppingCartKey);
            } else {
                map.put("ShoppingCartKey", "");
            }
            map.put("Uuid", MyUtils.getDeviceId(baseActivity));
            map.put("Version", Utils.getVersionNum(baseActivity));
            map.put("DeviceId", Utils.getDeviceImei());
            map.put("AdId", Utils.getChannelId());
            baseActivity.progressBar.setText("登录中..");
            baseActivity.progressBar.show();
            // The result comes back as objectCallBack type 1.
            userBiz.requestUserLogin1(map);
        } else if (llSetPassWork.isShown() && judgeSetPw()) {
            Map<String, Object> map = new HashMap<>();
            String phoneNum = phoneNum_et.getText().toString();
            map.put("Mobile", phoneNum);
            String twoPw = evSurePW.getText().toString();
            map.put("Password", twoPw);
            baseActivity.progressBar.show();
            userBiz.initUserPassword2(map);
        }
    }

    /**
     * 判断设置密码格式
     */
    public boolean judgeSetPw() {
        boolean judge = false;
        String onePw = etSetPassWork.getText().toString();
        String twoPw = evSurePW.getText().toString();


        if (TextUtils.isEmpty(onePw)) {
            showToastShort("请填写密码");
        } else if (TextUtils.isEmpty(twoPw)) {
            showToastShort("请填写密码");
        } else if (!twoPw.equals(onePw)) {
            showToastShort("前后填写密码不一致");
        } else {
            judge = true;
        }
        return judge;
    }

    /**
     * checkValidPhoneNum shows its own toast on failure, so this method only adds the missing-code
     * toast.
     */
    private boolean judgeInPutPhone() {
        boolean judgeInPutPhone = false;
        String phoneNum = checkValidPhoneNum();
        if (phoneNum != null) {
            String securityCode = mesgCheck_et.getText().toString();
            if (TextUtils.isEmpty(securityCode)) {
                showToastShort("请输入验证码");
            } else {
                judgeInPutPhone = true;
            }
        }
        return judgeInPutPhone;
    }

    /**
     * Besides returning the result, this stores the entered account and password in nameStr and
     * passwordStr, and moves focus to the first empty field.
     */
    private boolean judgeInput() {
        boolean judge = false;
        nameStr = login_name_et.getText().toString();
        passwordStr = login_password_et.getText().toString();

        if (StringUtils.isBlank(nameStr)) {
            login_name_et.requestFocus();
            showToastLong("请输入账号");
        } else if (StringUtils.isBlank(passwordStr)) {
            login_password_et.requestFocus();
            showToastLong("请填写密码");
        } else {
            judge = true;
        }

        return judge;
    }

    @Click
    void forgetPwdBtn() {
        ForgetPasswordActivity_.intent(baseActivity).start();
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }

    /**
     * Closes this screen when a registration done elsewhere reports success through the bus.
     */
    public void onEvent(MyEvent.CommonEvent commonEvent) {
        if (commonEvent == MyEvent.CommonEvent.EVENT_REGIST_SUCEESS_NEW) {
            baseActivity.finish();
        }
    }

    /**
     * Forwards afterLoginOrRegistWhattoDo so the registration screen keeps the same post-login
     * target.
     */
    @Click
    void btn_register() {
        Intent intent = new Intent(this, RegisterAct.class);
        if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)) {
            intent.putExtra("afterLoginOrRegistWhattoDo", afterLoginOrRegistWhattoDo);
        }
        startActivity(intent);
    }

    /**
     * Acts only while the account-password panel is on screen.
     */
    @Click
    void olderVipSetPwdBtn() {
        if (llPasswordLogin.isShown()) {
           SetLoginPasswordActivity_.intent(this).start();
        }

    }

    /**
     * Needs a valid phone number before any request is sent; the progress shown here is dismissed
     * by both listeners below.
     */
    @Click
    void tvSecurityCode() {
        String phoneNum = checkValidPhoneNum();

        if (phoneNum != null) {
            Map<String, String> map = new HashMap<>();
            map.put("Mobile", phoneNum);
            showProgress();
            MyVolley.postSecurityCode(baseActivity, getrSecuCodeListener(), getErrorSecuCodeListener(), map, this);
        }

    }


    /**
     * Returns the entered number, or null after a toast when it is empty or fails
     * MyUtils.isPhoneNumberValid; callers treat null as a signal to stop.
     */
    @Nullable
    private String checkValidPhoneNum() {
        String phoneNum = phoneNum_et.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showToastShort("请输入手机号码");
            phoneNum = null;
        } else if (!MyUtils.isPhoneNumberValid(phoneNum)) {
            showToastShort("请输入合法手机号");
            phoneNum = null;
        }
        return phoneNum;
    }

    /**
     * A network error only closes the progress and does not start a countdown, so the user can ask
     * again at once.
     */
    private Response.ErrorListener getErrorSecuCodeListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
            }
        };
    }

    /**
     * The server message is shown either way, but only Result true starts the countdown; a null
     * response just closes the progress.
     */
    private Response.Listener<MyResponse> getrSecuCodeListener() {

        return new Response.Listener<MyResponse>() {
            @Override
            public void onResponse(MyResponse myResponse) {
                dismissProgress();
                if (myResponse != null) {
                    if (myResponse.Result) {
                        showToastLong(myResponse.Message);
                        initCountDown();
                    } else {
                        showToastLong(myResponse.Message);
                    }
                }
            }
        };
    }

    /**
     * Adds one fragment to R.id.fragment_container, loginFg for selectTab 0 or 1 and registFg
     * otherwise; the other is created but not added.
     */
    private void initTabs() {
        registFg = new RegistFragment_();
        loginFg = new LoginFragment_();
        fragments = new Fragment[]{registFg, loginFg};
        if (selectTab == 0 || selectTab == 1) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, loginFg).show(loginFg).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, registFg).show(registFg).commit();
        }
    }

    @Click
    void id_left_btn() {
        // The slide-out animation has to be set right after finish to apply to this exit.
        finish();
        overridePendingTransition(R.anim.slide_no_anim, R.anim.slide_out_down);
    }

    @Click
    void leftBtn() {
        showFragment(0);
    }

    @Click
    void rightBtn() {
        showFragment(1);
    }

    /**
     * Tab 0 hides the password panel and the register button and shows either phoneLogin or
     * llSetPassWork depending on phoneLoginStatus; tab 1 shows the password panel and register
     * button and hides the other two. The selected button gets white text, the other the header
     * color.
     */
    private void showSelectedTab(int which) {
        currentTab = which;
        if (which == 0) {
            title.setText(R.string.regist);
            leftBtn.setSelected(true);
            leftBtn.setTextColor(getResources().getColor(R.color.white));
            rightBtn.setSelected(false);
            rightBtn.setTextColor(getResources().getColor(R.color.header_bg_color));
            this.olderVipSetPwdBtn.setText(R.string.nerver_set_pwd);
            llPasswordLogin.setVisibility(View.GONE);
            if (phoneLoginStatus == 0) {
                phoneLogin.setVisibility(View.VISIBLE);
                llSetPassWork.setVisibility(View.GONE);
            } else {
                phoneLogin.setVisibility(View.GONE);
                llSetPassWork.setVisibility(View.VISIBLE);
            }
            btn_register.setVisibility(View.GONE);
        } else if (which == 1) {
            title.setText(R.string.account_login);
            leftBtn.setSelected(false);
            leftBtn.setTextColor(getResources().getColor(R.color.header_bg_color));
            rightBtn.setSelected(true);
            rightBtn.setTextColor(getResources().getColor(R.color.white));
            this.olderVipSetPwdBtn.setText(R.string.older_set_pwd);
            llPasswordLogin.setVisibility(View.VISIBLE);
            if (phoneLoginStatus == 0) {
                phoneLogin.setVisibility(View.GONE);
                llSetPassWork.setVisibility(View.GONE);
            } else {
                phoneLogin.setVisibility(View.GONE);
                llSetPassWork.setVisibility(View.GONE);
            }
            btn_register.setVisibility(View.VISIBLE);
        }
    }

    private void showFragment(int which) {
        showSelectedTab(which);
    }


    @Override
    public void onBackPressed() {
        // Runs the same close-with-animation path as the back icon before the default back
        // handling.
        id_left_btn.performClick();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops each scheduled countdown so no ticks keep running after the screen is destroyed.
        for (int i = 0; i < timers.size(); i++) {
            MyTimer myTimer = timers.get(i);
            if (myTimer != null) {
                myTimer.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hasLogin comes from BaseActivity; the screen closes at once when a user is already
        // logged in.
        if (hasLogin()) {
            finish();
        }
    }

    /**
     * A Timer that also keeps a reference to the task it runs.
     */
    private class MyTimer extends Timer {
        MyTimerTask task;

        public MyTimerTask getTask() {
            return task;
        }

        public void setTask(MyTimerTask task) {
            this.task = task;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @UiThread
    public void objectCallBack(int type, BaseObject objecct) {
        if (type == 0) {
            if (objecct != null) {
                User user = (User) objecct;
                // The user and session are saved before the events are posted, so listeners
                // reacting to EVENT_LOGIN_SUCCESS already see the new login.
                userUtils.updateUser(user);
                setAlias(user);
                MyUtils.savePara(baseActivity, "USER_SESSION", user.getSession());
                if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)&&Utils.compareIgCase(afterLoginOrRegistWhattoDo,"usercenter")) {
                    eventBus.post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
                }
                eventBus.post(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS);
                updateInterestRecord();
                baseActivity.finish();
            }
        } else if (type == 1) {
            if (objecct != null) {
                final User user = (User) objecct;
                MyUtils.savePara(baseActivity, "USER_SESSION", user.getSession());
                userUtils.updateUser(user);
                // When no password is needed, the phone login completes like type 0; otherwise the
                // screen stays open and shows the set-password panel.
                if (!user.getNeedPassword()) {
                    userUtils.updateUser(user);
                    setAlias(user);
                    MyUtils.savePara(baseActivity, "USER_SESSION", user.getSession());
                    if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)&&Utils.compareIgCase(afterLoginOrRegistWhattoDo,"usercenter")) {
                        eventBus.post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
                    }
                    eventBus.post(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS);
                    updateInterestRecord();

                    baseActivity.finish();
                } else {
                    // Setting this keeps the set-password panel in place when the user later
                    // returns to tab 0.
                    phoneLoginStatus = 1;
                    llSetPassWork.setVisibility(View.VISIBLE);
                    phoneLogin.setVisibility(View.GONE);
                }
            }
        } else if (type == 2) {// 设置密码返回

            if (objecct != null) {
                MyResponse myResponse = (MyResponse) objecct;
                // Only a successful reply shows its message and closes the screen; Result false
                // leaves the panel open without a toast.
                if (myResponse.Result) {
                    showToastLong(myResponse.Message);
                    if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)&&Utils.compareIgCase(afterLoginOrRegistWhattoDo,"usercenter")) {
                        eventBus.post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
                    }
                    finish();
                }
            }
        }

    }

    public void updateInterestRecord() {
        userBiz.updateInterestRecord();
    }

    /**
     * Registers the customer id as the JPush alias for this device; the callback ignores the
     * result.
     */
    private void setAlias(User user) {
        if (user != null) {
            JPushInterface.setAlias(baseActivity, user.getCustomerId()+"", new TagAliasCallback() {

                @Override
                public void gotResult(int arg0, String arg1,
                                      Set<String> arg2) {
                }
            });
        }
    }

    /**
     * run executes on the Timer thread, decrements the counter and sends a message to a
     * main-looper handler. Message 101 shows the seconds left and disables the view; any other
     * message restores the label, re-enables it and cancels the timer. Starting from 60, the first
     * tick shows 59, the sixtieth shows 0, and the next one reaches -1 and sends 102.
     */
    private class MyTimerTask extends TimerTask {
        int timeCountDown = 0;
        private MyTimer timer;
        /**
         * Bound to the main looper because the TextView may only be changed on the UI thread,
         * while run is called on the Timer thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101) {
                    String str = String.format(" 重发(%d)", timeCountDown);

                    if (textView != null) {

                        textView.setEnabled(false);
                        textView.setText(str);
                    }
                } else {
                    if (textView != null) {

                        textView.setEnabled(true);
                        textView.setText("获取验证码");
                    }
                    timer.cancel();
                }
                super.handleMessage(msg);
            }
        };
        private TextView textView;

        public MyTimerTask(int timeCountDown, TextView textView, MyTimer timer) {
            this.timeCountDown = timeCountDown;
            this.textView = textView;
            this.timer = timer;

        }

        @Override
        public void run() {
            timeCountDown--;
            if (timeCountDown >= 0) {
                handler.sendEmptyMessage(101);
            } else {
                handler.sendEmptyMessage(102);
            }
        }
    }

    /**
     * Starts ticking at once and then every 1000 ms; each request gets its own timer, which is
     * recorded in timers.
     */
    private void initCountDown() {

        MyTimer timer = new MyTimer();
        timers.add(timer);
        MyTimerTask task = new MyTimerTask(60, tvSecurityCode, timer);
        timer.setTask(task);
        timer.schedule(task, 0, 1000);

    }

    @Click
    void iv_back() {
        finish();
    }

    /**
     * Umeng page tracking; onPageStart here is matched by onPageEnd in onPause under the same TAG.
     */
    @Override
    public void onResume() {
        super.onResume();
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
