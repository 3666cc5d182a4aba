/*
 * Collects a consignee name, mobile number, region and street to create a new delivery address or
 * edit an existing one. The intent extras fill in the form and configure the region and address
 * business beans in afterViews. Tapping the area field asks regionBis for regions. The list comes
 * back through arrayCallBack and opens a picker dialog, which reports the choice through
 * onSelectedAddress. Saving validates the input, then hands the data to addressBiz to add or
 * update. The screen closes only when the matching success event arrives on the event bus.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.business.AddressBiz;
import com.weltedex.shop.business.RegionBis;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 新建地址<br/>
 */
@EActivity(R.layout.activity_address_add)
public class AddAddressActivity extends BaseActivity implements
		BaseBusiness.ArrayListCallbackInterface, RegionBis.onSelectAddress {
	public static final String TAG = AddAddressActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	EditText nameEt, mobileEt, streetEt;
	@ViewById
	TextView areaShowTv;
	@ViewById
	ImageView arrowIv;

	@ViewById
	Button saveAndUseBtn;

	@Bean
	RegionBis regionBis;

	@Bean
	AddressBiz addressBiz;

	// 传递参数
	@Extra
	int whatToDo = 0;// 0:新建, 1:修改
	/**
	 * Custom label for the save button; isUse is applied after it in afterViews, so isUse == 1
	 * overrides it.
	 */
	@Extra
	String sureStr;
	@Extra
	String nowProvice, nowCity, County;
	@Extra
	String Consignee;
	@Extra
	String CellPhone;
	@Extra
	String Street;
	@Extra
	String titleStr;
	
	/**
	 * When 1, the button shows the "sure" string and addressBiz.isUse is set to 1; any other value
	 * leaves addressBiz untouched.
	 */
	@Extra
	int isUse = 0;// 保存并使用，为1，则更改按钮名称

	@Extra
	int isUpdateToServer = 0;// 更新地址时是否上传服务器

	/**
	 * Region id of the address being edited; it is copied into selectRegion only when whatToDo is
	 * 1, so new addresses start with no region.
	 */
	@Extra
	int lastRegionId = 0;

	@Extra
	int canModifyAll = 0;

	/**
	 * Sent as "DeliveryId" in the request params for both the add and the update paths.
	 */
	@Extra
	int DeliveryId;

	private String nameStr; // 用户名
	private String mobileStr; // 手机号码
	private String streetStr; // 详细街道地址
	private String areaStr; // 地区

	/**
	 * Zero means no region chosen; judgeInput rejects saving while it is 0, so in create mode the
	 * user must pick a region through onSelectedAddress.
	 */
	private int selectRegion = 0;// 选中的地区

	@AfterViews
	void afterViews() {
		title.setText(R.string.add_new_address);
		if (!TextUtils.isEmpty(titleStr)) {
			title.setText(titleStr);
		}
		id_left_btn.setImageResource(R.drawable.back_selector);

		regionBis.setArrayListCallbackInterface(this);
		regionBis.initDefaultAddress(this);
		if (whatToDo == 1) {
			regionBis.whatToDo = whatToDo;
		}

		// Both province and city must be present before they are handed to regionBis; County is
		// passed along even if it is empty.
		if (!TextUtils.isEmpty(nowCity) && !TextUtils.isEmpty(nowProvice)) {
			regionBis.nowCity = nowCity;
			regionBis.nowProvice = nowProvice;
			regionBis.lastCountryText = County;
		}

		if (!TextUtils.isEmpty(Consignee)) {
			nameEt.setText(Consignee);
		}

		if (!TextUtils.isEmpty(CellPhone)) {
			mobileEt.setText(CellPhone);
		}

		if (!TextUtils.isEmpty(Street)) {
			streetEt.setText(Street);
		}

		// The area text appears only when all three parts exist, concatenated without separators,
		// e.g. "A" + "B" + "C" shows "ABC".
		if (!TextUtils.isEmpty(nowProvice) && !TextUtils.isEmpty(nowCity)
				&& !TextUtils.isEmpty(County)) {

			areaShowTv.setText(nowProvice + nowCity + County);
		}

		if (whatToDo == 1) {
			selectRegion = lastRegionId;
			regionBis.selectRegion = lastRegionId;
		}

		if (!TextUtils.isEmpty(sureStr)) {
			saveAndUseBtn.setText(sureStr);
		}
		if(isUse==1){
			saveAndUseBtn.setText(R.string.sure);
			addressBiz.isUse = isUse;
		}
		if(isUpdateToServer ==1){
			addressBiz.isUpdateToServer = isUpdateToServer;
		}
		if(canModifyAll ==1){
			regionBis.canModifyAll = canModifyAll;
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void areaShowTv() {
		// The progress bar shown here is cancelled in arrayCallBack, whether or not a list
		// arrives.
		progressBar.show();
		regionBis.getRegionsForUse();
	}

	@Click
	void saveAndUseBtn() {
		// judgeInput also refreshes nameStr, mobileStr, areaStr and streetStr from the views, so
		// it must run before they are read below.
		if (judgeInput()) {

			CustomerDeliveryBean deliveryBean = new CustomerDeliveryBean();
			deliveryBean.Consignee = nameStr;
			deliveryBean.CellPhone = mobileStr;
			deliveryBean.Street = streetStr;
			deliveryBean.Province = nowProvice;
			deliveryBean.City = nowCity;
			deliveryBean.County = County;
			deliveryBean.areaStr = areaStr;
			// The delivery time id is fixed at 2, both here and in the params.
			deliveryBean.DeliveryTimeId = 2; // 送货时间
			deliveryBean.RegionId = selectRegion;

			// The params identify the area only by RegionId; the province, city and county names
			// travel only in the bean, which only the update call receives.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Consignee", nameStr);
			params.put("CellPhone", mobileStr);
			params.put("DeliveryTimeId", 2);
			params.put("DeliveryId", DeliveryId);
			params.put("RegionId", selectRegion);
			params.put("Street", streetStr);
			params.put("areaStr", areaStr);
			if (whatToDo == 1) { // 修改地址
				progressBar.setText("修改地址中..");
				progressBar.show();
				addressBiz.setWhatToDo(1);
				addressBiz.updateAddress(deliveryBean, params);
			} else { // 新建地址
				progressBar.setText("新建地址中..");
				progressBar.show();
				addressBiz.addNewAddress(params);
			}
		}
	}

	/**
	 * @Description: 判断是否能提交数据
	 * @return boolean，是否能点击提交按钮 <br/>
	 */
	private boolean judgeInput() {
		// Checks run in order and stop at the first failure, showing one toast and focusing the
		// offending field where there is one; true is returned only when every check passes.
		boolean isJudge = false;

		// 从编辑框获取输入信息
		nameStr = nameEt.getText().toString().trim();
		mobileStr = mobileEt.getText().toString().trim();
		areaStr = areaShowTv.getText().toString().trim();
		streetStr = streetEt.getText().toString().trim();

		if (TextUtils.isEmpty(nameStr)) {
			nameEt.requestFocus();
			showToastLong(R.string.toast_input_name);
		} else if (TextUtils.isEmpty(mobileStr)) {
			mobileEt.requestFocus();
			showToastLong(R.string.toast_input_mobile);
		} else if (!MyUtils.isPhoneNumberValid(mobileStr)) {
			showToastLong("请输入合法手机号码");
		} else if (TextUtils.isEmpty(areaStr) || selectRegion == 0) {
			showToastLong("请选择所在地区");
		} else if (TextUtils.isEmpty(streetStr)) {
			streetEt.requestFocus();
			showToastLong("请填写详细地址");
		} else {
			isJudge = true;
		}
		return isJudge;
	}

	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		progressBar.cancel();
		if (arrayList != null) {
			// The raw cast hands the returned region list to regionBis to build the selection
			// dialog.
			regionBis.showCityDialog((ArrayList) arrayList);
		}
	}

	/**
	 * Updates the province, city, county and region fields that saveAndUseBtn later copies into
	 * the bean, so the saved names match the pick.
	 */
	@Override
	public void onSelectedAddress(String proviceText, String cityText,
			String countryText, int regionId) {
		nowProvice = proviceText;
		nowCity = cityText;
		County = countryText;
		selectRegion = regionId;
		areaShowTv.setText(nowProvice + nowCity + County);

	}

	/**
	 * Changes only the display text and region id; nowProvice, nowCity and County keep their
	 * previous values.
	 */
	@Override
	public void onSelectedAddress(String addressStr, int regionId) {
		areaShowTv.setText(addressStr);
		selectRegion = regionId;
	}

	@Override
	protected void registerEvent() {
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
	}

	/**
	 * Either success event closes the form; the list screen that opened it reacts to the same
	 * events.
	 */
	public void onEvent(MyEvent.CommonEvent event) {
		if (event == MyEvent.CommonEvent.EVENT_ADD_ADDRESS_SUCCESS) {
			finish();
		}  else if (event == MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS) {
			finish();
		}
	}

	/**
	 * The page name TAG is reported to the Umeng analytics page timing from onResume to onPause.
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
