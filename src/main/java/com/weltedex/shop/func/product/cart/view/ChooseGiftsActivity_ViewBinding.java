/*
 * Binds ChooseGiftsActivity's four view fields from its window or from a given root and routes
 * button taps to onClick; unbind clears the fields and the one listener.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class ChooseGiftsActivity_ViewBinding implements Unbinder {
    private ChooseGiftsActivity target;

    private View view7f080409;

    /**
     * For an activity, the window's decor view is the root searched for the ids.
     */
    public ChooseGiftsActivity_ViewBinding(ChooseGiftsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseGiftsActivity_ViewBinding(final ChooseGiftsActivity target, View source) {
        this.target = target;

        // tvTip has no handler, yet it is found and cast in two steps like the button.
        View view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
        target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvButton, "field 'tvButton' and method 'onClick'");
        target.tvButton = Utils.castView(view, R.id.tvButton, "field 'tvButton'", TextView.class);
        // The button is kept so unbind can detach its listener after the activity's field is
        // nulled.
        view7f080409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    }

    @Override
    public void unbind() {
        ChooseGiftsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.tvButton = null;

        target.recyclerView = null;
        target.statePageView = null;

        view7f080409.setOnClickListener(null);
        view7f080409 = null;
    }
}
