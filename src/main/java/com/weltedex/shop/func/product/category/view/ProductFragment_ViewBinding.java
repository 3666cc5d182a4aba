/*
 * Connects a ProductFragment to its inflated layout. The constructor looks up the two
 * RecyclerViews and the badge view by id and stores them in the fragment's public fields. It wires
 * the scan, search and chat buttons to ProductFragment.onClick through ButterKnife's
 * DebouncingOnClickListener. unbind reverses all of this and can succeed only once per binding.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  private View view7f0803ee;

  private View view7f0803ef;

  private View view7f0803e7;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than on first use.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.toolbarCircle = Utils.findRequiredView(source, R.id.toolbar_circle, "field 'toolbarCircle'");
    view = Utils.findRequiredView(source, R.id.toolbar_scan, "method 'onClick'");
    // The clickable views are kept in fields only so that unbind can remove their listeners later.
    view7f0803ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'onClick'");
    view7f0803ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_chat, "method 'onClick'");
    view7f0803e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvGoods = null;
    target.toolbarCircle = null;

    view7f0803ee.setOnClickListener(null);
    view7f0803ee = null;
    view7f0803ef.setOnClickListener(null);
    view7f0803ef = null;
    view7f0803e7.setOnClickListener(null);
    view7f0803e7 = null;
  }
}
