/*
 * Confirms a completed refund. initUI shows the order code and, when one is given, the cancel time
 * passed in the launching intent. One button asks the presenter to show refund progress and the
 * other closes the screen. The screen needs a signed-in user.
 */
package com.weltedex.shop.func.order.list.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.RefundSuccessPresenter;
import com.weltedex.shop.library.mvp.MvpActivity;

public class RefundSuccessActivity extends MvpActivity<RefundSuccessPresenter> {

    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvTime)
    TextView tvTime;

    public String orderCode;

    @Override
    public Object layout() {
        return R.layout.order_activity_refund_success;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        tvOrderCode.setText(orderCode);
        String time = getIntent().getStringExtra("extra_order_cancel_time");
        // A null or empty time leaves tvTime unchanged. Otherwise only the first 19 characters of
        // the time are shown.
        if (!TextUtils.isEmpty(time)) {
            time = time.substring(0, 19);
            tvTime.setText(time);
        }
    }

    @Override
    public RefundSuccessPresenter createPresenter() {
        return new RefundSuccessPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @OnClick({R.id.tvProgress, R.id.tvBack})
    public void onViewClicked(View view) {
        // Dispatches on the view id; only the two ids listed in @OnClick are wired to this method.
        switch (view.getId()) {
            case R.id.tvProgress:
                getPresenter().showProgress();
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }
}
