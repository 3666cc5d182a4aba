/*
 * Binds SoldOutDialog's text field into etContent and connects the cancel and confirm views to its
 * onClick handler through debouncing listeners. References to both views are kept so that unbind
 * can detach them. unbind clears the field and the listeners and throws if called a second time.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class SoldOutDialog_ViewBinding implements Unbinder {
  private SoldOutDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  public SoldOutDialog_ViewBinding(SoldOutDialog target) {
    // The search root defaults to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SoldOutDialog_ViewBinding(final SoldOutDialog target, View source) {
    this.target = target;

    View view;
    // The lookup both finds the view and checks that it is an EditText, throwing if either check
    // fails.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // target is copied into a local before the member is cleared, so etContent can still be nulled
    // on the dialog.
    SoldOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Both saved views lose their listeners, which releases the anonymous listeners that refer to
    // the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
