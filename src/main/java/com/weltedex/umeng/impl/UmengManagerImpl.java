/*
 * Wires Umeng analytics and social sharing into the app as an ARouter-routed service. init stores
 * the context and pre-initialises the SDK, and start reads that stored context, so init must run
 * first. start turns off logging, enables automatic page collection and sets the WeChat and QQ
 * platform keys. showShare keeps at most one share popup open, shareItem sends a chosen item to
 * ShareHelper by type, and qqShareCallBack forwards activity results to UMShareAPI.
 */
package com.weltedex.umeng.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.Conifg;
import com.weltedex.shop.route.service.UmengManagerService;
import com.weltedex.shop.share.ShapeBean;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.umeng.ShapePopup;
import com.weltedex.umeng.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * Registers this implementation under the route path so callers obtain it through ARouter rather
 * than by class.
 */
@Route(path = "/lib_umeng/UmengManagerImpl")
public class UmengManagerImpl implements UmengManagerService {

    /**
     * Set by init and read by start; it stays null until init runs.
     */
    Context context;
    /**
     * The popup currently open, kept so the next showShare call can close it first.
     */
    ShapePopup shapePopup;
    @Override
    public void init(Context context) {
        this.context=context;
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", null);

    }

    @Override
    public void start() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PlatformConfig.setWeixin(Conifg.WX.APP_ID, Conifg.WX.SECRET);
        PlatformConfig.setQQZone(Conifg.QQ.APPID, Conifg.QQ.APPKEY);
    }

    @Override
    public void showShare(Activity context, ShareInfo bean) {
        // Any earlier popup is closed and dropped before the input is checked, so even a rejected
        // call leaves no popup showing.
        if(shapePopup!=null){
            if(shapePopup.isShowing())
                shapePopup.dismiss();
            shapePopup=null;
        }
        // A finishing or destroyed activity cannot host a new window, so nothing is shown then.
        if(bean==null||context==null||context.isFinishing()||context.isDestroyed())
            return;
        shapePopup=new ShapePopup(context);
        shapePopup.setBean(bean);
        shapePopup.show();
    }

    @Override
    public void shareItem(Activity context, ShapeBean bean) {

        try {
            if(bean==null||context==null||context.isFinishing()||context.isDestroyed())
                return;
            // Every platform value except 3 needs WeChat; without it the user gets a toast and no
            // share is attempted.
            if(bean.SharePlatform!=3) {
                if (!ApkUtils.isWeixinAvilible()) {
                    ToastUtils.show("请安装微信！");
                    return;
                }
            }
            ShareHelper shareHelper = new ShareHelper();
            // ShareType 1 goes to shareH5, 2 to shareImage and 3 to shareMin; any other value
            // returns without sharing.
            if (bean.ShareType == 1) {
                shareHelper.shareH5(context,bean);
            } else if (bean.ShareType == 2) {
                shareHelper.shareImage(context,bean);
            } else if (bean.ShareType == 3) {
                shareHelper.shareMin(context,bean);
            }

        }catch (Exception e){
            // Exceptions from the helper are printed and swallowed, so the caller never sees a
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public void qqShareCallBack(Activity context, int requestCode, int resultCode, Intent data) {
        // The result reaches the share SDK only while the activity is still alive; otherwise it is
        // dropped.
        if(context!=null&&!context.isFinishing()&&!context.isDestroyed())
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
