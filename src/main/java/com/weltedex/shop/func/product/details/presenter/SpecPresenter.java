/*
 * Binds BaseSpecPresenter to SpecFragment and adds nothing to the inherited image and
 * specification logic.
 */
package com.weltedex.shop.func.product.details.presenter;

import com.weltedex.shop.func.product.details.view.SpecFragment;

public class SpecPresenter extends BaseSpecPresenter<SpecFragment> {
    public SpecPresenter(SpecFragment view) {
        super(view);
    }
}
