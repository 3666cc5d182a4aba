/*
 * Base activity that builds its content from layout(), which returns either a ready View or a
 * layout id. It binds ButterKnife fields, registers with EventManager and sets the status bar. It
 * then defers initUI until the first global layout pass, so subclasses see measured views. The
 * activity is added to ActiManager on create. On destroy it is removed from ActiManager, its
 * RxJava subscriptions are unsubscribed and it is unregistered. getResources is overridden so
 * every resource lookup first applies the AutoSize density conversion.
 */
package com.weltedex.shop.library.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weltedex.shop.IConstant;
import com.weltedex.shop.common.R;
import com.weltedex.shop.config.IConfig;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.TestEvent;
import com.weltedex.shop.manager.ActiManager;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.JPushManagerService;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public abstract class BaseActivity extends AppCompatActivity implements IConfig, IConstant, BaseView {

    /**
     * 当前Activity渲染的视图View
     */
    public View layoutView;

    /**
     * Holds the runtime class's fully qualified name, taken when the instance is constructed.
     */
    public String activity_name = getClass().getName();

    /**
     * 需要跳到启动页onCreate中return true
     *
     * @return
     */
    public boolean needLogin() {
        return false;
    }

    /**
     * 初始化数据（该方法回调后代表布局已经被初始化）
     */
    public void initUI() {

    }

    /**
     * Filled by addSubscription and walked by clearSubscription, which onDestroy calls.
     */
    List<Subscription> subscriptionList = new ArrayList<>();

    JPushManagerService jPushManagerService;

    public JPushManagerService getjPushManagerService() {
        // Looked up through HelperRoute by its route path on first use, then cached. A null lookup
        // result is retried on the next call.
        if (jPushManagerService == null) {
            jPushManagerService = (JPushManagerService) HelperRoute.getService("/lib_jiguang/JPushManagerImpl");
        }
        return jPushManagerService;
    }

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
        // Unsubscribes each entry that is non-null and still active, and skips the rest. The
        // entries themselves stay in the list.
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


    public void initStatusBar() {
        // 设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void setToolbarTitle(String toolbar_title) {
        // The view is looked up on every call. If the layout has no toolbar_title, setting does
        // nothing and getToolbarTitle returns null.
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(toolbar_title);
        }
    }

    public String getToolbarTitle() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            return toolbarTitle.getText().toString();
        }
        return null;
    }


    /**
     * EventBus subscriber for TestEvent, delivered on the main thread. The body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TestEvent testEvent) {

    }


    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy: ActiManager removal first, then subscription
        // cancelling, then event unregistering.
        super.onDestroy();
        ActiManager.removeActivity(this);
        clearSubscription();
        EventManager.unregister(this);
    }

    /**
     * 加载layout()返回的视图,布局完成后回调initUI
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActiManager.addActivity(this);
        // A View result is used as is. An Integer is treated as a layout resource id and inflated
        // with no parent.
        Object view = layout();
        if (view instanceof View) {
            layoutView = (View) view;
        } else if (view instanceof Integer) {
            layoutView = View.inflate(this, (Integer) view, null);
        }
        setContentView(layoutView);
        // Binding happens after setContentView and targets layoutView, so annotated fields resolve
        // against the inflated tree.
        ButterKnife.bind(this, layoutView);
        EventManager.register(this);
        initStatusBar();
        // Waiting for the first global layout means initUI runs once views have sizes. The
        // listener removes itself first, so later layout passes do not run it again.
        layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If the layout contains a toolbar_back view, tapping it finishes this
                    // activity.
                    View iv = findViewById(R.id.toolbar_back);
                    if (iv != null) {
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                    initUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public Resources getResources() {
        try {
            // Any failure of the density conversion is printed and ignored, and the resources are
            // still returned.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

}
