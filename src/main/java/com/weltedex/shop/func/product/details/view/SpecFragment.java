/*
 * Spec page variant that reuses BaseSpecFragment with its own layout and a SpecPresenter built
 * around this fragment.
 */
package com.weltedex.shop.func.product.details.view;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.presenter.SpecPresenter;

public class SpecFragment extends BaseSpecFragment<SpecPresenter> {
    @Override
    public Object layout() {
        return R.layout.product_fragment_spec;
    }

    @Override
    public SpecPresenter createPresenter() {
        return new SpecPresenter(this);
    }
}
