/*
 * Binds SettingDialog's message view into its tvMsg field and connects the cancel and confirm
 * views to its onClick handler through debouncing listeners. References to both views are kept so
 * that unbind can detach them. unbind clears the field and the listeners and throws if called a
 * second time.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class SettingDialog_ViewBinding implements Unbinder {
  private SettingDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  public SettingDialog_ViewBinding(SettingDialog target) {
    // The search root defaults to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingDialog_ViewBinding(final SettingDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, so a layout that lacks one of
    // these views fails as soon as binding runs.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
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
    // target is copied into a local before the member is cleared, so tvMsg can still be nulled on
    // the dialog.
    SettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    // Both saved views lose their listeners, which releases the anonymous listeners that refer to
    // the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
