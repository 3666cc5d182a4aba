/*
 * Binds NewLoginActivity's gif view and toolbar to its fields. Clicks on the WeChat, mobile-login
 * and call views are routed to its onClick(View) through debouncing listeners. Those three views
 * get no activity field; references to them are kept here only so that unbind(), which may run
 * once, can remove the listeners.
 */
package com.weltedex.shop.func.user.account.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View wxLoginView;
  private View mobileLoginView;
  private View callPhoneView;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The message names only the method because this view has no field; a missing R.id.wxLogin
    // throws at construction.
    view = Utils.findRequiredView(source, R.id.wxLogin, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileLogin, "method 'onClick'");
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against a second unbind(): the click-view fields below are null after the first call,
    // so going on would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifView = null;
    target.toolbar = null;

    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
