/*
 * Wraps one TransverseBanner in the Banner field.
 */
package com.weltedex.shop.component;

public class W2Transverse {
    public TransverseBanner Banner;
}
