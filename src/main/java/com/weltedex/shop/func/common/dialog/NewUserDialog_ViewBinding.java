/*
 * Fills NewUserDialog's label and image fields and sends clicks on the image and the commit view
 * to its onClick. unbind clears the fields and both listeners.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;

public class NewUserDialog_ViewBinding implements Unbinder {
  private NewUserDialog target;

  private View imageView;

  private View commitView;

  @UiThread
  public NewUserDialog_ViewBinding(NewUserDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserDialog_ViewBinding(final NewUserDialog target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // The image is both a field and a click target, so it is found once and then cast to
    // SimpleDraweeView; the cast throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
    // The same view is also kept untyped, so unbind can detach its listener after the field is
    // cleared.
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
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
    NewUserDialog target = this.target;
    // A second unbind throws. The local copy lets the dialog's fields be nulled after the target
    // field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.image = null;

    imageView.setOnClickListener(null);
    imageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
