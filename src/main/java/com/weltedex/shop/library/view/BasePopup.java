/*
 * Base popup window that inflates its content from layoutId() in the constructor and binds
 * ButterKnife fields. It sizes itself to the screen or to its content, and is made focusable and
 * touchable outside. show dims the host activity's window, by lowering its alpha and dim amount,
 * when isShowShadow is true, then displays at the gravity and offsets from the hooks. dismiss
 * cancels RxJava subscriptions and restores both values to 1.
 */
package com.weltedex.shop.library.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.weltedex.shop.IConstant;
import com.weltedex.shop.config.IConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class BasePopup extends PopupWindow implements IConfig, IConstant, BaseView {

    List<Subscription> subscriptionList = new ArrayList<>();

    /**
     * add RxJava Subscription
     */
    @Override
    public void addSubscription(Subscription subscription) {
        subscriptionList.add(subscription);
    }

    /**
     * clear RxJava
     */
    @Override
    public void clearSubscription() {
        for (Subscription subscription : subscriptionList) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    private View view;
    private Activity activity;

    public BasePopup(Activity activity) {
        this.activity = activity;
        // layoutId runs during construction, before a subclass's field initializers, so it must
        // not rely on subclass fields.
        view = View.inflate(activity, layoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Full-screen mode turns off clipping so the popup may extend over screen edges such as
        // the status bar, and fills its parent. Otherwise it wraps its content.
        if (isFullScreen()) {
            setClippingEnabled(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Being focusable and outside-touchable with a background set, the popup can be closed by
        // a touch outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(true);
        view.setPadding(0, 0, 0, 0);
    }

    public View getView() {
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * layoutId方法代表时显示的内容layout
     *
     * @return
     */
    public abstract int layoutId();

    public boolean isShowShadow() {
        return true;
    }

    /**
     * 是否显示全屏
     *
     * @return
     */
    public boolean isFullScreen() {
        return false;
    }

    public int gravity() {
        return Gravity.CENTER;
    }

    public int x() {
        return 0;
    }

    public int y() {
        return 0;
    }

    public void show() {
        // The dimming is applied before the isShowing check, so calling show while already showing
        // reapplies it but does not show a second time.
        if (isShowShadow()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.6f;
            params.dimAmount = 0.6f;
            activity.getWindow().setAttributes(params);
        }
        if (isShowing())
            return;
        // Gravity and offsets are read on every show, so overrides may vary between calls.
        super.showAtLocation(view, gravity(), x(), y());
    }

    @Override
    public void dismiss() {
        // Subscriptions are cancelled first. Alpha and dim amount are then reset to 1 whenever
        // isShowShadow is true, even if the popup was not showing.
        clearSubscription();
        if (isShowShadow()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            params.dimAmount = 1f;
            activity.getWindow().setAttributes(params);
        }
        if (isShowing()) {
            super.dismiss();
        }
    }
}
