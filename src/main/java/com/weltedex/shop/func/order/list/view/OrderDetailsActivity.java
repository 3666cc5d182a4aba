/*
 * Order details screen. initUI reads the order code and starts the presenter, which fills the
 * toolbar, list and five action buttons through public fields. A result of RESULT_OK with request
 * code 1000 makes the presenter fetch the data again. The status bar is made transparent, and the
 * layout is drawn behind it.
 */
package com.weltedex.shop.func.order.list.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.OrderDetailsPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.TIEToolbar;
import com.weltedex.shop.widget.androidui.UITextButton;
import com.weltedex.shop.widget.statepage.StatePageView;

public class OrderDetailsActivity extends AppMvpActivity<OrderDetailsPresenter> {

    @BindView(R.id.toolbar)
    public TIEToolbar toolbar;

    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.button1)
    public UITextButton button1;
    @BindView(R.id.button2)
    public UITextButton button2;
    @BindView(R.id.button3)
    public UITextButton button3;
    @BindView(R.id.redButton)
    public UITextButton redButton;
    @BindView(R.id.playButton)
    public UITextButton playButton;

    /**
     * Read from "extra_order_code" before presenter init.
     */
    public String orderCode;

    @Override
    public Object layout() {
        return R.layout.order_details_activity;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        getPresenter().init();
    }

    @Override
    public OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1000 reloads; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    getPresenter().getData();
                    break;
            }
        }
    }

    @Override
    public void initStatusBar() {
        // A transparent status bar combined with the full-screen layout flag lets the content draw
        // under the status bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
