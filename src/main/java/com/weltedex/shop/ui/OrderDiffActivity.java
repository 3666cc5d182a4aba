/*
 * Shows the user's orders that have an amount difference and lets the user apply for each one. The
 * list is requested in onCreate and arrives as reply id 20. An apply starts from an event-bus
 * event carrying the order and its row index; its reply, id 21, holds the updated order, which
 * replaces the matching row in mData or is inserted at the top. After every successful reply,
 * refreshData redraws the header texts, the empty-list footer and the adapter from mData.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.OrderAmountDiffResp;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.ui.adapter.OrderAmountDiffAdapter;
import com.weltedex.shop.utils.LifeUtils;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_diff)
public class OrderDiffActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface{
	public static final String TAG = "OrderDiffActivity";
	@Bean
	UserBiz mUserBiz;

	@ViewById
	TextView title;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	ListView listview;
	
	View footView;
	/**
	 * Last successful list reply; reply 21 edits its Orders list in place.
	 */
	Response<OrderAmountDiffResp> mData;
	/**
	 * Created by refreshData when null; setting it to null makes refreshData build a new adapter
	 * over the current orders.
	 */
	OrderAmountDiffAdapter adapter;
	
	@AfterViews
	void afterView() {
		title.setText(baseActivity.getString(R.string.orderamonutdiff));
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserBiz.setObjectCallbackInterface(this);
		super.showProgress();
		mUserBiz.getOrderAmountDiffList();
	}
	
	/**
	 * Row position of the order last sent for apply, or -1 when none; used to find the row to
	 * update and to scroll to it when a new adapter is built.
	 */
	private int applyIndex = -1; 
	public void onEvent(MyEvent.OrderAmountDiffEvent event){
		if(event.equals(MyEvent.OrderAmountDiffEvent.Apply)){
			OrderAmountDiffResp.Order order = (OrderAmountDiffResp.Order)event.getObject();
			// The index is stored even when the order is null, but a request is sent only for a
			// non-null order.
			applyIndex = event.getIndex(); 
			if(order != null){
				 super.showProgress();
				 Map<String, Object> params = new HashMap<String,Object>();
				 params.put("OrderCode", order.OrderCode);
				 mUserBiz.applyOrderAmountDiff(params);
			}
		}
	}
	
	@Override
	protected void registerEvent() {
		// The event bus is registered before the base hook runs and unregistered after it, so the
		// two hooks mirror each other.
		eventBus.register(this);
		super.registerEvent();
	}
	
	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}
	
	@Override
	@UiThread
	public void objectCallBack(int id, BaseObject object) {
		// Progress is dismissed for every reply id; a failed reply shows its message only when the
		// message is non-empty.
		super.dismissProgress();
		if(20 == id){
			Response<OrderAmountDiffResp> rep = null;
			if(object != null){
				rep = (Response<OrderAmountDiffResp>)object;
			}
			if(rep != null){
				if(rep.Result){
					mData = rep;
					refreshData();
				}else {
					if(!StringUtils.isEmpty(rep.Message)){
						showToastLong(rep.Message);
					}
				}
			}
		}
		if(21 == id){
			Response<OrderAmountDiffResp> rep = null;
			if(object != null){
				rep = (Response<OrderAmountDiffResp>)object;
			}
			if(rep != null){
				if(rep.Result){
					if(mData != null){
						if(rep.InnerData.Orders.size() <=0){ //请求出错，先返回 
							return;
						}
						// For example, with applyIndex 2 and row 2 holding the same OrderCode, row
						// 2 is replaced directly; with applyIndex -1 or 7 in a five-row list, the
						// rows are scanned by OrderCode.
						int index = -1;
						OrderAmountDiffResp.Order order = rep.InnerData.Orders.get(0); 
						// Unless the known position holds this order, the row is found by OrderCode.
						// If no row matches, the order is inserted at the top.
						if(applyIndex == -1 || applyIndex >= mData.InnerData.Orders.size()
								|| !mData.InnerData.Orders.get(applyIndex).OrderCode.equals(order.OrderCode)){ //未知更新哪一个订单
							for(int i=0; i<mData.InnerData.Orders.size(); i++){
								if(mData.InnerData.Orders.get(i).OrderCode.equals(order.OrderCode)){
									index = i;
									break;
								}
							}
						}else{
							index = applyIndex;
						}
						
						// Replacing keeps the order at the same position; an unmatched order is
						// added at index 0.
						if(index != -1){
							mData.InnerData.Orders.remove(index);
							mData.InnerData.Orders.add(index,order);
						}else {
							mData.InnerData.Orders.add(0,order);
						}
					}else{
						// With no list loaded, the reply becomes the whole data set, and clearing
						// the adapter makes refreshData build one for its orders.
						adapter = null;
						mData = rep;
					}
					refreshData();
				}else {
					if(!StringUtils.isEmpty(rep.Message)){
						showToastLong(rep.Message);
					}
				}
			}
		}
	}
	
	View headView;
	private void refreshData() {
		LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
		// The header is inflated and added only once; its texts are rewritten on every refresh,
		// with empty values shown as an empty string.
		if(headView == null){
			headView = layoutInflater.inflate(R.layout.head_orderamountdiff, null);
			listview.addHeaderView(headView);
		}
		TextView diffTitle = (TextView)headView.findViewById(R.id.diffTitle);
		diffTitle.setText(StringUtils.isEmpty(mData.InnerData.DiffTitle)?"":mData.InnerData.DiffTitle);

		TextView diffText = (TextView)headView.findViewById(R.id.diffText);
		diffText.setText(StringUtils.isEmpty(mData.InnerData.DiffText)?"":mData.InnerData.DiffText);
		
		TextView diffUri = (TextView)headView.findViewById(R.id.diffUri);
		diffUri.setText(StringUtils.isEmpty(mData.InnerData.DiffDescText)?"":mData.InnerData.DiffDescText);
		diffUri.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, mData.InnerData.DiffDescUri,false));
		
		if(mData.InnerData.Orders != null){
			// When Orders is present, the footer is removed and added back only if the list is
			// empty, so it is never attached twice.
			if(footView != null)
				listview.removeFooterView(footView);
			if(mData.InnerData.Orders.size() == 0){  //如果orders内为空，则显示底部提示
				if(footView == null){
					footView = layoutInflater.inflate(R.layout.foot_orderamountdiff,null);
				}
				Button btnViewnow = (Button) footView.findViewById(R.id.btnViewnow);
				btnViewnow.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Posts the home event for other listeners and then closes this screen.
						MyEvent.CommonEvent event = MyEvent.CommonEvent.EVENT_HOME;
						eventBus.post(event);
						
						finish();
					}
				});
				listview.addFooterView(footView);
			}
		}
		
		// A new adapter is built only when none exists; otherwise refresh is called on the
		// existing one so it redraws the edited list. The scroll to applyIndex happens only when a
		// new adapter is built, and applyIndex is then reset to -1.
		if(adapter == null){
			adapter = new OrderAmountDiffAdapter(mData.InnerData.Orders,baseActivity);
			listview.setAdapter(adapter);
			if(applyIndex != -1){
				listview.setSelection(applyIndex);
				applyIndex  = -1;
			}
		}else {
			adapter.refresh();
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
