/*
 * Shared base for the phone-account screens. It requests SMS codes and image captchas, runs the
 * 60-second resend countdown on a text view, and watches the view's inputs so that any text or
 * checkbox change calls the subclass's updateUI. The send time of the last SMS is saved under
 * "sp_time_countdown", which lets a newly built presenter resume a countdown still in progress.
 * Subclasses supply the checkbox and countdown view and read isShowCaptcha and time to decide
 * which buttons to enable; onDestroy stops the timer.
 */
package com.weltedex.shop.func.user.account.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AccountPresenter<T extends AppMvpActivity> extends MvpPresenter<T> implements TextWatcher {

    /**
     * Set once the SMS request fails with 403; subclasses then show the captcha and require it.
     */
    public boolean isShowCaptcha;
    int maxTime = 60;
    /**
     * Seconds left in the countdown. It equals maxTime exactly when no countdown is running, which
     * subclasses use to allow a new SMS request.
     */
    long time = maxTime;

    Subscription timeSubscription;

    public AccountPresenter(T view) {
        super(view);

        // t3 is whole seconds since the last SMS was sent. Example: a send 25 s ago gives t3 = 25,
        // so time becomes 35 and the countdown resumes from there. At 0 s, or at 60 s and more,
        // nothing resumes.
        long    t1 = System.currentTimeMillis(),
                t2 = SharedPreUtils.getLong("sp_time_countdown"),
                t3 = (t1 - t2) / 1000;
        //表示存在未过期的计时器
        if (t3 < maxTime && t3 > 0) {
            time -= t3;
            startTask(getTimeTextView());
        }

        // Called from this constructor, so getCheckBox must already work when super(view) returns;
        // the subclasses read the checkbox from the view.
        getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateUI();
            }
        });
    }

    abstract CheckBox getCheckBox();

    abstract TextView getTimeTextView();

    /**
     * On success the phone number and send time are saved and the countdown starts on sms. The
     * hint shows characters 7 to 10 of phone, so phone needs at least 11 characters. A 403 error
     * runs the default error handling, then turns on the captcha row and loads a fresh captcha
     * into iv.
     */
    public void getSmscode(String action, final String phone, String captcha, final TextView sms, final ImageView iv) {
        ApiFacory.getApi().smsCode(new ProgressSubscriber((Activity) getView()) {
            @Override
            public void next(HttpResult data) {
                SharedPreUtils.putString("sp_phone_number", phone);
                SharedPreUtils.putLong("sp_time_countdown", System.currentTimeMillis());
                ToastUtils.show("短信验证码已发送至尾号为" + phone.substring(7, 11) + "的手机，请注意查收");
                startTask(sms);
            }

            @Override
            public void error(int type, String info, HttpResult data) {
                super.error(type, info, data);

                if (type == 403) {
                    isShowCaptcha = true;
                    updateUI();
                    getCaptcha(iv);
                }
            }

        }, phone, action, captcha, ((AppMvpActivity) getView()).getjPushManagerService().getRegistrationID());

    }


    public void getCaptcha(final ImageView iv) {
        ApiFacory.getApi().getCaptcha(new ProgressSubscriber((Activity) getView()) {
            @Override
            public void next(HttpResult result) {
                // The response data is a Base64 string of the image bytes, which is decoded into a
                // bitmap for iv.
                String base64Code = result.getData().toString();
                byte[] base64 = Base64.decode(base64Code, Base64.DEFAULT);
                final Bitmap bmp = BitmapFactory.decodeByteArray(base64, 0, base64.length);
                iv.setImageBitmap(bmp);
            }

        });
    }

    public void startTask(final TextView tv) {
        tv.setEnabled(false);
        // interval emits once at once and then every second, and each tick is delivered on the
        // main thread. Starting from time = 60, the label counts 60 down to 1. The next tick finds
        // 0, clears the saved send time, stops the timer, resets time to maxTime and re-enables
        // the view.
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (time > 0) {
                    tv.setText("重新获取(" + time + ")");
                    time -= 1;
                } else {
                    SharedPreUtils.remove("sp_time_countdown");
                    cancelTask();
                    time = maxTime;
                    tv.setText("重新获取");
                    tv.setEnabled(true);
                }
            }
        });
    }

    private void cancelTask() {
        if (null != timeSubscription) {
            if (!timeSubscription.isUnsubscribed()) {
                timeSubscription.unsubscribe();
            }

            timeSubscription = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelTask();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit of a watched field re-evaluates which buttons are enabled.
        updateUI();
    }


    public abstract void updateUI();
}
