/*
 * Final step of a password reset. mobile, captcha and verifyCode arrive as intent extras; the new
 * password is entered twice, and all four values go to userBiz.resetPassword. When objectCallBack
 * gets action 12 with a non-null result, it opens the success screen with the same mobile.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.UserBiz;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 设置新密码
 */
@EActivity(R.layout.activity_set_new_password)
public class SetNewPasswordActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = SetNewPasswordActivity.class.getSimpleName();
	@ViewById
	TextView title, regist_mobileTv;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	EditText password_et, again_password_et;
	@ViewById
	Button submit_btn;
	/**
	 * Filled from the launching intent; an extra that was not supplied stays null and is put into
	 * the request map as null.
	 */
	@Extra
	String mobile, captcha, verifyCode;
	@Bean
	UserBiz userBiz;

	@AfterViews
	void afterViews() {
		title.setText("设置登录密码");
		id_left_btn.setImageResource(R.drawable.back_selector);
		userBiz.setObjectCallbackInterface(this);
		// Shows the mobile passed in, so the user can see which account is being reset.
		regist_mobileTv.setText("注册手机号码 " + mobile);
	}
	
	@Click
	void id_left_btn(){
		finish();
	}
	
	@Click
	void submit_btn() {
		String newPwdStr = password_et.getText().toString().trim();
		String pwdAgainStr = again_password_et.getText().toString().trim();
		// First failure wins: empty password, empty confirmation, then mismatch; a mismatch toasts
		// without moving focus.
		if (TextUtils.isEmpty(newPwdStr)) {
			password_et.requestFocus();
			showToastLong("请填写密码");
		} else if (TextUtils.isEmpty(pwdAgainStr)) {
			again_password_et.requestFocus();
			showToastLong("请填写确认密码");
		} else if (!StringUtils.isEquals(newPwdStr, pwdAgainStr)) {
			showToastLong("两次填写的密码不一致");
		} else {
			progressBar.setText("提交中..");
			progressBar.show();
			// Only the password comes from this screen; the other three values are the extras
			// received.
			Map<String, Object> signMap = new HashMap<>();
			signMap.put("VerifyCode", verifyCode);
			signMap.put("Password", newPwdStr);
			signMap.put("Captcha", captcha);
			signMap.put("Mobile", mobile);
			userBiz.resetPassword(signMap);
		}
	}
	@UiThread
	@Override
	public void objectCallBack(int whatAction, BaseObject object) {
		// Cancelled before the action check, so the spinner clears for every result, including
		// failures.
		progressBar.cancel();
		if(whatAction == 12){
			if(object != null){
				// This screen is not finished, so it stays on the back stack under the success
				// screen.
				RestPwdSuccessActivity_.intent(this).mobile(mobile).start();
			}
		}
	}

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
