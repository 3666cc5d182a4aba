/*
 * Shows the user's delivery addresses in one of two modes, chosen by the boolean "extra_data" and
 * true by default. In select mode the caller's current address is read from "extra_data1". Loading
 * is started through presenter.onInit. The add button starts AddAddressActivity for a result. A
 * successful result goes to presenter.select in select mode; otherwise the list is reloaded with
 * getData.
 */
package com.weltedex.shop.func.user.address.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.func.user.address.presenter.SelectAddressPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

public class SelectAddressActivity extends AppMvpActivity<SelectAddressPresenter> {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;

    public boolean isSelect;
    public DeliveryBean address;

    @Override
    public Object layout() {
        return R.layout.user_activity_select_address;
    }

    @Override
    public void initUI() {
        // Without this extra the screen opens in select mode.
        isSelect = getIntent().getBooleanExtra("extra_data", true);
        if (isSelect) {
            setToolbarTitle("选择收货地址");
            // Only read in select mode, so address stays null when managing addresses.
            address = (DeliveryBean) getIntent().getSerializableExtra("extra_data1");
        } else {
            setToolbarTitle("收货地址");
        }

        getPresenter().onInit();
    }

    @OnClick({R.id.tvAddAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddAddress:
                Intent intent = new Intent(this, AddAddressActivity.class);
                // AddAddressActivity reads this mode flag under "extra_data1" and shows its
                // save-and-use label when true.
                intent.putExtra("extra_data1", isSelect);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public SelectAddressPresenter createPresenter() {
        return new SelectAddressPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result reaches the presenter.
        if (resultCode == Activity.RESULT_OK) {
            final DeliveryBean address = (DeliveryBean) data.getSerializableExtra("extra_data");
            if (isSelect) {
                getPresenter().select(address);
            } else {
                getPresenter().getData();
            }
        }
    }
}
