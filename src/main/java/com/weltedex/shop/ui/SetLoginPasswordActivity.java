/*
 * Sets the first login password together with the bound mobile and email, guarded by an image
 * captcha. afterViews loads a captcha image and registers this activity for userBiz results.
 * regist_btn runs judgeInput, which stores the trimmed values in fields, and then sends them to
 * userBiz.initUserPassword. objectCallBack closes the screen once a non-null result arrives.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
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

/**
 * 设置登录密码
 */
@EActivity(R.layout.activity_set_loginpwd)
public class SetLoginPasswordActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = SetLoginPasswordActivity.class.getSimpleName();
	@ViewById
	TextView title, forgetPasswordBtn;
	@ViewById
	ImageView id_left_btn, refresh_img;
	@ViewById
	EditText regist_mobile_et, regist_email_et, regist_password_et,
			confirm_password_et, verify_code_et;
	
	@ViewById
	Button regist_btn;
	
	@ViewById
	NetworkImageView verify_img;
	@Bean
	UserBiz userBiz;
	@Bean
	UserUtils userUtils;
	
	/**
	 * judgeInput writes these and regist_btn reads them straight after, so they hold current input
	 * only after a check has run.
	 */
	private String mobileStr, emailStr, passwordStr, confirmPwdStr, verifyCodeStr;

	@AfterViews
	void afterViews() {
		title.setText("设置登录密码");		
		id_left_btn.setImageResource(R.drawable.back_selector);
        // The current time makes each request URL different, so a fresh captcha is fetched instead
        // of a cached image; refresh_img does the same.
        verify_img.loadImage("http://account.store.example/Account/NewVerifyCode?r=" + System.currentTimeMillis(), R.drawable.scan_no_img);
        userBiz.setObjectCallbackInterface(this);
	}
	
	@Click
	void id_left_btn(){
		finish();
	}
	
	
	@Click
	void regist_btn() {
		if (judgeInput()) {
			// confirmPwdStr is left out of the request because it serves only the local match
			// check.
			Map<String, Object> signMap = new HashMap<>();
			signMap.put("Mobile", mobileStr);
			signMap.put("Email", emailStr);
			signMap.put("Password", passwordStr);
			signMap.put("Captcha", verifyCodeStr);
			progressBar.setText("提交中..");
			progressBar.show();
			userBiz.initUserPassword(signMap);
		}
	}
	
	// 判断输入是否通过
	private boolean judgeInput() {
		// Order of checks: mobile empty, mobile length, email empty, email format, password empty,
		// password length, confirm empty, confirm match, captcha empty. The first failure focuses
		// its field and shows a toast, so a 10-digit mobile is reported even if everything else is
		// filled in.
		boolean isSuccess = false;
		mobileStr = regist_mobile_et.getText().toString().trim();
		emailStr = regist_email_et.getText().toString().trim();
		passwordStr = regist_password_et.getText().toString().trim();
		confirmPwdStr = confirm_password_et.getText().toString().trim();
		verifyCodeStr = verify_code_et.getText().toString().trim();
		if (TextUtils.isEmpty(mobileStr)) {
			regist_mobile_et.requestFocus();
			showToastLong(R.string.toast_input_mobile);
		}else if (mobileStr.length() != 11) {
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
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * 刷新验证码
	 */
	@Click
	void refresh_img() {
		// Reloads with a new timestamp so the user can get a readable captcha.
		verify_img.loadImage("http://account.store.example/Account/NewVerifyCode?r=" + System.currentTimeMillis(), R.drawable.scan_no_img);
	}

	@UiThread
	@Override
	public void objectCallBack(int whatAction, BaseObject object) {
		// Any non-null result counts as success whatever whatAction is; a null result leaves the
		// screen open.
		if (object != null) {
			showToastLong("初始登录密码设置成功!");
			finish();
		}
	}
	
	@Click
	void forgetPasswordBtn() {
		// Uses the intent builder generated for ForgetPasswordActivity.
		ForgetPasswordActivity_.intent(this).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Brackets the page with onPause for the analytics agent under TAG.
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
