/*
 * Pairs two CategoryItemBean values, Left and Right, and either one stays null until it is
 * assigned.
 */
package com.weltedex.shop.bean.data;

public class BuyWith2Piece {

    public CategoryItemBean Left;
    public CategoryItemBean Right;

}
