/*
 * Carries the parameters of a cart request, and fills its four identity strings from the device
 * and the app when it is constructed.
 */
package com.weltedex.shop.bean;

import android.content.Context;

import com.weltedex.shop.utils.Utils;

import external.base.BaseObject;
import external.utils.MyUtils;

public class ShowppingCartkeyReqPara extends BaseObject {

	/**
	 * Defaults to true, so it stays set unless a caller clears it.
	 */
	public boolean ReturnDetail = true;
	public int ItemInfoId;
	public int Quantity;
	public int RegionId;
	public String CheckedItems;
	public int TargetItemInfoId;
	public String ShoppingCartKey;
	public int PromotionId;

	//用户唯一标识符,设备号,渠道,版本号
	public String Uuid,DeviceId,AdId,Version;

	/**
	 * Needs a Context because the device id lookup and the version lookup use it; the IMEI lookup
	 * and the channel lookup take none.
	 */
	public ShowppingCartkeyReqPara(Context mContext){
		this.Uuid=MyUtils.getDeviceId(mContext);
		this.DeviceId= Utils.getDeviceImei();
		this.AdId= Utils.getChannelId();
		this.Version= Utils.getVersionNum(mContext);
	}

}
