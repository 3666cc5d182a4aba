/*
 * Base fragment that builds its view from layout(), which returns either a View or a layout id. It
 * binds ButterKnife fields and registers with EventManager inside onCreateView. initUI runs either
 * after the first global layout pass or immediately, depending on isDelay. onDestroy unsubscribes
 * every still-active RxJava subscription added through addSubscription and unregisters the
 * fragment.
 */
package com.weltedex.shop.library.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.weltedex.shop.IConstant;
import com.weltedex.shop.config.IConfig;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public abstract class BaseFragment extends Fragment implements IConfig, IConstant, BaseView {
    /**
     * 当前Fragment渲染的视图View
     */
    public View layoutView;

    /**
     * Filled by addSubscription. Cancelled by clearSubscription, and again directly in onDestroy.
     */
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

    /**
     * layout方法可以返回一个视图或一个布局id
     *
     * @return (View layoutView / Int layoutId)
     */
    public abstract Object layout();

    /**
     * 是否等布局完成后再调用initUI
     *
     * @return
     */
    public boolean isDelay() {
        // True defers initUI until views are measured. Overriding it to false runs initUI inside
        // onCreateView, before the view is attached.
        return true;
    }

    /**
     * 初始化数据（该方法回调后代表布局已经被初始化）
     */
    public void initUI(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object view = layout();
        if (view instanceof View) {
            layoutView = (View) view;
        } else if (view instanceof Integer) {
            // The view is inflated against the container for layout params but not attached,
            // because the fragment framework attaches the returned view itself.
            layoutView = inflater.inflate((Integer) view, container, false);
        }
        ButterKnife.bind(this, layoutView);
        EventManager.register(this);
        if (isDelay()) {
            // The listener removes itself before calling initUI, so initUI runs once per created
            // view.
            layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initUI(layoutView);
                    } catch (Exception e) {
                        // An exception in initUI is printed and swallowed in both paths, so
                        // onCreateView still returns the view.
                        e.printStackTrace();
                    }

                }
            });
        } else {
            try {
                initUI(layoutView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return layoutView;
    }


    /**
     * EventBus subscriber for LoginEvent, delivered on the main thread. The body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the same way clearSubscription does, skipping null and already-finished entries.
        for (Subscription subscription : subscriptionList) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        EventManager.unregister(this);
    }
}
