/*
 * Callback interface that reports whether adding an item to the cart or using a gift code
 * succeeded.
 */
package com.weltedex.shop.func.product.details.utils;

public interface SkuCallback {
    void addItemToCart(boolean isSuccesee);

    void useGiftCodeNew(boolean isSuccesee);
}
