/*
 * Base presenter that holds the single view given at construction. It resolves an Activity or
 * Context from that view by testing which base view type it is, covering the base activity,
 * fragment, dialog and popup. A view matching no test yields null. onInit and onDestroy are empty
 * hooks for subclasses, and MvpActivity calls onDestroy when its activity is destroyed.
 */
package com.weltedex.shop.library.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.PopupWindow;

import com.weltedex.shop.IConstant;
import com.weltedex.shop.config.IConfig;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.library.view.BaseFragment;
import com.weltedex.shop.library.view.BasePopup;
import com.weltedex.shop.library.view.BaseView;

public abstract class MvpPresenter<T extends BaseView> implements IConstant, IConfig {

    /**
     * Set only by the constructor and never replaced, so each presenter serves exactly one view.
     */
    private T view;

    public MvpPresenter(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /**
     * 返回Activity对象
     *
     * @return
     */
    public Activity getActivity() {
        // The tests run in order. A dialog or popup returns the Activity that was passed to its
        // constructor.
        if (view instanceof BaseActivity) {
            return (BaseActivity) view;
        } else if (view instanceof BaseFragment) {
            return ((BaseFragment) view).getActivity();
        } else if (view instanceof Dialog) {
            return ((BaseDialog) view).getActivity();
        } else if (view instanceof PopupWindow) {
            return ((BasePopup) view).getActivity();
        }
        return null;
    }

    /**
     * 返回上下文
     *
     * @return
     */
    public Context getContext() {
        // For an activity this returns its base context, not the activity itself. Dialogs and
        // popups return their host Activity.
        if (view instanceof BaseActivity) {
            return ((BaseActivity) view).getBaseContext();
        } else if (view instanceof BaseFragment) {
            return ((BaseFragment) view).getContext();
        } else if (view instanceof BaseDialog) {
            return ((BaseDialog) view).getActivity();
        } else if (view instanceof BasePopup) {
            return ((BasePopup) view).getActivity();
        }
        return null;
    }


    /**
     * 页面初始化调用此方法
     */
    public void onInit() {

    }

    /**
     * 页面销毁调用此方法
     */
    public void onDestroy() {

    }

}
