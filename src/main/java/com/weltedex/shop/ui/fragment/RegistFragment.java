/*
 * Runs the account registration form: it loads a captcha image, checks the typed fields in a fixed
 * order, and sends them with device and cart details through UserBiz. UserBiz reports back to
 * objectCallBack. That method stores the new user and session, posts events so other screens can
 * react, optionally opens MainActivity_, and closes the hosting activity. afterViews must run
 * first, since it registers this fragment as UserBiz's callback.
 */
package com.weltedex.shop.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.User;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.MainActivity_;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.JPushUtils;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;
import external.views.ToastMaster;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_regist)
public class RegistFragment extends BaseFragment implements
		BaseBusiness.ObjectCallbackInterface {

	public final static String TAG = RegistFragment.class.getSimpleName();

	/**
	 * Checked in objectCallBack: registration also opens MainActivity_ and posts the home-account
	 * event only when Utils.compareIgCase matches this value against "usercenter".
	 */
	public String afterLoginOrRegistWhattoDo; // 是哪个界面跳转的登陆界面，在登陆成功后需要跳转回去

	public void setAfterLoginOrRegistWhattoDo(String setAfterLoginWhattoDo) {
		afterLoginOrRegistWhattoDo = setAfterLoginWhattoDo;
	}

	@ViewById
	EditText regist_mobile_et;
	@ViewById
	EditText regist_email_et;
	@ViewById
	EditText regist_password_et;
	@ViewById
	EditText confirm_password_et;
	@ViewById
	EditText verify_code_et;
	@ViewById
	ImageView iv_back;
	@ViewById
	NetworkImageView verify_img;
	@ViewById
	Button regist_btn;
	@ViewById
	ImageView refresh_img;

	/**
	 * 手机号码
	 */
	private String mobileStr;
	/**
	 * 邮箱
	 */
	private String emailStr;
	/**
	 * 密码
	 */
	private String passwordStr;
	/**
	 * 确认密码
	 */
	private String confirmPwdStr;
	/**
	 * 验证码
	 */
	private String verifyCodeStr;

	@Bean
	UserBiz userBiz;

	@Bean
	UserUtils userUtils;

	@AfterViews
	void afterViews() {
		// The captcha loads as soon as the views exist, and the callback is set before regist_btn
		// can send any request.
		refresh_img();

		userBiz.setObjectCallbackInterface(this);
	}

	@Click
	void regist_btn() {
		// judgeInput also fills the string fields read below, so it must run before the map is
		// built; on failure nothing is sent and no progress is shown.
		if (judgeInput()) {
			Map<String, Object> paraMap = new HashMap<String, Object>();
			paraMap.put("Mobile", mobileStr);
			paraMap.put("Email", emailStr);
			paraMap.put("Password", passwordStr);
			paraMap.put("ShoppingCartKey", MyUtils.getPara(
					"SHOPPING_CART_KEY", baseActivity));
			paraMap.put("Captcha", verifyCodeStr);
			paraMap.put("Uuid", MyUtils.getDeviceId(baseActivity));
			paraMap.put("Version", Utils.getVersionNum(baseActivity));
			paraMap.put("DeviceId", Utils.getDeviceImei()); // 手机设备号
			paraMap.put("AdId", Utils.getChannelId()); // 渠道
			baseActivity.progressBar.setText("注册中..");
			baseActivity.progressBar.show();
			userBiz.requestUserRegist(paraMap);
		}
	}

	private boolean judgeInput() {
		// Checks run in order and stop at the first failure, which focuses that field and shows a
		// toast. For example, a 10-digit mobile fails the length-11 check even if every other
		// field is valid. All values are trimmed first, so a password of only spaces counts as
		// empty.
		boolean existAny = false;
		mobileStr = regist_mobile_et.getText().toString().trim();
		emailStr = regist_email_et.getText().toString().trim();
		passwordStr = regist_password_et.getText().toString().trim();
		confirmPwdStr = confirm_password_et.getText().toString().trim();
		verifyCodeStr = verify_code_et.getText().toString().trim();
		if (TextUtils.isEmpty(mobileStr)) {
			regist_mobile_et.requestFocus();
			showToastLong(R.string.toast_input_mobile);
		} else if (mobileStr.length() != 11) {
			regist_mobile_et.requestFocus();
			showToastLong(R.string.toast_input_right_mobile);
		} else if (TextUtils.isEmpty(emailStr)) {
			regist_email_et.requestFocus();
			showToastLong(R.string.toast_input_email);
		} else if (!StringUtils.isEmail(emailStr)) {
			regist_email_et.requestFocus();
			showToastLong(R.string.toast_input_right_email);
		} else if (TextUtils.isEmpty(passwordStr)) {
			regist_password_et.requestFocus();
			showToastLong(R.string.toast_input_password);
		} else if (passwordStr.length() < 6) {
			regist_password_et.requestFocus();
			showToastLong(R.string.toast_input_password_wrong);
		} else if (TextUtils.isEmpty(confirmPwdStr)) {
			confirm_password_et.requestFocus();
			showToastLong(R.string.toast_input_confirm_pwd);
		} else if (!StringUtils.isEquals(passwordStr, confirmPwdStr)) {
			confirm_password_et.requestFocus();
			showToastLong(R.string.toast_input_confirm_pwd_wrong);
		} else if (TextUtils.isEmpty(verifyCodeStr)) {
			verify_code_et.requestFocus();
			showToastLong(R.string.toast_input_verify_code);
		} else {
			existAny = true;
		}

		return existAny;
	}

	@Click
	void refresh_img() {
		// The current time in milliseconds is appended as a query value, so each refresh requests
		// a distinct URL and is not served an earlier cached image.
		verify_img.loadImage("http://account.shop.example/Account/NewVerifyCode?r="
				+ System.currentTimeMillis(), R.drawable.scan_no_img);
	}

	/**
	 * Runs on the UI thread because it touches views and starts an activity; a null result does
	 * nothing here, and a non-null one is cast to User.
	 */
	@UiThread
	@Override
	public void objectCallBack(int action, BaseObject obj) {
		if (obj != null) {
			User user = (User) obj;
			userUtils.updateUser(user);
			ToastMaster.makeText(baseActivity, "注册成功", Toast.LENGTH_LONG);
			JPushUtils.setAlias(getActivity(), user);
			MyUtils.savePara(baseActivity, "USER_SESSION", user.getSession());
			
			if (!TextUtils.isEmpty(afterLoginOrRegistWhattoDo)
					&& Utils.compareIgCase(afterLoginOrRegistWhattoDo,
							"usercenter")) {
				Intent anotherIntent = new Intent(baseActivity,
						MainActivity_.class);
				baseActivity.startActivity(anotherIntent);
				eventBus.post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
			}
			// Both events are posted whether or not MainActivity_ was opened, before the hosting
			// activity finishes.
			eventBus.post(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS); // 让登陆界面finish掉
			eventBus.post(MyEvent.CommonEvent.EVENT_REGIST_SUCEESS_NEW);
			baseActivity.finish();
		}
	}

	@Click
	void iv_back() {
		if (baseActivity != null) {
			baseActivity.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
