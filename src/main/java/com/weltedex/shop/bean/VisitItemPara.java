/*
 * Carries the parameters of an item visit; its four identity strings stay null until initParam is
 * called with a Context.
 */
package com.weltedex.shop.bean;

import android.content.Context;

import com.weltedex.shop.utils.Utils;

import external.base.BaseObject;
import external.utils.MyUtils;

public class VisitItemPara extends BaseObject{
    public String Uuid;
    public int ItemInfoId;
    //当前设备号
    public String DeviceId;
    //当前安装展示平台
    public String AdId;
    //当前客户端版本号
    public String Version;
    //是否第一次访问
    public boolean FirstTime = true;
    /**
     * Unlike the cart request parameters, this object does not fill its identity fields in a
     * constructor, so callers must invoke this method to set them.
     */
    public void initParam(Context mContext){
        this.Uuid= MyUtils.getDeviceId(mContext);
        this.DeviceId= Utils.getDeviceImei();
        this.AdId= Utils.getChannelId();
        this.Version= Utils.getVersionNum(mContext);
    }
}
