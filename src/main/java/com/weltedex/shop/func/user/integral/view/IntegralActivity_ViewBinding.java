/*
 * ButterKnife binding for IntegralActivity. It looks up required views by id, fills three fields,
 * and routes clicks on rlHistory and rlHelp to the activity's onClick through debouncing
 * listeners. unbind reverses this once.
 */
package com.weltedex.shop.func.user.integral.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View view2131231047;

  private View view2131231041;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    // findRequiredView throws if the id is absent, so the layout must contain both click targets.
    view = Utils.findRequiredView(source, R.id.rlHistory, "method 'onClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'onClick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.tvDiscount = null;
    target.statePageView = null;

    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
  }
}
