/*
 * Connects PayTipDialog's confirm view to its onClick handler through a debouncing listener, keeps
 * a reference to that view, and removes the listener again on unbind.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class PayTipDialog_ViewBinding implements Unbinder {
  private PayTipDialog target;

  private View tvConfirmView;

  public PayTipDialog_ViewBinding(PayTipDialog target) {
    // Without an explicit root, the confirm view is looked up under the dialog window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PayTipDialog_ViewBinding(final PayTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, because the first call clears target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
