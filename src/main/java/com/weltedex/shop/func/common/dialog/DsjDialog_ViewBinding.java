/*
 * Connects a DsjDialog to its layout. It looks up nine views into the dialog's fields, sends
 * clicks on the close icon and the bottom button to onViewClicked, and unbind undoes all of this.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;

public class DsjDialog_ViewBinding implements Unbinder {
  private DsjDialog target;

  private View ivCloseView;

  private View tvButtonView;

  @UiThread
  public DsjDialog_ViewBinding(DsjDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be in
    // that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DsjDialog_ViewBinding(final DsjDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type. The quoted
    // text names the field in that error.
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", SimpleDraweeView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    // The view is kept so unbind can detach its listener. The listener captures the final target,
    // so clearing the target field alone would not stop clicks.
    ivCloseView = view;
    // The debouncing listener filters out rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton, "method 'onViewClicked'");
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DsjDialog target = this.target;
    // A second call to unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its references to the views.
    target.llCoupon = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.llCard = null;
    target.ivCard = null;
    target.tvCard = null;
    target.tvCoupon = null;
    target.rvCoupon = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
