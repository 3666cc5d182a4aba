/*
 * Holds one page of Item goods with the More flag.
 */
package com.weltedex.shop.component;

import com.weltedex.shop.bean.Item;

import java.util.List;

public class W2Goods {
    public List<Item> List;
    public boolean More;
}
