/*
 * Runs the start-screen advert. loadAdvert hides the skip button and loads ImgUrl through Fresco.
 * On success it starts a one-second countdown, clears the window background, raises the show count
 * stored for that URL and sets showSuccess. On failure it goes straight to the main flow. The
 * countdown reads and decrements the activity's TimeTracks field and calls toMain when it reaches
 * zero. onDestroy cancels the interval.
 */
package com.weltedex.shop.func.start.advert.presenter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.image.SimpleControllerListener;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AdvertPresenter extends MvpPresenter<AdvertActivity> {

    //开始加载时间
    long startTime;

    //加载任务
    Subscription loadSubscription;

    //展示成功
    boolean showSuccess;


    public AdvertPresenter(AdvertActivity view) {
        super(view);
    }

    /**
     * 加载广告
     */
    public void loadAdvert() {
        //启动加载任务
        startTime = System.currentTimeMillis();
        LogUtils.d("开始加载广告图片");

        //隐藏跳过按钮
        getView().skip.setVisibility(View.GONE);

        // The image is requested at full screen width and height.
        FrescoManager.load(getView().advert, getView().ImgUrl, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), new SimpleControllerListener() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtils.d("广告图片加载时长=" + (System.currentTimeMillis() - startTime));
                //启动倒计时
                countdown();
                //删除所有背景
                getView().getWindow().setBackgroundDrawable(null);
                //设置已经显示次数
                SharedPreUtils.putInt(getView().ImgUrl, SharedPreUtils.getInt(getView().ImgUrl, 0) + 1);
                LogUtils.d("广告已经显示次数=" + SharedPreUtils.getInt(getView().ImgUrl, 0));
                //广告显示成功
                showSuccess = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtils.e("广告图片加载失败了，提前进入主页");
                //跳转主页
                toMain();
            }
        });

    }

    //开始倒计时
    private void countdown() {
        // The first tick fires at once, so with TimeTracks 3 the label shows 3S, 2S and 1S at
        // about 0, 1 and 2 seconds, and toMain runs on the fourth tick at about 3 seconds. Ticks
        // are observed on the main thread because they touch views, and they are dropped when that
        // thread lags.
        loadSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getView().TimeTracks > 0) {
                    getView().skip.setText("跳过" + getView().TimeTracks + "S");
                    getView().skip.setVisibility(View.VISIBLE);
                    getView().TimeTracks--;
                } else {
                    //跳转主页
                    toMain();
                }
            }
        });
    }

    /**
     * Unsubscribes at most once and clears the field, so repeated calls do nothing.
     */
    private void cancelTask() {
        if (loadSubscription != null) {
            if (!loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
            }
            loadSubscription = null;
        }
    }

    //点击广告处理
    public void openAdvert() {
        // Taps are ignored until onFinalImageSet has marked the advert as shown.
        if (showSuccess) {
            toMain();
            //打开广告
            UrlIntercept.urlGo(getView().AppLink);
        }
    }

    //跳转主页
    public void toMain() {
        LogUtils.d("MainActivity onCreate toMain");
        // The caller receives RESULT_OK whether the advert was skipped, tapped, timed out or
        // failed to load.
        getView().setResult(Activity.RESULT_OK);
        getView().finish();
        getView().overridePendingTransition(0, 0);
        // Setting the transition right after finish makes the fade apply to this activity closing.
        getView().overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no further tick reaches the views of a destroyed activity.
        cancelTask();
    }
}
