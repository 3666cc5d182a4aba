/*
 * Asks the server to send something for an order to an email address. sendEmail passes the address
 * and order code to the API with a ProgressSubscriber built on the InvoicePDFActivity. On success
 * it shows the response's InnerData as a toast.
 */
package com.weltedex.shop.func.order.list.presenter;

import com.weltedex.shop.func.order.list.view.InvoicePDFActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;

public class InvoicePDFPresenter extends MvpPresenter<InvoicePDFActivity> {
    public InvoicePDFPresenter(InvoicePDFActivity view) {
        super(view);
    }

    public void sendEmail(String email, String orderCode) {
        ApiFacory.getApi().sendEmail(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                // Only the success path is overridden here; errors fall to ProgressSubscriber's
                // own handling.
                ToastUtils.show(result.InnerData);
            }
        }, email, orderCode);
    }
}
