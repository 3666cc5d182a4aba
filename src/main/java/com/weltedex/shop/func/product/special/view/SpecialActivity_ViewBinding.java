/*
 * Connects SpecialActivity's view fields and click handler to its layout. The constructor looks up
 * each required id in the source view, which is the window's decor view by default, and stores it
 * in the matching public field. It wires debounced click listeners on toolbar_shape and rlCart to
 * the same onClick, where the view id picks the action. unbind reverses this by clearing the
 * fields and listeners, and it can only run once per binding.
 */
package com.weltedex.shop.func.product.special.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.statepage.StatePageView;

//专题列表
public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * Kept so unbind can remove the toolbar_shape listener.
   */
  private View view2131231729;

  /**
   * rlCart has no field in the activity and is held here only to detach its listener later.
   */
  private View view2131231479;

  public SpecialActivity_ViewBinding(SpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_shape, "field 'toolbarShape' and method 'onClick'");
    target.toolbarShape = Utils.castView(view, R.id.toolbar_shape, "field 'toolbarShape'", ImageView.class);
    view2131231729 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not open two screens or two share sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", BadgeView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    target.rvSpecial = Utils.findRequiredViewAsType(source, R.id.rvSpecial, "field 'rvSpecial'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlCart, "method 'onClick'");
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarShape = null;
    target.tvCount = null;
    target.statePageView = null;
    target.rvSpecial = null;
    target.tabLayout = null;
    target.tabView = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
  }
}
