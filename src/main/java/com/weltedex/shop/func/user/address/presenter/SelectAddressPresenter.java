/*
 * Drives the select-address screen. It sets up the state page's error and empty views, attaches an
 * AddressAdapter to the list and loads addresses from the API. The list is reloaded after a retry
 * tap and after a confirmed delete, so it reflects the server each time. In select mode a tapped
 * address is stored in preferences and returned to the caller as the result.
 */
package com.weltedex.shop.func.user.address.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.user.address.adapter.AddressAdapter;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.List;

public class SelectAddressPresenter extends MvpPresenter<SelectAddressActivity> {

    /**
     * Created in onInit and used by getData, so onInit must run before any load.
     */
    public AddressAdapter addressAdapter;

    public SelectAddressPresenter(SelectAddressActivity view) {
        super(view);
    }

    public void onInit() {
        // The error page's button becomes a reload that shows the loading page first and then
        // requests again.
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData();
            }
        });
        getView().statePageView.emptyView.icon.setImageResource(R.mipmap.order_address_empty);
        getView().statePageView.emptyView.message.setText("你还没有收货地址哦");

        addressAdapter = new AddressAdapter(getView());
        // Seeding the adapter with the screen's current address keeps the caller's choice checked;
        // when it is null the adapter falls back to the first row.
        addressAdapter.selectAddress = getView().address;
        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));

        getView().recyclerView.setAdapter(addressAdapter);

        getData();
    }

    public void getData() {
        ApiFacory.getApi().getAddress(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                List<DeliveryBean> list = null;
                if (result.getData() != null) {
                    list = GsonUtils.jsonToList(result.getData().toString(), DeliveryBean.class);
                }

                // Null data, a null parse result or an empty list all show the empty page and
                // leave the adapter's earlier rows as they were.
                if (list == null || list.size() == 0) {
                    getView().statePageView.showEmptyPage();
                } else {
                    getView().statePageView.showSucceePage();
                    addressAdapter.updateData(list);
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // Any request error shows the error page, whose button retries.
                getView().statePageView.showErrorPage();
            }
        });
    }

    public void deleteAddress(final int deliveryId) {
        final WeltedexDialog dialog = new WeltedexDialog(getView());
        dialog.setMessage("确定删除该地址吗？");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                // Cancelling closes without a request; only confirmation deletes, and a successful
                // delete reloads the whole list instead of removing the row locally.
                if (isCancel) {
                    return;
                }

                ApiFacory.getApi().deleteAddress(new ProgressSubscriber(getView()) {
                    @Override
                    public void next(HttpResult result) {
                        if (result.isSuccess()) {
                            getData();
                        } else {
                            ToastUtils.show(result.getTips());
                        }
                    }
                }, deliveryId);
            }
        });
        dialog.show();
    }

    public void select(DeliveryBean address) {
        // Outside select mode a tap does nothing; a null address still finishes with OK but no
        // extra.
        if (getView().isSelect) {
            Intent intent = new Intent();
            if (address != null) {
                SharedPreUtils.putInt("sp_logistics_regionid", address.RegionId);
                intent.putExtra("extra_data", address);
            }
            getView().setResult(Activity.RESULT_OK, intent);
            getView().finish();
        }
    }

}
