/*
 * Base dialog that inflates its content from layoutId() in the constructor and binds ButterKnife
 * fields to it. It gives the window a transparent background. On each show it applies position,
 * size and gravity from overridable hooks. The dim-behind effect is removed when isShowShadow
 * returns false. RxJava subscriptions added through addSubscription are unsubscribed when the
 * dialog is dismissed.
 */
package com.weltedex.shop.library.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.weltedex.shop.IConstant;
import com.weltedex.shop.config.IConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class BaseDialog extends AppCompatDialog implements IConfig, IConstant, BaseView {
    /**
     * Walked by clearSubscription, which dismiss calls. Entries are never removed.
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

    private View view;
    private Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // layoutId is called during construction, before a subclass's own field initializers run,
        // so its result must not depend on subclass fields.
        view = View.inflate(activity, layoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Dimming is left at the dialog default unless isShowShadow is overridden to return false.
        if (!isShowShadow())
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A color of 0 is fully transparent, so only the inflated content is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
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

    public int gravity() {
        return Gravity.CENTER;
    }

    public int x() {
        return 0;
    }

    public int y() {
        return 0;
    }

    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are set after super.show, and the hooks are read again on every show. A
        // subclass can therefore change position or size between shows.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.x = x();
        attributes.y = y();
        attributes.height = height();
        attributes.width = width();
        attributes.gravity = gravity();
        getWindow().setAttributes(attributes);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void dismiss() {
        // Subscriptions are cancelled before the window closes.
        clearSubscription();
        super.dismiss();
    }
}
