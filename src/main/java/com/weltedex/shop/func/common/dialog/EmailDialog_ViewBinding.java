/*
 * Binds EmailDialog's text input and sends clicks on the cancel and confirm views to its onClick;
 * unbind reverses both.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class EmailDialog_ViewBinding implements Unbinder {
  private EmailDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public EmailDialog_ViewBinding(EmailDialog target) {
    // Uses the dialog window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailDialog_ViewBinding(final EmailDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no EditText with this id.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    // Kept so unbind can remove the listener, which holds the dialog through the captured target.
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
  @CallSuper
  public void unbind() {
    EmailDialog target = this.target;
    // A second call is rejected. Otherwise the field is cleared and the listeners detached, so the
    // views no longer reach the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
