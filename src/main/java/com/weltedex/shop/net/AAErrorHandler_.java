/*
 * Extends AAErrorHandler with a stored Context. getInstance_ builds a new instance around a
 * context, and rebind replaces that context and reruns init_, whose body is empty.
 */
package com.weltedex.shop.net;

import android.content.Context;

public final class AAErrorHandler_
    extends AAErrorHandler
{

    private Context context_;

    private AAErrorHandler_(Context context) {
        context_ = context;
        init_();
    }

    public static AAErrorHandler_ getInstance_(Context context) {
        return new AAErrorHandler_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
