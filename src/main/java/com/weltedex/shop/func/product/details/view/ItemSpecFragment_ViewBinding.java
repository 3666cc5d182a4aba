/*
 * Extends the base spec binding with ItemSpecFragment's smartRefreshLayout field. The super
 * constructor binds the base fields first, and unbind clears this class's field before calling
 * super.unbind.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;

import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.widget.DetailsSmartRefreshLayout;

public class ItemSpecFragment_ViewBinding extends BaseSpecFragment_ViewBinding {
  private ItemSpecFragment target;

  public ItemSpecFragment_ViewBinding(ItemSpecFragment target, View source) {
    super(target, source);

    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", DetailsSmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ItemSpecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;

    super.unbind();
  }
}
