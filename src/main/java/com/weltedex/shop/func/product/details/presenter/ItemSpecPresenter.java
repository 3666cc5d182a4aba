/*
 * Binds BaseSpecPresenter to ItemSpecFragment and inherits all loading and tab behaviour
 * unchanged.
 */
package com.weltedex.shop.func.product.details.presenter;

import com.weltedex.shop.func.product.details.view.ItemSpecFragment;

public class ItemSpecPresenter extends BaseSpecPresenter<ItemSpecFragment> {
    public ItemSpecPresenter(ItemSpecFragment view) {
        super(view);
    }
}
