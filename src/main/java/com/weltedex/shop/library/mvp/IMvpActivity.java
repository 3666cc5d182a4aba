/*
 * Contract for a screen that owns one presenter, built by createPresenter and reached through
 * getPresenter.
 */
package com.weltedex.shop.library.mvp;

public interface IMvpActivity<T extends MvpPresenter> {

    /**
     * 创建需要实例化的Presenter对象,子类不需要重写
     */
    public T getPresenter();

    public T createPresenter();


}
