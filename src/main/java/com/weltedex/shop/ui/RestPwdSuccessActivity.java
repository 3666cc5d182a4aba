/*
 * Confirms a finished password reset; the confirm button closes this screen and opens the login
 * screen with the mobile number passed in.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reset_pwd_success)
public class RestPwdSuccessActivity extends BaseActivity {
	public static final String TAG = RestPwdSuccessActivity.class.getSimpleName();
	@ViewById
	TextView title;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	Button sure_btn;

	@Extra
	String mobile;

	@AfterViews
	void afterViews() {
		title.setText("设置新的登录密码");
		id_left_btn.setImageResource(R.drawable.back_selector);
	}

	@Click
	void sure_btn() {
		finish();
		// FLAG_ACTIVITY_CLEAR_TOP reuses a login screen already in the task and closes the screens
		// above it instead of stacking a new one; the mobile extra is passed on and tab 1 is
		// selected.
		LoginRegistActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).mobile(mobile).selectTab(1).start();
	}

	@Click
	void id_left_btn() {
		finish();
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
