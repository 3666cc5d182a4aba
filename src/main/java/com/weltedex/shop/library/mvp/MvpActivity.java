/*
 * Activity base that builds its presenter lazily on first request and passes the activity's
 * destruction on to that presenter.
 */
package com.weltedex.shop.library.mvp;

import com.weltedex.shop.library.view.BaseActivity;

public abstract class MvpActivity<T extends MvpPresenter> extends BaseActivity implements IMvpActivity<T> {

    T presenter;

    /**
     * 创建需要实例化的Presenter对象
     *
     * @return 子类不需要重写
     */
    @Override
    public T getPresenter() {
        // The first call builds the presenter through createPresenter and caches it. Later calls
        // reuse the cached one unless it is still null.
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
