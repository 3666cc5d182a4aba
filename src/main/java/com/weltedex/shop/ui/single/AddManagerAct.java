/*
 * Shows the customer's delivery addresses in a sliding list, with a header row for adding a new
 * address and a modify/finish toggle that lets tapped rows open the editor. addressBiz returns the
 * address list through arrayCallBack, which converts each bean for SlideAdapter, and returns
 * delete results through objectCallBack. Adding and editing happen in AddAddressActivity_. Their
 * success events arrive through the event bus in onEvent, which reloads the list. A delete starts
 * when the adapter calls clickDeleteHolder, and a successful reply also reloads the list.
 */
package com.weltedex.shop.ui.single;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.data.CustomerDeliveryBeanView;
import com.weltedex.shop.business.AddressBiz;
import com.weltedex.shop.ui.AddAddressActivity_;
import com.weltedex.shop.ui.adapter.SlideAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.views.ListViewCompat;
import external.views.SlideView;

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

@EActivity(R.layout.activity_add_manager)
public class AddManagerAct extends BaseActivity implements BaseBusiness.ArrayListCallbackInterface, SlideAdapter.CallBackSlide, BaseBusiness.ObjectCallbackInterface {
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	public static final String TAG = AddManagerAct.class.getSimpleName();

	@ViewById
	ImageView id_left_btn;

	@ViewById
	TextView title;

	@ViewById
	TextView id_right_btn;

	@ViewById
	ListViewCompat mListView;

	private SlideAdapter adapter;

	private View headerView;

	@Bean
	AddressBiz addressBiz;

	/**
	 * When true, arrayCallBack posts the first returned address as EVENT_CHOSE_ADDRESS before
	 * rebuilding the list.
	 */
	private boolean isNewAdd = false;

	/**
	 * True while the right button shows "modify". Row taps open the editor only when this is
	 * false, and id_right_btn keeps it in step with the adapter's own flag.
	 */
	public boolean isFinishStatus = true;

