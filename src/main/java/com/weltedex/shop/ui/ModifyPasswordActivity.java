/*
 * Lets a signed-in user change their password. Once the views are bound, it sets the title, loads
 * a captcha image and registers itself as UserBiz's callback. Pressing modify runs judgeInput,
 * which stores the trimmed field values in fields; modify_btn then puts the old password, new
 * password and captcha into a map, shows the progress bar and calls UserBiz.changePassword. The
 * result comes back in objectCallBack on the UI thread, which saves the returned User and closes
 * the screen.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.User;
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
 * 修改密码界面
 */

@EActivity(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

	public static final String TAG = ModifyPasswordActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn, refresh_img;
	@ViewById
	TextView title;
	@ViewById
	NetworkImageView verify_img;
	@ViewById
	EditText old_password_et, new_password_et, confirm_password_et, verify_code_et;

	@ViewById
	Button modify_btn;

	@Bean
	UserUtils userUtils;

	@Bean
	UserBiz userBiz;

	/**
	 * Filled by judgeInput on every click, and read by modify_btn only after it returns true, so
	 * the request body always holds the current trimmed input.
	 */
	private String oldPwdStr, newPwdStr, confirmPwdStr, verifyCodeStr;

	@AfterViews
	void afterViews() {
		title.setText("密码和登录信息");
		id_left_btn.setImageResource(R.drawable.back_selector);
		// Calls the click handler directly so a captcha image is already shown when the screen
		// first appears.
		refresh_img();

		// Without this registration, changePassword results would never reach objectCallBack and
		// the success path would not run.
		userBiz.setObjectCallbackInterface(this);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void modify_btn() {
		if (judgeInput()) {
			Map<String, Object> body = new HashMap<String, Object>();
			// confirmPwdStr is not sent; the match with the new password is checked only locally
			// in judgeInput.
			body.put("OldPassword", oldPwdStr);
			body.put("Captcha", verifyCodeStr);
			body.put("NewPassword", newPwdStr);
			progressBar.setText("修改中..");
			progressBar.show();
			userBiz.changePassword(body);
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, focusing that field and
	 * showing a toast. For example, old "abc" with new "abc12" passes both empty checks but fails
	 * at length 5 < 6, before the confirmation is looked at. Because text is trimmed, a field of
	 * only spaces counts as empty.
	 */
	private boolean judgeInput() {
		oldPwdStr = old_password_et.getText().toString().trim();
		newPwdStr = new_password_et.getText().toString().trim();
		confirmPwdStr = confirm_password_et.getText().toString().trim();
		verifyCodeStr = verify_code_et.getText().toString().trim();

		if (TextUtils.isEmpty(oldPwdStr)) {
			old_password_et.requestFocus();
			showToastLong(R.string.toast_input_password);
			return false;
		}

		if (TextUtils.isEmpty(newPwdStr)) {
			new_password_et.requestFocus();
			showToastLong(R.string.toast_input_password);
			return false;
		}
		if (newPwdStr.length() < 6) {
			new_password_et.requestFocus();
			showToastLong(R.string.toast_input_password_wrong);
			return false;
		}
		if (TextUtils.isEmpty(confirmPwdStr)) {
			confirm_password_et.requestFocus();
			showToastLong(R.string.toast_input_confirm_pwd);
			return false;
		}

		if (!StringUtils.isEquals(newPwdStr, confirmPwdStr)) {
			confirm_password_et.requestFocus();
			showToastLong(R.string.toast_input_confirm_pwd_wrong);
			return false;
		}

		if (TextUtils.isEmpty(verifyCodeStr)) {
			verify_code_et.requestFocus();
			showToastLong(R.string.toast_input_verify_code);
			return false;
		}

		// Comes last, so it fires only when every other field is valid; focus goes back to the old
		// password field.
		if (newPwdStr.equals(oldPwdStr)) {
			old_password_et.requestFocus();
			showToastLong(R.string.toast_input_confirm_pwd_same);
			return false;
		}

		return true;
	}

	@Click
	void refresh_img() {
		// Appending the current time in milliseconds makes every URL distinct, so each refresh
		// asks for a new captcha image.
		String url = "http://account.shop.example/Account/NewVerifyCode?r=" + System.currentTimeMillis();
		verify_img.loadImage(url, R.drawable.scan_no_img);
	}

	@Override
	@UiThread
	public void objectCallBack(int requestCode, BaseObject data) {
		// A null result does nothing here, so the screen stays open with the input kept; otherwise
		// the data is cast to User and stored before finishing.
		if (data != null) {
			User user = ((User) data);
			userUtils.updateUser(user);
			showToastLong(R.string.toast_modify_password_success);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is keyed by TAG and paired with the end call in onPause.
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
