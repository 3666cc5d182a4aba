/*
 * Lists the products of an order being confirmed, with their total quantity. afterViews shows
 * progress and asks the business object to load the items described by para. When reply id 0
 * succeeds, objectCallBack fills the count text and the adapter, and tapping a row opens that
 * product's detail screen.
 */
package com.weltedex.shop.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.business.OrderConfimBis;
import com.weltedex.shop.ui.adapter.CartItemAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_confirm_productdetail)
public class OrderConfirmProductDetailActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = OrderConfirmProductDetailActivity.class.getSimpleName();
	@ViewById
	TextView title;
	@ViewById
	ListView productList;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView productdetailQty;
	@Bean
	CartItemAdapter adapter;
	@Extra
	ConfirmRequestPara para;
	@Bean
	OrderConfimBis mOrderConfirmBiz;
	
	@AfterViews
	void afterViews(){
		title.setText(R.string.order_confirm_product_detail_title);
		id_left_btn.setImageResource(R.drawable.back_selector);
		mOrderConfirmBiz.setObjectCallbackInterface(this);
		showProgress();
		mOrderConfirmBiz.load(para);
	}
	
	@Click
	void id_left_btn(){
		finish();
	}
	
	/**
	 * The argument is the list item at the tapped position; null rows are ignored.
	 */
	@ItemClick
	void productList(AddProductResultDetails result){
		if(null != result){
			ProductInfoActivity_.intent(baseActivity).productID(result.ItemInfoId).start();
		}
	}

	@Override
	@UiThread
	public void objectCallBack(int id, BaseObject object) {
		// Progress is dismissed for every reply, even for ids this screen does not handle or a
		// null object.
		dismissProgress();
		if(0 == id){
			if (object != null){  //请求成功
				AddProductResult result = (AddProductResult)object;
				int qty = 0;
				// Quantities of all detail rows are summed, so rows of 2 and 3 show 5; a result
				// without Details shows 0.
				if(null != result && null != result.Details){
					for(AddProductResultDetails details:result.Details){
						qty += details.Quantity;
					}
				}
				productdetailQty.setText(String.format(baseActivity.getResources().getString(R.string.order_confirm_product_detail_qty),qty ));
				// Checkboxes are turned off before setData, and the adapter is attached only after
				// data arrives, so the list stays empty until the first successful reply.
				adapter.isShowCheckBox = false;
				adapter.setData(result,0,null,null);
				productList.setAdapter(adapter);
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
