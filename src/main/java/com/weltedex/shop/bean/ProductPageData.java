/*
 * Holds one page of ProductBean results together with the More flag reported alongside it.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

public class ProductPageData {
    public List<ProductBean> List;
    public boolean More;
}
