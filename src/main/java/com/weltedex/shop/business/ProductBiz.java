/*
 * Fetches product details, delivery estimates, favorite state, cart status and add-to-cart results
 * on background threads and hands each to the inherited object callback under one of the codes
 * declared here. Most calls catch any exception and report null under the same code, so the
 * listener still gets one answer per request. The injected root context supplies device details
 * and the stored cart key for the visit record and cart status lookups.
 */
package com.weltedex.shop.business;

import android.content.Context;

import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;
import com.weltedex.shop.bean.UserStatus;
import com.weltedex.shop.bean.VisitItemPara;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.utils.Utils;

import external.base.BaseBusiness;
import external.utils.MyUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProductBiz extends BaseBusiness {
	/**
	 * Result codes passed to the object callback so one listener can tell which request finished.
	 */
	public static final int GET_PRODUCT_INFO = 10000;
	public static final int GET_DELIVERY = 10001;
	public static final int GET_USERSTATUS = 10002;
	public static final int GET_PRODUCT_HEADER = 10003;
	public static final int ADD_PRODUCT_TO_CART = 10004;
	public static final int GET_PRODUCT_FAVORITE = 10005;
	@Background
	public void getProduct(int productID) {
		// Nothing is fetched when no listener is set.
		if (objectCallbackInterface != null) {
			try {
				objectCallbackInterface.objectCallBack(GET_PRODUCT_INFO,
						handleResponse(lvcApp
								.getProductInfo(productID)));
			} catch (Exception ex) {
				ex.printStackTrace();
				objectCallbackInterface.objectCallBack(GET_PRODUCT_INFO, null);
			}
		}
	}

	@Background
	public void getProductHeader(int productID) {
		if (objectCallbackInterface != null) {
			try {
				objectCallbackInterface.objectCallBack(GET_PRODUCT_INFO,
						handleResponse(lvcApp
								.getProductInfo(productID)));
			} catch (Exception ex) {
				ex.printStackTrace();
				objectCallbackInterface.objectCallBack(GET_PRODUCT_INFO, null);
			}
		}
	}

	@RootContext
	protected Context mRootContext;

	@Background
	public void getDelivery(int productID, int regionId) {
		if (objectCallbackInterface != null) {
			try {
				objectCallbackInterface
						.objectCallBack(
								GET_DELIVERY,
								handleResponse(lvcApi
										.getArrivingTime(productID, regionId)));
			} catch (Exception e) {
				// A failure is reported as null without logging.
				objectCallbackInterface.objectCallBack(GET_DELIVERY, null);
			}
		}
	}
	
	@Background
	public void getSingleCollection(int itemInfoId){
		try {
			// The raw response goes to the listener without passing through handleResponse.
			MyResponse response = lvcApi.getSingleConllection(itemInfoId);
			objectCallbackInterface.objectCallBack(GET_PRODUCT_FAVORITE, response);
		} catch (Exception ex){
			ex.printStackTrace();
			objectCallbackInterface.objectCallBack(GET_PRODUCT_FAVORITE, null);
		}
	}

	@Background
	public void visitItem(int itemInfoId) {
		// Builds a visit record with channel, device and version details; it is sent
		// fire-and-forget, with failures only logged and no callback.
		VisitItemPara vp = new VisitItemPara();
		vp.ItemInfoId = itemInfoId;
		vp.AdId = Utils.getChannelId();
		vp.DeviceId = Utils.getDeviceImei();
		vp.Uuid = MyUtils.getDeviceId(mRootContext);
		vp.Version = Utils.getVersionNum(mRootContext);
		try {
			lvcApi.VisitItem(vp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Background
	public void loadUserStatus() {
		// The cart key stored under "SHOPPING_CART_KEY" identifies which cart to count.
		String lastKey = MyUtils.getPara("SHOPPING_CART_KEY", mRootContext);
		try {
			UserStatus data = handleResponse(lvcApi.getSizeInCart(lastKey));
			objectCallbackInterface.objectCallBack(GET_USERSTATUS, data);
		} catch (Exception ex) {
			ex.printStackTrace();
			objectCallbackInterface.objectCallBack(GET_USERSTATUS, null);
		}
	}
	
	@Background
	public void addProductToShoppingCart(ShowppingCartkeyReqPara para) {
		try {
			// The listener receives the added-product result, or null if the request threw.
			AddProductResult data = handleResponse(lvcApi.addProduct(para));
			objectCallbackInterface.objectCallBack(ADD_PRODUCT_TO_CART, data);
		} catch (Exception ex) {
			ex.printStackTrace();
			objectCallbackInterface.objectCallBack(ADD_PRODUCT_TO_CART, null);
		}
	}
}
