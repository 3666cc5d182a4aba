/*
 * Adds a lazily created presenter to AppActivity: getPresenter builds it with createPresenter on
 * the first call, and onDestroy passes destruction on only if one was created.
 */
package com.weltedex.shop.library;

import com.weltedex.shop.library.mvp.IMvpActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;

public abstract class AppMvpActivity<T extends MvpPresenter> extends AppActivity implements IMvpActivity<T> {
    T presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public T getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }
}
