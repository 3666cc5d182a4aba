/*
 * Request body for the cart list. The constructor stamps the device and app identity, and the
 * caller fills in the selected items, address and region.
 */
package com.weltedex.shop.bean;

import android.content.Context;

import com.weltedex.shop.utils.Utils;

import external.base.BaseObject;
import external.utils.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的购物车列表请求参数
 *
 */
public class ConfirmRequestPara extends BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;
    public ArrayList<CheckedItem> CheckedItems; // 选中商品信息
    public int CustomerDeliveryId; // 选中地址
    public int RegionId; // 收货地点id
    public String Uuid;   //uuid
    public String DeviceId;   //手机imei码
    public String AdId;   //渠道id
    public String Version;   //版本号

    /**
     * Fills Uuid, DeviceId, AdId and Version from the device and app helpers. CheckedItems,
     * CustomerDeliveryId and RegionId keep their defaults until the caller sets them.
     */
    public ConfirmRequestPara(Context context) {
        Uuid = MyUtils.getDeviceId(context);
        DeviceId = Utils.getDeviceImei();
        AdId = Utils.getChannelId();
        Version = Utils.getVersionNum(context);
    }

}
