/*
 * Connects OrderDetailsActivity's toolbar, state page, list and five buttons to its layout. The
 * constructor looks up each view by id from the source view, which defaults to the window's decor
 * view, and assigns it to the activity's public field. No click listeners are attached here, so
 * unbind only has to clear the fields. unbind nulls those fields and then the target, so a second
 * call throws.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.TIEToolbar;
import com.weltedex.shop.widget.androidui.UITextButton;
import com.weltedex.shop.widget.statepage.StatePageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind, and is null once unbound.
     */
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or wrong view type throws here instead of leaving a
     * null field.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TIEToolbar.class);
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", UITextButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", UITextButton.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", UITextButton.class);
        target.redButton = Utils.findRequiredViewAsType(source, R.id.redButton, "field 'redButton'", UITextButton.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", UITextButton.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // This guard makes double unbinding fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping its view tree reachable after
        // unbind.
        target.toolbar = null;
        target.statePageView = null;
        target.recyclerView = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.redButton = null;
        target.playButton = null;
    }
}
