/*
 * Connects BaseSkuDialog's view fields and click handler to the inflated layout, and undoes the
 * connection on unbind. The two-argument constructor looks up each required view by id, casts it
 * to the field's type and assigns it. The close icon and the action button also get debounced
 * listeners that forward to target.onClick. unbind clears every field and detaches both listeners,
 * and it may run only once per binding.
 */
package com.weltedex.shop.func.common.dialog.sku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.AmountView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BaseSkuDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private BaseSkuDialog target;

  /**
   * Kept so that unbind can remove the listener from the tvButton view.
   */
  private View view7f080409;

  /**
   * Kept so that unbind can remove the listener from the close icon, which has no field of its own
   * on the dialog.
   */
  private View view7f080164;

  public BaseSkuDialog_ViewBinding(BaseSkuDialog target) {
    // Binds against the window's decor view, so the dialog's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSkuDialog_ViewBinding(final BaseSkuDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws instead of leaving a
    // null field, and the quoted text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tvMaxPrice, "field 'tvMaxPrice'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tvName4, "field 'tvName4'", TextView.class);
    target.flex1 = Utils.findRequiredViewAsType(source, R.id.flex1, "field 'flex1'", RecyclerView.class);
    target.flex2 = Utils.findRequiredViewAsType(source, R.id.flex2, "field 'flex2'", RecyclerView.class);
    target.flex3 = Utils.findRequiredViewAsType(source, R.id.flex3, "field 'flex3'", RecyclerView.class);
    target.flex4 = Utils.findRequiredViewAsType(source, R.id.flex4, "field 'flex4'", RecyclerView.class);
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.llQuantity, "field 'llQuantity'", LinearLayout.class);
    target.avQuantity = Utils.findRequiredViewAsType(source, R.id.avQuantity, "field 'avQuantity'", AmountView.class);
    // tvButton is both a field and a click target, so the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvButton, "field 'tvButton' and method 'onClick'");
    target.tvButton = Utils.castView(view, R.id.tvButton, "field 'tvButton'", TextView.class);
    view7f080409 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llDsj = Utils.findRequiredViewAsType(source, R.id.llDsj, "field 'llDsj'", LinearLayout.class);
    target.tvDsjTag = Utils.findRequiredViewAsType(source, R.id.tvDsjTag, "field 'tvDsjTag'", TextView.class);
    target.tvDsjPrice = Utils.findRequiredViewAsType(source, R.id.tvDsjPrice, "field 'tvDsjPrice'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tv_cart_state = Utils.findRequiredViewAsType(source, R.id.tv_cart_state, "field 'tv_cart_state'", TextView.class);
    // ivClose is only a click target: its view is kept for unbind but is not assigned to the
    // dialog.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSkuDialog target = this.target;
    // A second call to unbind fails here instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMaxPrice = null;
    target.tagFlowLayout = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.flex1 = null;
    target.flex2 = null;
    target.flex3 = null;
    target.flex4 = null;
    target.llQuantity = null;
    target.avQuantity = null;
    target.tvButton = null;
    target.nestedScrollView = null;
    target.llDsj = null;
    target.tvDsjTag = null;
    target.tvDsjPrice = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.tv_cart_state = null;

    // The listeners are removed so the views no longer call back into the released dialog.
    view7f080409.setOnClickListener(null);
    view7f080409 = null;
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
  }
}
