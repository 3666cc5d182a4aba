/*
 * Base presenter for views of type BaseWebFragment; each concrete subclass must supply the
 * BaseWebViewClient through createWebViewClient.
 */
package com.weltedex.shop.func.common.web.presenter;

import com.weltedex.shop.func.common.web.tools.BaseWebViewClient;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;

public abstract class BaseWebPresenter<T extends BaseWebFragment> extends MvpPresenter<T> {

    public BaseWebPresenter(T view) {
        super(view);
    }

    public abstract BaseWebViewClient createWebViewClient();

}
