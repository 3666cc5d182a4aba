/*
 * Shows refund progress for one order on a screen that needs a signed-in user. initUI reads the
 * order code from the launching intent. Only when the code is present does it hand control to the
 * presenter, which has public access to the bound toolbar, state page and list views.
 */
package com.weltedex.shop.func.order.list.view;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.RefundProgressPresenter;
import com.weltedex.shop.library.mvp.MvpActivity;
import com.weltedex.shop.widget.TIEToolbar;
import com.weltedex.shop.widget.statepage.StatePageView;

public class RefundProgressActivity extends MvpActivity<RefundProgressPresenter> {

    /**
     * Public and set in initUI from the "extra_order_code" extra.
     */
    public String orderCode;


    @BindView(R.id.toolbar)
    public TIEToolbar toolbar;
    @BindView(R.id.toolbar_back)
    public ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public Object layout() {
        return R.layout.order_activity_refund_progress;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        // A null or empty code closes the screen, and the presenter's init never runs.
        if (TextUtils.isEmpty(orderCode)) {
            finish();
            return;
        }
        getPresenter().init();
    }

    @Override
    public RefundProgressPresenter createPresenter() {
        return new RefundProgressPresenter(this);
    }


    @Override
    public boolean needLogin() {
        // Returning true marks this screen as needing a signed-in user.
        return true;
    }
}
