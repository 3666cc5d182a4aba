/*
 * Builds TextAndImageAdapter without the annotation injection: the constructor and rebind both
 * store the Context, copy it into the parent's context field, then run afterInject so the inflater
 * matches that Context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class TextAndImageAdapter_
    extends TextAndImageAdapter
{

    private Context context_;

    private TextAndImageAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static TextAndImageAdapter_ getInstance_(Context context) {
        return new TextAndImageAdapter_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
