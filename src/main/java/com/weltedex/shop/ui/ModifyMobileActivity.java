/*
 * Changes the account's registered mobile number in two requests: a verification code is sent to
 * the entered number, then the code is checked. Results arrive in objectCallBack by type: 8 starts
 * a countdown on the code button, 9 submits the number that was checked, 11 posts the success
 * event and closes the screen, and 10 hides the progress bar. The countdown runnable and handler
 * share cutDownTime and the button.
 */
package com.weltedex.shop.ui;

import android.os.Handler;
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
import external.event.MyEvent;
import external.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 修改注册手机号
 */

@EActivity(R.layout.activity_modify_mobile)
public class ModifyMobileActivity extends BaseActivity implements
		BaseBusiness.ObjectCallbackInterface {

	public static final String TAG = ModifyMobileActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn;

	@ViewById
	TextView title;

	@ViewById
	EditText new_mobile_et, verify_code_et;

	@ViewById
	Button sure_btn, get_verify_btn;

	@Bean
	UserBiz userBiz;
	
	/**
	 * Seconds left before the code button is enabled again; the runnable decrements it and resets
	 * it to 60 when it reaches 0.
	 */
	private int cutDownTime = 60;

	/**
	 * Number sent with the latest code check.
	 */
	private String checkedMobile;

	@AfterViews
	void afterViews() {
		title.setText("修改注册手机号");
		id_left_btn.setImageResource(R.drawable.back_selector);
		userBiz.setObjectCallbackInterface(this);
	}
	

	/**
	 * A blank number shows a toast and focuses the field without sending a request.
	 */
	@Click
	void get_verify_btn() {
		String mobileStr = new_mobile_et.getText().toString();
		if (StringUtils.isBlank(mobileStr)) {
			showToastLong(R.string.please_input_mobile);
			new_mobile_et.requestFocus();
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Mobile", mobileStr);
			map.put("type", "phone");
			progressBar.show();
			userBiz.sendVerifyCodeToUser(map);
			
		}
	}

	@Click
	void sure_btn() {
		String mobileStr = new_mobile_et.getText().toString();
		String verifyStr = verify_code_et.getText().toString();
		if (StringUtils.isBlank(mobileStr)) {
			new_mobile_et.requestFocus();
			showToastLong(R.string.toast_input_mobile);
		} else if (StringUtils.isBlank(verifyStr)) {
			verify_code_et.requestFocus();
			showToastLong(R.string.toast_input_verify_code);
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Mobile", mobileStr);
			map.put("type", "phone");
			map.put("VerifyCode", verifyStr);
			// Saved before the request so that callback type 9 submits this number even if the
			// field is edited while the check runs.
			checkedMobile = mobileStr;
			progressBar.show();
			userBiz.checkVerifyCode(map);
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handlerCutDown.removeCallbacks(runnable);
	}


	@UiThread
	@Override
	public void objectCallBack(int CallBackType, BaseObject t) {
		// The progress bar is dismissed only for callback type 10.
		if (CallBackType == 10) {
			progressBar.dismiss();
		}
		if (CallBackType == 8) {
			// Pending ticks are removed first so that a second code request does not start a
			// second countdown in parallel; the first tick runs after 500 ms.
			handlerCutDown.removeCallbacks(runnable);
			get_verify_btn.setEnabled(false);
			handlerCutDown.postDelayed(runnable, 500);
		} else if (CallBackType == 9) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("CellPhone", checkedMobile);
			// The number is the one sent with the code check, not the field's current text.
			userBiz.modifyPhoneNum(map);
		} else if(CallBackType == 11) {
			eventBus.post(MyEvent.CommonEvent.EVENT_MODIFY_PHONE_SUCESS);
			finish();
		}
	}
	
	Handler handlerCutDown = new Handler();
	
	/**
	 * Decrements before checking. Starting from 60, the first tick shows 59, and each later tick
	 * runs one second after the previous one. The tick that reaches 0 resets the counter to 60 and
	 * enables the button, about 59.5 seconds after the code was sent.
	 */
	Runnable runnable = new Runnable(){    
        public void run() {    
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
