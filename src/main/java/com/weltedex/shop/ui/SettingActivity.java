/*
 * Edits the user's profile: name, gender, birthday and region. afterViews wires userBiz object
 * results and regionBis list results to this activity. It then loads the locally stored
 * CustomerInfo, or a blank one, and fetches the server profile; result 6 fills cmInfo and the
 * views. submit_btn copies the edits into cmDbInfo and sends a map to updateCustomerInfo, and
 * cmDbInfo is saved locally only when result 7 succeeds. Picking a region goes from addressLayout
 * to getRegions to arrayCallBack's dialog and then onSelectedAddress, while a phone-change event
 * triggers a new profile fetch.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltedex.shop.CustomerInfo;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CustomerInfoBean;
import com.weltedex.shop.business.RegionBis;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.CustomerUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.StringUtils;
import external.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 编辑用户基本信息
 * 
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements
		BaseBusiness.ObjectCallbackInterface, BaseBusiness.ArrayListCallbackInterface, RegionBis.onSelectAddress {
	public static final String TAG = SettingActivity.class.getSimpleName();
	@ViewById
	TextView title, address_tv, birthday_tv, mobile_tv, email_tv;
	@ViewById
	ImageView id_left_btn, name_edit_btn, boy_seclclt_iv, girl_seclclt_iv;
	@ViewById
	EditText name_et;
	@ViewById
	Button submit_btn;
	@ViewById
	ScrollView scrollView;
	@ViewById
	View boy_vi, girl_vi, birthday_vi, addressLayout, modify_pdw_vi,
			mobileLayout;
	/**
	 * Uses the same codes as showGender (1 first box, 2 second box), and any other value displays
	 * as the first.
	 */
	private int selectedGender = 1;
	/**
	 * Stays true once the edit button is pressed, until the next profile load resets it.
	 */
	private boolean isNameEditable = false; // 点击姓名编辑按钮后，姓名设置为可编辑模式

	@Bean
	UserBiz userBiz;
	@Bean
	RegionBis regionBis;
	@Bean
	CustomerUtils cmUtils;

	/**
	 * The region id sent on submit comes from County.RegionId on load or from the region dialog,
	 * and stays 0 if neither sets it.
	 */
	private int selectRegion;
	/**
	 * Local copy that is updated on submit but written to storage only after the server confirms.
	 */
	private CustomerInfo cmDbInfo;
	/**
	 * Server profile; null until a result 6 carries a non-null object.
	 */
	private CustomerInfoBean cmInfo;

	@AfterViews
	void afterViews() {
		title.setText(R.string.mine_setting);
		id_left_btn.setImageResource(R.drawable.back_selector);
		userBiz.setObjectCallbackInterface(this);
		regionBis.setArrayListCallbackInterface(this);
		regionBis.initDefaultAddress(this);
		cmDbInfo = cmUtils.getCustomerInfo();
		// The fallback ensures submit_btn always has an object to set fields on.
		if (cmDbInfo == null) {
			cmDbInfo = new CustomerInfo();
		}
		getUserInfo();// 获取个人资料
	}
	


	@Override
	protected void registerEvent() {
		// Registering lets onEvent receive bus events; unRegisterEvent undoes it.
		eventBus.register(this);
		super.registerEvent();
	}

	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
		super.unRegisterEvent();
	}

	/**
	 * EventBus响应事件方法
	 */
	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt.equals(MyEvent.CommonEvent.EVENT_MODIFY_PHONE_SUCESS)) {
			// Re-fetches the profile so the new mobile shows; the result goes through the same
			// branch 6 as the first load.
			userBiz.getCustomerInfo();
		}
	}

	private void getUserInfo() {
		progressBar.show();
		userBiz.getCustomerInfo();
	}

	@Click
	void id_left_btn() {
		finish();
	}

	// 初始化用户资料
	private void initCustomerInfoViews() {
		// If the first load returned null, the whole form is hidden.
		if (cmInfo == null) {
			scrollView.setVisibility(View.GONE);
		} else {
			// Each load puts the name back into read-only mode.
			isNameEditable = false;
			name_et.setEnabled(isNameEditable);
			name_et.setText(cmInfo.RealName);

			selectedGender = cmInfo.Gender;
			showGender();

			// Only County is null-checked, so Province and City are assumed present whenever
			// County is.
			if (cmInfo.County != null) {
				selectRegion = cmInfo.County.RegionId;
				address_tv.setText(cmInfo.Province.Name + cmInfo.City.Name
						+ cmInfo.County.Name);
			} else {
				address_tv.setText(R.string.set_address);
			}
			// An empty server value leaves whatever text the label already had.
			if (!TextUtils.isEmpty(cmInfo.Birthday)) {
				birthday_tv.setText(cmInfo.Birthday);
			}
			if (!TextUtils.isEmpty(cmInfo.Mobile)) {
				mobile_tv.setText(cmInfo.Mobile);
			}
			if (!TextUtils.isEmpty(cmInfo.Email)) {
				email_tv.setText(cmInfo.Email);
			}
		}
	}

	private void showGender() {
		if (selectedGender == 1) {// 男
			boy_seclclt_iv.setImageResource(R.drawable.ic_checkbx_on);
			girl_seclclt_iv.setImageResource(R.drawable.ic_checkbx_off);
		} else if (selectedGender == 2) {// 女
			boy_seclclt_iv.setImageResource(R.drawable.ic_checkbx_off);
			girl_seclclt_iv.setImageResource(R.drawable.ic_checkbx_on);
		} else {// 默认为男
			boy_seclclt_iv.setImageResource(R.drawable.ic_checkbx_on);
			girl_seclclt_iv.setImageResource(R.drawable.ic_checkbx_off);
		}
	}

	@Click
	void name_edit_btn() {
		// Only turns editing on; pressing again keeps it on and refocuses.
		if (!isNameEditable) {
			isNameEditable = true;
		}
		name_et.setEnabled(isNameEditable);
		name_et.requestFocus();
		// Places the cursor at the end of the name as currently shown.
		name_et.setSelection(name_et.getText().length());
	}

	/**
	 * 性别选择
	 */
	@Click
	void boy_vi() {
		selectedGender = 1;
		showGender();
	}

	/**
	 * 性别选择
	 */
	@Click
	void girl_vi() {
		selectedGender = 2;
		showGender();
	}

	@Click
	void birthday_vi() {
		// TimeUtil writes the picked date into birthday_tv, and submit_btn reads it back as text.
		TimeUtil.showDate(birthday_tv, "yyyy-MM-dd");
	}

	/**
	 * 选择省市区
	 */
	@Click
	void addressLayout() {
		progressBar.show();
		regionBis.getRegions();
	}

	// 修改绑定手机号
	@Click
	void mobileLayout() {
		ModifyMobileActivity_.intent(this).start();
	}

	// 修改登录密码
	@Click
	void modify_pdw_vi() {
		ModifyPasswordActivity_.intent(this).start();
	}

	/**
	 * 提交更新
	 */
	@Click
	void submit_btn() {
		if (judgeInput()) {
			String nameStr = name_et.getText().toString();
			// Defaults to "Male", so gender codes other than 1 and 2 are sent as male, matching
			// showGender.
			String genderStr = "Male";
			String birthdayStr = birthday_tv.getText().toString();
			if (selectedGender == 1) {
				genderStr = "Male";
			} else if (selectedGender == 2) {
				genderStr = "Female";
			}
			// 保存用户基本信息到系统
			cmDbInfo.setRealName(nameStr);
			// The local copy keeps the numeric code while the server receives the string.
			cmDbInfo.setGender(selectedGender);
			cmDbInfo.setBirthday(birthdayStr);
			cmDbInfo.setRegionId(selectRegion);
			// Address text, mobile and email are saved locally from the labels but are not part of
			// the server request.
			cmDbInfo.setAddress(address_tv.getText().toString());
			cmDbInfo.setMobile(mobile_tv.getText().toString());
			cmDbInfo.setEmail(email_tv.getText().toString());

			Map<String, Object> signMap = new HashMap<>();
			// The server gets the trimmed name, while the local copy keeps the untrimmed text.
			signMap.put("RealName", nameStr.trim());
			signMap.put("Gender", genderStr);
			signMap.put("Birthday", birthdayStr);
			signMap.put("RegionId", selectRegion);
			progressBar.setText(R.string.progress_submit);
			progressBar.show();
			userBiz.updateCustomerInfo(signMap);
		}
	}

	// 判断输入是否通过
	private boolean judgeInput() {
		boolean isSuccess = true;
		// A name of only whitespace counts as blank; editing is enabled so the user can correct
		// it.
		if (StringUtils.isBlank(name_et.getText().toString())) {
			showToastLong(R.string.toast_please_input_name);
			name_et.setEnabled(true);
			name_et.requestFocus();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * 接口回调
	 */
	@UiThread
	@Override
	public void objectCallBack(int whatAction, BaseObject object) {
		progressBar.cancel();
		// A null object keeps the previous cmInfo, so a failed refresh redraws the old data.
		if (whatAction == 6) {
			if (object != null) {
				cmInfo = (CustomerInfoBean) object;
			}
			// 初始化完, 显示UI
			initCustomerInfoViews();
		}
		else if (whatAction == 7 && object != null) {
			// The local store is written only after a non-null update result.
			cmUtils.updateCutomerInfo(cmDbInfo);
			showToastLong(R.string.modify_success);
		}
	}

	@UiThread
	@Override
	public void arrayCallBack(int whatAction,
			List<? extends BaseObject> arrayList) {
		// 隐藏加载框
		progressBar.cancel();
		if (arrayList != null) {
			// Raw cast, because showCityDialog takes an ArrayList and the callback supplies a
			// List.
			regionBis.showCityDialog((ArrayList) arrayList);
		}
	}

	@Override
	public void onSelectedAddress(String totalTitle, String provice, String city, int selectRegion) {
		
	}

	@Override
	public void onSelectedAddress(String selectText, int selectRegion) {
		address_tv.setText(selectText);
		// Replaces the region id loaded from the server; it is sent on the next submit.
		this.selectRegion = selectRegion;
		log.d("selectRegion : "+selectRegion);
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
