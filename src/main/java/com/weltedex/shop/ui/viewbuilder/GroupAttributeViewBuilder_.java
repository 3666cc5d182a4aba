/*
 * Subclass that fills the context field through a static factory: getInstance_ stores the given
 * context and copies it into mContext, and rebind swaps in another context the same way.
 */
package com.weltedex.shop.ui.viewbuilder;

import android.content.Context;

public final class GroupAttributeViewBuilder_
    extends GroupAttributeViewBuilder
{

    private Context context_;

    private GroupAttributeViewBuilder_(Context context) {
        {
            this.context_ = context;
            init_();
        }
    }

    public static GroupAttributeViewBuilder_ getInstance_(Context context) {
        return new GroupAttributeViewBuilder_(context);
    }

    private void init_() {
        mContext = this.context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

}
