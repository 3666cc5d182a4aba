/*
 * Shows the payment result screen, reached by its route path. initUI copies the order code, the
 * success flag and the amount from the intent into public fields before asking the presenter to
 * load suggestions. The presenter therefore sees these values. Both on-screen exits and the back
 * key return to the main screen instead of the previous page.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AdvertInfoBean;
import com.weltedex.shop.component.W2Special;
import com.weltedex.shop.func.order.details.presenter.PaymentResultPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;

import java.util.List;

/**
 * Description : 支付结果页
 */
@Route(path = "/app/PaymentResultActivity")
public class PaymentResultActivity extends AppMvpActivity<PaymentResultPresenter> {

    /**
     * 支付结果
     */
    public boolean payResult;
    /**
     * 订单编号
     */
    public String orderCode;
    /**
     * 支付金额
     */
    public double payAmount;

    @BindView(R.id.rv_suggest)
    public RecyclerView rvSuggest;

    /**
     * Not assigned anywhere in this class.
     */
    public List<W2Special.PageJsonModel.DataItem> dataList;
    public AdvertInfoBean advertInfo;

    @Override
    public Object layout() {
        return R.layout.order_activity_payment_result;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        // Defaults to false, so a missing extra is treated as a failed payment.
        payResult = getIntent().getBooleanExtra("extra_payment_result", false);
        payAmount = getIntent().getDoubleExtra("extra_payment_payamount", 0);

        // Runs after the extras are read, so the presenter can use orderCode, payResult and
        // payAmount.
        getPresenter().initLike();

    }

    /**
     * Back arrow and finish button share one case, so both open the main screen.
     */
    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.tvFinish:
                ActManager.showMain();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ActManager.showMain();
    }

    @Override
    public PaymentResultPresenter createPresenter() {
        return new PaymentResultPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }


}
