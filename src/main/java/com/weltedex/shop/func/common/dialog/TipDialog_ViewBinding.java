/*
 * Binds TipDialog's views using ButterKnife's helpers. It assigns etContent and sends clicks on
 * tvCancel and tvConfirm to TipDialog.onClick. Each lookup is required, so a layout missing any of
 * these ids fails at bind time. unbind reverses the work once: it clears the field, detaches both
 * listeners and drops the target.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  /**
   * Kept so unbind can remove the listeners it attached.
   */
  private View tvCancel;

  private View tvConfirm;

  public TipDialog_ViewBinding(TipDialog target) {
    // The dialog window's decor view is the root that all three ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancel = view;
    // A debounced listener, so closely repeated taps do not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so this binding no longer holds the
    // dialog.
    this.target = null;

    target.etContent = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;

  }
}
