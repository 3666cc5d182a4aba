/*
 * Holds a goods shelf whose only content is its GoodsTempStyle.
 */
package com.weltedex.shop.component;

public class GoodsShelf {
    public GoodsTempStyle GoodsTempStyle;
}
