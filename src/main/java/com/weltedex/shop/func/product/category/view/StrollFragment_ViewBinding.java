/*
 * Connects StrollFragment to its layout: it looks up the refresh layout, grid and badge and stores
 * them in the fragment. It also sends taps on the scan, chat and search buttons to the fragment's
 * onClick. The three button views are kept so unbind can remove their listeners. unbind clears the
 * fragment's fields and this object's references, and works only once.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrollFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private StrollFragment target;

  private View view7f08036a;

  private View view7f080363;

  private View view7f08036b;

  /**
   * Each required lookup fails with an exception naming the field or method if the view is missing
   * from source.
   */
  public StrollFragment_ViewBinding(final StrollFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvStroll = Utils.findRequiredViewAsType(source, R.id.rv_stroll, "field 'rvStroll'", RecyclerView.class);
    target.toolbarCircle = Utils.findRequiredView(source, R.id.toolbar_circle, "field 'toolbarCircle'");
    view = Utils.findRequiredView(source, R.id.toolbar_scan, "method 'onClick'");
    view7f08036a = view;
    // The debouncing listener drops taps that arrive too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_chat, "method 'onClick'");
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'onClick'");
    view7f08036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StrollFragment target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvStroll = null;
    target.toolbarCircle = null;

    // Removing the listeners stops the buttons from holding onto the fragment.
    view7f08036a.setOnClickListener(null);
    view7f08036a = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f08036b.setOnClickListener(null);
    view7f08036b = null;
  }
}
