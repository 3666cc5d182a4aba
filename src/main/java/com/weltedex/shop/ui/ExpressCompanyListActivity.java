/*
 * Lets the user pick an express company and a delivery-time option for a region and stores both
 * choices as preferences. On start it restores the saved time choice and requests the companies
 * valid for regionId. The reply builds one radio button per company, after a fixed system-default
 * button. ok saves the checked company name and the checked time's tag, posts an update event and
 * closes with a slide-down transition.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ExpressCompany;
import com.weltedex.shop.business.ExpressTypeBiz;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_express_company_list)
public class ExpressCompanyListActivity extends BaseActivity implements
		BaseBusiness.ArrayListCallbackInterface {

	public static final String TAG = ExpressCompanyListActivity.class.getSimpleName();

	@ViewById
	RadioGroup companyGroup;
	@ViewById
	RadioGroup timeGroup;
	/**
	 * The region whose valid companies are requested, taken from the launching intent.
	 */
	@Extra
	int regionId;

	// 公共的
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;

	@Bean
	ExpressTypeBiz expressType;

	public void ok(View view) {
		// The checked time button's tag is parsed as an int and saved. initTimeChecked later uses
		// that number as a child index, so each tag must match its button's position in timeGroup.
		int receiveTime = Integer.valueOf((String) timeGroup
				.findViewById(timeGroup.getCheckedRadioButtonId()).getTag());
		RadioButton companyRadio = (RadioButton) companyGroup
				.findViewById(companyGroup.getCheckedRadioButtonId());
		String companyName = companyRadio.getText().toString();
		// Both choices are saved before the event is posted, so subscribers that read the
		// preferences see the new values.
		MyUtils.savePara(this, "LAST_EXPRESS_COMPANY", companyName);
		MyUtils.savePara(this, "RECEIVE_PRODUCT_TIME",
				String.valueOf(receiveTime));
		eventBus.post(MyEvent.CommonEvent.EVENT_UPDATA_EXPRESS);
		// Closing through onBackPressed applies the same slide-down transition as the back arrow.
		onBackPressed();
	}

	@AfterViews
	void afterViews() {
		title.setText(R.string.express_company_type);
		id_left_btn.setImageResource(R.drawable.back_selector);

		// The callback is registered before the request so the company list reaches arrayCallBack.
		expressType.setArrayListCallbackInterface(this);
		getExpressList();
		initTimeChecked();
	}

	private void getExpressList() {
		progressBar.show();
		expressType.validExpressList(regionId);
	}

	private void initTimeChecked() {
		String receiveTime = MyUtils
				.getPara("RECEIVE_PRODUCT_TIME", this);
		if (!TextUtils.isEmpty(receiveTime)) {
			// The saved number selects the child at that index; for example, a saved 2 checks the
			// third time button.
			int id = timeGroup.getChildAt(Integer.valueOf(receiveTime)).getId();
			timeGroup.check(id);
		}
	}

	private void createCompanyItem(ArrayList<ExpressCompany> ec) {
		String lastSelectExpressCompany = MyUtils.getPara(
				"LAST_EXPRESS_COMPANY", this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The system-default button gets id 100 and is added checked. Companies follow with ids
		// 101, 102 and so on, in list order.
		addRadioButton(getString(R.string.express_company_system),
				true,
				inflater, 100);
		for (int i = 0; i < ec.size(); i++) {
			ExpressCompany expressCompany = ec.get(i);
			String name = expressCompany.ExpressName;
			// A company whose name matches the last saved one is also added checked. Adding a
			// checked button to a RadioGroup makes it the group's checked button, so it replaces
			// the default.
			addRadioButton(name,
					name.equals(lastSelectExpressCompany), inflater, (101 + i));
		}
	}

	@SuppressLint("InflateParams")
	private void addRadioButton(String name, boolean isChecked,
			LayoutInflater inflater, int id) {
		RadioButton rb = (RadioButton) inflater.inflate(
				R.layout.item_radio_button, null);
		rb.setChecked(isChecked);
		rb.setText(name);
		rb.setId(id);
		companyGroup.addView(rb);
	}

	@Click({ R.id.id_left_btn })
	void id_left_btn() {
		finish();
		overridePendingTransition(R.anim.slide_no_anim, R.anim.slide_out_down);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_no_anim, R.anim.slide_out_down);
	}

	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// A null list adds no buttons at all, not even the system default, since that default is
		// added in createCompanyItem.
		if (arrayList != null) {
			createCompanyItem((ArrayList<ExpressCompany>) arrayList);
		}
	}

	// umeng
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

}
