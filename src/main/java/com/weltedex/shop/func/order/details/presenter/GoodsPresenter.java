/*
 * Presenter for GoodsActivity that only passes the view to the base MvpPresenter.
 */
package com.weltedex.shop.func.order.details.presenter;

import com.weltedex.shop.func.order.details.view.GoodsActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;

public class GoodsPresenter extends MvpPresenter<GoodsActivity> {

    public GoodsPresenter(GoodsActivity view) {
        super(view);
    }

}
