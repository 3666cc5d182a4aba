/*
 * Shows the launch screen, then decides whether to open the ad carousel or go straight to the main
 * screen. afterViews requests the region id and the splash ad, and starts a one-time cache clear
 * on a background thread. objectCallBack runs on the UI thread and checks the ad in turn: present,
 * enabled, shown fewer than its allowed number of times, with images, and every image with a URL
 * already cached under ADS_DIR. Only when all checks pass does it open SplashAdActivity. Otherwise
 * it starts downloads for any missing images and opens the main screen; either way the switch
 * happens after a 2-second delay.
 */
package com.weltedex.shop.ui;

import android.util.Log;

import cn.jpush.android.api.InstrumentedActivity;

import com.weltedex.shop.Constants;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.SplashAd;
import com.weltedex.shop.bean.data.SplashAdImage;
import com.weltedex.shop.business.ContentBiz;
import com.weltedex.shop.business.RegionBis;
import com.weltedex.shop.utils.FileUtils;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.MyUtils;
import external.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends InstrumentedActivity implements BaseBusiness.ObjectCallbackInterface {
    private static final String TAG = "SplashActivity";


    @Bean
    ContentBiz mContentBiz;

    @Bean
    RegionBis mRegionBis;

    @AfterViews
    void afterViews() {
        mRegionBis.getRegionId();
        // The callback is registered before the request is made, so the ad reply can reach
        // objectCallBack.
        mContentBiz.setObjectCallbackInterface(this);
        mContentBiz.getSplashAd();
        clearImage();
    }

    /**
     * Both navigation methods post to the UI thread 2 seconds later and then finish this activity,
     * so the splash stays on screen at least that long after the reply.
     */
    @UiThread(delay = 2000)
    void toMainScreen() {
        MainActivity_.intent(this).start();
        finish();
    }

    @UiThread(delay = 2000)
    void toAdScreen(SplashAd ad) {
        // The whole ad is passed as an extra; SplashAdActivity reads its images, buttons, timing
        // and show-count key from it.
        SplashAdActivity_.intent(this).splashAd(ad).start();
        finish();
    }

    @Background
    void clearImage() {
        // Runs until the RESETCACHE parameter holds "1": the first launch clears all cache and
        // then saves "1", so later launches skip the clear.
        String resetCacheFlag = MyUtils.getPara("RESETCACHE", SplashActivity.this);
        if (StringUtils.isEmpty(resetCacheFlag) || !resetCacheFlag.equals("1")) {
            FileUtils.clearAllCache(this);
            MyUtils.savePara(this, "RESETCACHE", "1");
        }
    }

    @UiThread()
    @Override
    public void objectCallBack(int what, BaseObject t) {
        // Code 1 is treated as the splash ad reply and cast to Response<SplashAd>; any other code
        // does nothing.
        switch (what) {
            case 1: {
                if (t == null) {
                    toMainScreen();
                } else {
                    Response<SplashAd> splashAdResponse = (Response<SplashAd>) t;
                    if (splashAdResponse == null) {
                        toMainScreen();
                        break;
                    }
                    SplashAd splashAd = splashAdResponse.InnerData;
                    if (splashAd == null) {
                        toMainScreen();
                        break;
                    }
                    if (splashAd.IsShow != 1) {
                        toMainScreen();
                        break;
                    }
                    // The show counter is keyed by the hash of activity name plus version id, so a
                    // new version of the same ad starts counting from zero; SplashAdActivity
                    // increments the same key each time it displays the ad.
                    String localCode = splashAd.ActivityName + splashAd.VesionId;
                    String localValue = MyUtils.getPara("" + localCode.hashCode(), SplashActivity.this);
                    int showTime = 0;
                    Log.d(TAG, localCode);
                    Log.d(TAG, "Value:" + localValue);
                    // A missing or non-numeric stored value leaves the count at 0.
                    if (!StringUtils.isEmpty(localValue)) {
                        try {
                            showTime = Integer.parseInt(localValue);
                        } catch (Exception ex) {

                        }
                    }
                    // Example: with ShowTimes 3, a stored count of 3 goes to the main screen,
                    // while a count of 2 can still show the ad.
                    if (showTime >= splashAd.ShowTimes) {
                        toMainScreen();
                        break;
                    }
                    if (splashAd.Imgs == null || splashAd.Imgs.length == 0) {
                        toMainScreen();
                        break;
                    }
                    // Set to true inside the try so that any exception while checking the images
                    // falls back to false and the main screen.
                    boolean allFileExists = false;
                    try {
                        allFileExists = true;
                        for (final SplashAdImage img : splashAd.Imgs) {
                            // Images without a URL are skipped and do not block the ad.
                            if (StringUtils.isEmpty(img.ImgUrl)) {
                                continue;
                            }
                            // The cache file name is the URL's hashCode plus the text after its
                            // last dot, the same name SplashAdActivity decodes; e.g. a URL ending
                            // in "banner.png" with hash 12345 is stored as "12345.png".
                            String[] extArray = img.ImgUrl.split("[.]");
                            final String extName = extArray[extArray.length - 1];
                            if (!FileUtils.fileExists(Constants.path.ADS_DIR, img.ImgUrl.hashCode()
                                    + "." + extName)) {
                                allFileExists = false;
                                // Each missing image gets its own download thread that is not
                                // awaited, so this launch goes to the main screen and a later
                                // launch can show the ad once every file exists.
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            FileUtils.donwloadFile(Utils.getImageUrl(img.ImgUrl), Constants.path.ADS_DIR, img.ImgUrl.hashCode()
                                                    + "." + extName, null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(r).start();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        allFileExists = false;
                    }

                    if (allFileExists) {
                        toAdScreen(splashAd);
                        break;
                    } else {
                        toMainScreen();
                    }

                }
                break;

            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the analytics agent; onPause reports the matching end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
