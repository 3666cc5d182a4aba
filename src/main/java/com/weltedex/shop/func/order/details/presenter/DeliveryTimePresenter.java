/*
 * Sets up the delivery time list: onInit attaches a DeliveryTimeAdapter to the activity's
 * rvDeliveryTime, marks the option whose id came in the EXTRA_DELIVERY_TIME intent extra, and
 * fills it from the activity's order.DeliveryTimes.
 */
package com.weltedex.shop.func.order.details.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.func.order.details.adapter.DeliveryTimeAdapter;
import com.weltedex.shop.func.order.details.view.DeliveryTimeActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;

public class DeliveryTimePresenter extends MvpPresenter<DeliveryTimeActivity> {

    public DeliveryTimeAdapter deliveryTimeAdapter;

    public DeliveryTimePresenter(DeliveryTimeActivity view) {
        super(view);
    }

    public void onInit() {
        deliveryTimeAdapter = new DeliveryTimeAdapter(getView());
        getView().rvDeliveryTime.setLayoutManager(new LinearLayoutManager(getView()));
        getView().rvDeliveryTime.setAdapter(deliveryTimeAdapter);
        // Without the extra, selectId becomes -1; it is set before updateData so rows bound from
        // that data see it.
        deliveryTimeAdapter.selectId = getView().getIntent().getIntExtra("EXTRA_DELIVERY_TIME", -1);
        deliveryTimeAdapter.updateData(getView().order.DeliveryTimes);
    }
}