	@AfterViews
	void afterViews() {
		title.setText(R.string.address_manager);
		id_right_btn.setText(R.string.modify);
		id_right_btn.setSelected(true);
		id_left_btn.setImageResource(R.drawable.back_selector);

		// Registers this activity for both kinds of reply before the first request is sent.
		addressBiz.setArrayListCallbackInterface(this);
		addressBiz.setObjectCallbackInterface(this);
		// The header is added before arrayCallBack attaches any adapter, so it sits above the
		// first address and shifts every item position by one.
		initHeaderView();
		getAddressList();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isFinishStatus && adapter != null) {
					// list positions are shifted by the header row
					modifyPosition = position -1;
					// For example, tapping the first address gives position 1, so modifyPosition
					// is 0 and the first list item is edited.
					CustomerDeliveryBeanView item = adapter.getList().get(modifyPosition);
					// Opens the editor in mode 1 with every field and the delivery id of the
					// tapped address filled in; onEvent reloads the list on
					// EVENT_MODIFY_ADDRESS_SUCCESS.
					AddAddressActivity_.intent(AddManagerAct.this).whatToDo(1).nowProvice(item.Province).nowCity(item.City)
							.Consignee(item.Consignee).
							CellPhone(item.CellPhone).
							Street(item.Street).lastRegionId(item.RegionId).County(item.County)
							.sureStr("保存").titleStr("编辑地址").DeliveryId(item.CustomerDeliveryId)
							.canModifyAll(1).isUpdateToServer(1).
							start();
				}
			}
		});
	}

	/**
	 * Called by the event bus once registerEvent has run. Both add and modify success request the
	 * whole list again rather than patching the adapter.
	 */
	public void onEvent(MyEvent.CommonEvent evt){
		if (evt == MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS) {
			getAddressList();
		}else if (evt == MyEvent.CommonEvent.EVENT_ADD_ADDRESS_SUCCESS){
			getAddressList();
		}
	}

	/**
	 * Shows the progress bar and asks addressBiz for the valid addresses; the answer arrives in
	 * arrayCallBack.
	 */
	private void getAddressList(){
		progressBar.show();
		addressBiz.getValidAdressList();
	}

	private void initHeaderView(){
		headerView = LayoutInflater.from(this).inflate(R.layout.include_add_address, null);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 0 opens the editor empty for a new address.
				AddAddressActivity_.intent(AddManagerAct.this).whatToDo(0).isUse(1).start();
			}
		});
		mListView.addHeaderView(headerView);
	}

	@Override
	@UiThread
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		if (arrayList != null) {
			ArrayList<CustomerDeliveryBean> data = (ArrayList<CustomerDeliveryBean>)arrayList;

			if (isNewAdd) {
				MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS;
				evt.setObject(data.get(0));
				EventBus.getDefault().post(evt);
			}
			ArrayList<CustomerDeliveryBeanView> newData = new ArrayList<>();
			for (CustomerDeliveryBean item : data) {
				CustomerDeliveryBeanView newItem = convert(item);
				newData.add(newItem);
			}
			if (adapter == null) {
				adapter = new SlideAdapter(this, newData);
				adapter.setCallBack(this);
				mListView.setAdapter(adapter);
				mListView.setAdapterF(adapter);
			} else {
				adapter.setList(newData);
			}
		}
	}

	/**
	 * Copies field by field into the view bean that SlideAdapter displays; any field not listed
	 * here keeps its default.
	 */
	public CustomerDeliveryBeanView convert(CustomerDeliveryBean item) {
		CustomerDeliveryBeanView newItem = new CustomerDeliveryBeanView();
		newItem.CustomerDeliveryId = item.CustomerDeliveryId;
		newItem.CellPhone = item.CellPhone;
		newItem.Consignee = item.Consignee;
		newItem.Street = item.Street;
		newItem.RegionId = item.RegionId;
		newItem.Gender = item.Gender;
		newItem.Province = item.Province;
		newItem.City = item.City;
		newItem.County = item.County;
		newItem.DeliveryTimeId = item.DeliveryTimeId;
		newItem.areaStr = item.areaStr;
		return newItem;
	}

	@Override
	protected void registerEvent() {
		eventBus.register(this);
	}
	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
	}

	@Click
	void id_left_btn() {
		onBackPressed();
	}

	@Click
	void id_right_btn() {
		// Selected means normal mode. For example, a first tap clears the selection, shows finish
		// and sets isFinishStatus false so that rows open the editor; a second tap restores
		// modify.
		if (id_right_btn.isSelected()) {
			id_right_btn.setSelected(false);
			id_right_btn.setText(R.string.finish);
			if (adapter != null) {
				adapter.setIsFinishStatus(false);
			}
			isFinishStatus = false;
		} else {
			id_right_btn.setSelected(true);
			id_right_btn.setText(R.string.modify);
			if (adapter != null) {
				adapter.setIsFinishStatus(true);
			}
			isFinishStatus = true;
		}
	}
	@Override
	public void clickDeleteHolder(int position) {
		if (adapter != null) {
			ArrayList<CustomerDeliveryBeanView> list = adapter.getList();
			if (list.size() > position && position >= 0) {
				deletePosition = position;
				showProgress();
				Map<String, Object> data = new HashMap<>();
				// The id goes as a string under DeliveryId, and the reply comes back to
				// objectCallBack.
				data.put("DeliveryId", "" + list.get(deletePosition).CustomerDeliveryId);
				addressBiz.deleteAddress(data);
			}
		}
	}

	@Override
	public void clickDeleteImg(int position) {
		// Passes the slid row's position to ListViewCompat, which keeps the last one.
		mListView.setLastPosition(position);
	}

	@Override
	public void clickDeteImg(SlideView slideView) {
		// Passes the slid row's view to ListViewCompat so it knows the last focused item.
		mListView.setmLastFocusedItemView(slideView);
	}

	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		// type 3: delete address request
		if (type == 3 && t != null) {
			Response result = (Response)t;
			if (result != null && result.Result) {
				getAddressList();
			}
		}
	}

	public int deletePosition = 0;

	public int modifyPosition = 0;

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
