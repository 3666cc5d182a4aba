/*
 * Fetches the launch-screen advert and decides whether it may be shown. It keeps a per-image
 * display counter in shared preferences, keyed by the image URL. When the count is below the
 * advert's ShowTimes, it stores the advert in the static advertBean and posts an AdvertEvent. The
 * request carries a screen-size bucket, picked once by aspect ratio and then read back through
 * ConfigManager.
 */
package com.weltedex.shop.manager;

import android.text.TextUtils;

import com.weltedex.shop.bean.SizeBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.AdvertEvent;
import com.weltedex.shop.func.start.advert.bean.AdvertBean;
import com.weltedex.shop.func.start.advert.bean.ImgBean;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertManager {


    /**
     * Filled only when an advert passes the show checks, and read by event listeners after
     * AdvertEvent is posted.
     */
    public static AdvertBean advertBean;


    /**
     * 获取app启动页广告
     */
    public static void getAppStartScreen() {

        final long startTime = System.currentTimeMillis();
        ApiFacory.getApi().getAppStartScreen(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                LogUtils.e("广告请求时间" + (System.currentTimeMillis() - startTime));
                // This local shadows the static field, which is assigned only after the checks
                // below pass.
                AdvertBean advertBean = null;
                if (data.getData() != null) {
                     advertBean = GsonUtils.jsonToObject(data.getData().toString(), AdvertBean.class);
                }
                // The first image must have a non-empty URL and ShowTimes must be positive. Any
                // other response, including null data, ends in the not-shown branch.
                if (advertBean != null && advertBean.Imgs != null && advertBean.Imgs.size() > 0 && !TextUtils.isEmpty(advertBean.Imgs.get(0).ImgUrl) && advertBean.ShowTimes > 0) {
                    String currentAdvertKey = SharedPreUtils.getString("sp_advert_key", "");
                    String currentAdvertUrl = advertBean.Imgs.get(0).ImgUrl;
                    // sp_advert_key holds the URL of the last seen advert. When the URL changes,
                    // the old URL's counter entry is deleted and the new one starts from 0.
                    if (!TextUtils.equals(currentAdvertKey, currentAdvertUrl)) {
                        SharedPreUtils.putString("sp_advert_key", currentAdvertUrl);
                        SharedPreUtils.remove(currentAdvertKey);
                    }
                    int advertCount = SharedPreUtils.getInt(currentAdvertUrl, 0);
                    // With ShowTimes 3, a stored count of 2 still shows the advert and a count of
                    // 3 does not. This method only reads the counter.
                    if ((advertBean.ShowTimes-advertCount)>0) {
                        LogUtils.e("显示广告1");
                        AdvertManager.advertBean = advertBean;
                        EventManager.post(new AdvertEvent());
                    }else{
                        LogUtils.e("不显示广告1");
                    }
                } else {
                    LogUtils.e("不显示广告2");
                }
            }

            @Override
            public void error(int code, String msg, HttpResult data) {
                LogUtils.e("不显示广告3");
            }
        },getSize());
    }

    /**
     * 假数据
     */
    private static AdvertBean initData(AdvertBean advertBean){
        // The incoming argument is ignored and replaced with a fixed bean: ShowTimes 300,
        // TimeTracks 3 and one image.
        advertBean = new AdvertBean();
        advertBean.ShowTimes = 300;
        advertBean.TimeTracks = 3;
        advertBean.Imgs = new ArrayList<>();
        ImgBean imgBean = new ImgBean();
        imgBean.ImgUrl = "http://img.shop.example//Upload/AppCategoryBanner/480424f68aee488ba172aa4ac3fbc6fa.jpg";
        imgBean.AppLink = "https://www.shop.example/specialv2/special.html?actcode=newnkdy&isWK=true";
        advertBean.Imgs.add(imgBean);
        return advertBean;
    }


    private static int getSize(){
        if(!SharedPreUtils.contains("sp_size")){
            // The bucket is computed only once, when sp_size is missing. For a 1080x1920 screen
            // the ratio is 0.5625.
            float size = ((float)ScreenUtils.getScreenWidth())/ScreenUtils.getScreenHeight();
            List<SizeBean> sizeBeanList = new ArrayList<>();
            //1080*1620
            sizeBeanList.add(new SizeBean(Math.abs(((float) 1080 / 1620)-size),1));
            sizeBeanList.add(new SizeBean(Math.abs(0.5633803F-size),2));
            //750*1134
            sizeBeanList.add(new SizeBean(Math.abs(((float) 750 / 1134)-size),3));
            //1080*1920
            sizeBeanList.add(new SizeBean(Math.abs(((float) 1080 / 1920)-size),4));


            SizeBean minSize = sizeBeanList.get(0);
            for(SizeBean bean:sizeBeanList){
                // The smallest difference wins, and because the test is <=, a later bucket wins a
                // tie. For ratio 0.5625, bucket 4 (1080/1920) has difference 0 and is chosen.
                if(bean.scale<=minSize.scale){
                    minSize = bean;
                }
            }
            SharedPreUtils.putInt("sp_size",minSize.size);
        }

        // The value returned comes from ConfigManager rather than from minSize directly.
        return ConfigManager.getSize();
    }

}
