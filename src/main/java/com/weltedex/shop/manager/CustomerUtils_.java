/*
 * Creates a new CustomerUtils bound to the given Context on every getInstance_ call. rebind swaps
 * in another context and runs afterInject again.
 */
package com.weltedex.shop.manager;

import android.content.Context;

public final class CustomerUtils_ extends CustomerUtils
{

    private Context context_;

    private CustomerUtils_(Context context) {
        context_ = context;
        init_();
    }

    public static CustomerUtils_ getInstance_(Context context) {
        return new CustomerUtils_(context);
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
