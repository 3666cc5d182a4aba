/*
 * Account-and-password login. login_btn checks the fields with judgeInput, builds a request map
 * from the credentials plus cart, device and version values, and sends it through userBiz with a
 * progress dialog. userBiz answers in objectCallBack. On a non-null User it saves the user and
 * session, sets a push alias, posts events, uploads interest records and closes the host activity.
 * afterLoginOrRegistWhattoDo, set from outside before login, decides whether an extra account
 * event is posted. The two remaining buttons open the set-password and forgot-password screens.
 */
package com.weltedex.shop.ui.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.weltedex.shop.R;
import com.weltedex.shop.User;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.ForgetPasswordActivity_;
import com.weltedex.shop.ui.SetLoginPasswordActivity_;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 登录页面
 */
@EFragment(R.layout.fragment_login)
public class LoginFragment extends BaseFragment implements BaseBusiness.ObjectCallbackInterface {

    public static final String TAG = LoginFragment.class.getSimpleName();

    private String nameStr;

    private String passwordStr;

    @Bean
    UserBiz userBiz;

    @Bean
    UserUtils userUtils;

    @ViewById
    EditText login_name_et;

    @ViewById
    EditText login_password_et;

    @ViewById
    Button login_btn;

    @ViewById
    TextView forgetPwdBtn;

    @ViewById
    TextView olderVipSetPwdBtn;

    @AfterViews
    void afterViews() {
        // Must be registered before a login result can reach objectCallBack.
        userBiz.setObjectCallbackInterface(this);
    }

    @Click
    void login_btn() {
        // judgeInput also fills nameStr and passwordStr, which the map reads, so it has to run
        // first.
        if (judgeInput()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("Account", nameStr);
            params.put("Password", passwordStr);
            // The cart key is the value saved under SHOPPING_CART_KEY for this activity.
            params.put("ShoppingCartKey", MyUtils.getPara("SHOPPING_CART_KEY", baseActivity));
            params.put("Uuid", MyUtils.getDeviceId(baseActivity));
            params.put("Version", Utils.getVersionNum(baseActivity));
            params.put("DeviceId", Utils.getDeviceImei());
            params.put("AdId", Utils.getChannelId());
            baseActivity.progressBar.setText("登录中..");
            baseActivity.progressBar.show();
            userBiz.requestUserLogin(params);
        }
    }

    /**
     * 登陆完成后需要处理的事件
     */
    public String afterLoginOrRegistWhattoDo;

    private boolean judgeInput() {
        boolean judge = false;
        nameStr = login_name_et.getText().toString();
        passwordStr = login_password_et.getText().toString();
        // Checked in order, so only the first blank field gets focus and a toast. Blankness
        // follows StringUtils.isBlank.
        if (StringUtils.isBlank(nameStr)) {
            login_name_et.requestFocus();
            showToastLong("请填写用户名");
        } else if (StringUtils.isBlank(passwordStr)) {
            login_password_et.requestFocus();
            showToastLong("请填写登录密码");
        } else {
            judge = true;
        }

        return judge;
    }

    @Override
    @UiThread
    public void objectCallBack(int type, BaseObject t) {
        // A null result changes nothing on screen.
        if (t != null) {
            User user = (User) t;
            userUtils.updateUser(user);
            setAlias(user);
            MyUtils.savePara(baseActivity, "USER_SESSION", user.getSession());
            if(!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)) {
                // Posts the account event only when Utils.compareIgCase matches the field against
                // "usercenter".
                if (Utils.compareIgCase(afterLoginOrRegistWhattoDo, "usercenter")) {
                    eventBus.post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
                }
            }
            // Login success is posted on every non-null result, after the optional account event.
            eventBus.post(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS);

            //登录成功，上传favorite recond;
            updateInterestRecord();

            // Finishing comes last, so the events and the upload call are issued while the
            // activity still exists.
            baseActivity.finish();
        }
    }

    //登录成功，补传favorite record;
    public void updateInterestRecord() {
        userBiz.updateInterestRecord();
    }

    private void setAlias(User user) {
        if (user != null) {
            // Uses the customer id as a string alias; the result callback ignores its result.
            JPushInterface.setAlias(getActivity(),
                    user.getCustomerId() + "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s,
                                Set<String> strings) {

                        }
                    });
        }
    }

    @Click
    void olderVipSetPwdBtn() {
        SetLoginPasswordActivity_.intent(baseActivity).start();
    }

    @Click
    void forgetPwdBtn() {
        ForgetPasswordActivity_.intent(baseActivity).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
