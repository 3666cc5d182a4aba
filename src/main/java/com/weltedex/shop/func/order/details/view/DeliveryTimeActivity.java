/*
 * Lets a logged-in user pick a delivery time for the order passed in "extra_data". The presenter
 * fills rvDeliveryTime and keeps the chosen entry on its adapter as selectBean. Saving returns
 * that entry's Id and Name to the caller, then closes.
 */
package com.weltedex.shop.func.order.details.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.func.order.details.presenter.DeliveryTimePresenter;
import com.weltedex.shop.library.AppMvpActivity;

/**
 * 选择送货时间
 */
public class DeliveryTimeActivity extends AppMvpActivity<DeliveryTimePresenter> {
    public OrderBean order;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rvDeliveryTime)
    public RecyclerView rvDeliveryTime;

    @Override
    public Object layout() {
        return R.layout.order_activity_deliverytime;
    }

    @Override
    public void initUI() {
        // Read before onInit runs, so the field is already set when the presenter initialises.
        order = (OrderBean) getIntent().getSerializableExtra("extra_data");
        tv_save.setOnClickListener(v -> {
            save();
        });
        getPresenter().onInit();
    }

    private void save() {
        Intent intent = new Intent();
        // With nothing selected the activity finishes without setResult, so the caller receives
        // Android's default canceled result and no extras.
        if (getPresenter().deliveryTimeAdapter.selectBean != null) {
            intent.putExtra("EXTRA_DELIVERY_TIME", getPresenter().deliveryTimeAdapter.selectBean.Id);
            intent.putExtra("EXTRA_DELIVERY_TIME_STR", getPresenter().deliveryTimeAdapter.selectBean.Name);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public DeliveryTimePresenter createPresenter() {
        return new DeliveryTimePresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
