package com.weltedex.shop.library.mvp;

import com.weltedex.shop.library.view.BaseFragment;

/**
 * The fragment twin of MvpActivity: BaseFragment binds the layout, this holds the presenter.
 */
public abstract class MvpFragment<T extends MvpPresenter> extends BaseFragment implements IMvpActivity<T> {

    T presenter;

    @Override
    public T getPresenter() {
        // Built on first use; later calls return the same instance.
        if (presenter == null)
            presenter = createPresenter();
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter)
            presenter.onDestroy();
    }
}
