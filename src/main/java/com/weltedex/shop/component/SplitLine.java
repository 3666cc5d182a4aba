/*
 * Holds a divider's style name, its height and a background value stored as an int.
 */
package com.weltedex.shop.component;

public class SplitLine {
    public String Style;
    public int height;
    public int background;
}
