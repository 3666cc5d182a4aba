/*
 * Presenter for the refund success screen; its one action opens the refund progress screen for the
 * same order code and finishes this screen, so back does not return to it.
 */
package com.weltedex.shop.func.order.list.presenter;

import com.weltedex.shop.func.order.list.view.RefundProgressActivity;
import com.weltedex.shop.func.order.list.view.RefundSuccessActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;

public class RefundSuccessPresenter extends MvpPresenter<RefundSuccessActivity> {

    public RefundSuccessPresenter(RefundSuccessActivity view) {
        super(view);
    }

    public void showProgress() {
        ActManager.startActivity(RefundProgressActivity.class, "extra_order_code", getView().orderCode);
        getView().finish();
    }
}
