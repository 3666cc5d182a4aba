/*
 * Lets the user change the points-usage password, or ask for it to be reset from the
 * forgot-password popup. afterViews routes integralBiz results to this activity. That means both
 * the modify request from modify_btn and the reset request from the popup end in objectCallBack,
 * which shows a toast and closes the screen for action codes 5 and 6. judgeInput fills the three
 * string fields from the inputs before modify_btn builds its request from them.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.business.IntegralBiz;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.StringUtils;
import external.views.CancelPopupWindow;
import external.views.ToastMaster;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 设置积分使用密码
 */
@EActivity(R.layout.activity_set_integral_pwd)
public class SetIntegralPwdActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = SetIntegralPwdActivity.class.getSimpleName();
	/**
	 * Kept in a field because the popup's own click listener has to dismiss it.
	 */
	private CancelPopupWindow mPopWindow;
	@ViewById
	TextView title, forget_pwd_btn;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	EditText old_pwd_et, new_pwd_et, again_new_pwd_et;
	@ViewById
	Button modify_btn;
	/**
	 * Overlay behind the popup: its parent anchors the popup, and the dismiss listener hides it
	 * again.
	 */
	@ViewById
	View bg_transparent;

	private String oldPwdStr, newPwdStr, confirmPwdStr;

	@Bean
	IntegralBiz integralBiz;

	@AfterViews
	void afterViews() {
		title.setText("设置积分使用密码");
		id_left_btn.setImageResource(R.drawable.back_selector);
		// Must happen before any request so that both modify and reset results reach
		// objectCallBack.
		integralBiz.setObjectCallbackInterface(this);
		resetBottomMenu();
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void modify_btn() {
		// Only the new and confirmation values are validated; the old password is sent as typed
		// after trimming.
		if (judgeInput()) {
			progressBar.show();
			Map<String, Object> signMap = new HashMap<>();
			signMap.put("OldPassword", oldPwdStr);
			signMap.put("NewPassword", newPwdStr);
			// The result arrives later through objectCallBack rather than as a return value.
			integralBiz.modifyIntegralPwd(signMap);
		}
	}

	// 判断输入是否通过
	private boolean judgeInput() {
		// Checks stop at the first failure. For example, new "abc" with confirm "abd" passes both
		// empty checks, fails the match, and toasts without moving focus.
		boolean isSuccess = false;
		// After trimming, leading and trailing spaces are dropped, so an input of only spaces
		// counts as empty.
		oldPwdStr = old_pwd_et.getText().toString().trim();
		newPwdStr = new_pwd_et.getText().toString().trim();
		confirmPwdStr = again_new_pwd_et.getText().toString().trim();
		if (TextUtils.isEmpty(newPwdStr)) {
			new_pwd_et.requestFocus();
			showToastLong("请填写新密码");
		} else if (TextUtils.isEmpty(confirmPwdStr)) {
			again_new_pwd_et.requestFocus();
			showToastLong("请填写确认的新密码");
		} else if (!StringUtils.isEquals(newPwdStr, confirmPwdStr)) {
			showToastLong("两次填写的新密码不一致");
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}

	@Click
	void forget_pwd_btn() {
		// mPopWindow is assigned before the popup can be clicked, so the listener's reference to
		// it is set when it runs.
		mPopWindow = new CancelPopupWindow(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mPopWindow.dismiss();
				progressBar.show();
				integralBiz.resetIntegralPwd();
			}
		}, bg_transparent, getString(R.string.order_confirm_forget_pw_tips));
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				bg_transparent.setVisibility(View.GONE);
			}
		});
		// Shown at the bottom centre of the overlay's parent container.
		mPopWindow.showAtLocation((View) bg_transparent.getParent(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@UiThread
	@Override
	public void objectCallBack(int whatAction, BaseObject object) {
		// Any other action code does nothing, so the screen stays open.
		if(whatAction == 6){
			ToastMaster.makeText(this, "重置成功！请注意查收新密码！", Toast.LENGTH_LONG);
			finish();
		}else if(whatAction == 5) {
			ToastMaster.makeText(this, "积分使用密码设置成功！", Toast.LENGTH_LONG);
			finish();
		}
		
	}

	@SuppressLint("NewApi")
	private void resetBottomMenu() {
		// setSystemUiVisibility needs API 14, hence this guard and the NewApi suppression.
		if (Build.VERSION.SDK_INT >= 14) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The start here and the end in onPause bracket the time the analytics agent records for
		// this page under TAG.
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
