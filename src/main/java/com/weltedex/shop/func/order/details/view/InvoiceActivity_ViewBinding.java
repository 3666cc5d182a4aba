/*
 * Binds InvoiceActivity's views. The constructor looks up each required view under the source view
 * and assigns it to the activity's public fields, then routes clicks on toolbar_right and tvSave
 * to onClick through debouncing listeners. unbind undoes this by nulling the fields and listeners,
 * and it may be called only once.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View toolbarRightView;

  private View tvSaveView;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws; the quoted text names the field in the
    // error message.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    target.rgHead = Utils.findRequiredViewAsType(source, R.id.rgHead, "field 'rgHead'", RadioGroup.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.llMobile, "field 'llMobile'", LinearLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoice, "field 'rvInvoice'", RecyclerView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    toolbarRightView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap on
    // save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.rgType = null;
    target.rgHead = null;
    target.etCompany = null;
    target.etNumber = null;
    target.etMobile = null;
    target.llMobile = null;
    target.rvInvoice = null;
    target.llHead = null;
    target.llContent = null;
    target.llType = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
