/*
 * Screen for requesting a refund on one order. It reads the order code from the launching intent
 * and then asks its presenter to load the refund details. The amount, points, total, reason and
 * button views are public fields, so the presenter can read and fill them. Tapping the reason row
 * opens the presenter's selection dialog, and tapping the button submits the request through the
 * presenter.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.ApplyRefundPresenter;
import com.weltedex.shop.library.mvp.MvpActivity;

public class ApplyRefundActivity extends MvpActivity<ApplyRefundPresenter> {

    /**
     * Set in initUI before the presenter call, so it is already on the activity when that call
     * runs.
     */
    public String orderCode;

    @BindView(R.id.llAmount)
    public LinearLayout llAmount;
    @BindView(R.id.llIntegral)
    public LinearLayout llIntegral;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.tvIntegral)
    public TextView tvIntegral;
    @BindView(R.id.tvTotal)
    public TextView tvTotal;
    @BindView(R.id.tvReason)
    public TextView tvReason;
    @BindView(R.id.tvButton)
    public TextView tvButton;

    @Override
    public Object layout() {
        return R.layout.order_activity_apply_refund;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        getPresenter().getOrderRefundInfo();
    }

    @Override
    public ApplyRefundPresenter createPresenter() {
        return new ApplyRefundPresenter(this);
    }

    /**
     * A single handler for both views: it branches on the clicked id, and any other id does
     * nothing.
     */
    @OnClick({R.id.llReason, R.id.tvButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llReason:
                getPresenter().showSelectDialog();
                break;
            case R.id.tvButton:
                getPresenter().applyRefund();
                break;
        }
    }

    /**
     * Requires a signed-in user, as every screen shown here does.
     */
    @Override
    public boolean needLogin() {
        return true;
    }
}
