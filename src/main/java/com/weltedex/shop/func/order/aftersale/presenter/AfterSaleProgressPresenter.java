/*
 * Loads the progress history of one after-sale item and shows it in AfterSaleProgressActivity's
 * list. The order code and item id come from the extras that the after-sale list adapter puts in
 * the intent. They are sent with the current customer id in a single request, and the parsed
 * ExchangeProgress entries go to a new adapter.
 */
package com.weltedex.shop.func.order.aftersale.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.bean.AfterSaleProgressMode;
import com.weltedex.shop.func.order.aftersale.adapter.AfterSaleProgressAdapter;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleProgressActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

public class AfterSaleProgressPresenter extends MvpPresenter<AfterSaleProgressActivity> {
    AfterSaleProgressAdapter adapter;

    public AfterSaleProgressPresenter(AfterSaleProgressActivity view) {
        super(view);
    }

    public void getData() {
        String orderCode = getView().getIntent().getStringExtra("extra_order_code");
        // With no item id extra this falls back to 0, which is still sent as the item id.
        int itemId = getView().getIntent().getIntExtra("extra_item_id", 0);
        // A fresh adapter is attached on every call, so calling this again replaces the list
        // rather than adding to it.
        adapter = new AfterSaleProgressAdapter(getView());
        getView().rvMeOrderLogistic.setLayoutManager(new LinearLayoutManager(getView()));
        getView().rvMeOrderLogistic.setAdapter(adapter);
        ApiFacory.getApi().getExchanged(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                AfterSaleProgressMode data = GsonUtils.jsonToObject(result.getData().toString(), AfterSaleProgressMode.class);
                // If the body does not parse into a progress model, the list is left empty.
                if (data != null) {
                    adapter.updateData(data.ExchangeProgress);
                }
            }
        }, UserManager.getCustomerId(), orderCode, itemId);
    }


}
