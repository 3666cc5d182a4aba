/*
 * Connects AdvertActivity's advert image and skip text to their layout ids. It stores both as
 * public fields and sends their clicks through debounced listeners to the activity's onClick. The
 * constructor looks up views in the window's decor view unless a source is given. unbind clears
 * both fields and listeners, and it may only be called once.
 */
package com.weltedex.shop.func.start.advert.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  private View view2131230793;

  private View view2131231612;

  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from the layout, and the description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.advert, "field 'advert' and method 'onClick'");
    target.advert = Utils.castView(view, R.id.advert, "field 'advert'", SimpleDraweeView.class);
    view2131230793 = view;
    // The debouncing listener drops quick repeat taps, so openAdvert or toMain is not triggered
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advert = null;
    target.skip = null;

    // Detaching the listeners releases their references to the activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
  }
}
