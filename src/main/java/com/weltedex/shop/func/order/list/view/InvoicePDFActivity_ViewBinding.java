/*
 * Connects InvoicePDFActivity's fields and click handler to its layout. The constructor finds the
 * state page and PDF image views and assigns them to the activity, then attaches debounced click
 * listeners on the share and email views that both call target.onClick. Those two views are kept
 * in fields so unbind can remove their listeners. unbind clears the activity's fields and must be
 * called at most once.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class InvoicePDFActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private InvoicePDFActivity target;

    private View view7f080178;

    private View view7f080422;

    public InvoicePDFActivity_ViewBinding(InvoicePDFActivity target) {
        // Binds against the window's decor view, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InvoicePDFActivity_ViewBinding(final InvoicePDFActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change surfaces at bind time.
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivShape, "method 'onClick'");
        view7f080178 = view;
        // A DebouncingOnClickListener drops clicks that follow too closely, so a double tap cannot
        // start two shares or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEmail, "method 'onClick'");
        view7f080422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoicePDFActivity target = this.target;
        // Calling unbind twice throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statePageView = null;
        target.pdfView = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it after unbind.
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
        view7f080422.setOnClickListener(null);
        view7f080422 = null;
    }
}
