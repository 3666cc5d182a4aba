package com.weltedex.shop.func.product.details.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a ViewPager's pages move vertically: each page's horizontal offset is undone and turned
 * into the same offset downwards.
 */
public class VerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
