/*
 * Subclass through which the adapter is obtained: getInstance_ calls the base constructor and then
 * fills mInterestBiz and mUserUtils from InterestBiz_ and UserUtils_ using the same context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

import com.weltedex.shop.business.InterestBiz_;
import com.weltedex.shop.manager.UserUtils_;

public final class CategoryAdapter_ extends CategoryAdapter {
    private Context context_;

    private CategoryAdapter_(Context context) {
        super(context);
        context_ =context;
        init_();
    }

    public static CategoryAdapter_ getInstance_(Context context) {
        return new CategoryAdapter_(context);
    }

    private void init_() {
        mInterestBiz = InterestBiz_.getInstance_(context_);
        mUserUtils = UserUtils_.getInstance_(context_);
    }

    /**
     * Swaps in a new context and fetches the two helpers again for it; the inflater and the base
     * context keep their original values.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
