/*
 * Subclass that fills the context field through a static factory: getInstance_ stores the given
 * context and copies it into mContext, and rebind later swaps in another context.
 */
package com.weltedex.shop.ui.viewbuilder;

import android.content.Context;

public final class ShelfColumnTabBuilder_
    extends ShelfColumnTabBuilder
{

    private Context context_;

    private ShelfColumnTabBuilder_(Context context) {
        {
            this.context_ = context;
            init_();
        }
    }

    public static ShelfColumnTabBuilder_ getInstance_(Context context) {
        return new ShelfColumnTabBuilder_(context);
    }

    private void init_() {
        mContext = this.context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

}
