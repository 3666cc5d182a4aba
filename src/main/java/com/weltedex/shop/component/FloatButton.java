/*
 * Holds a floating button: its image banner, target URL and location string.
 */
package com.weltedex.shop.component;

public class FloatButton {
    public Banner ButtonImage;
    public String ButtonUrl;
    public String Location;
}
