/*
 * Pairs an image's URL and its Width and Heigth with the product list it carries, plus a showTitle
 * flag.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

public class ProductImageBean {
    public int Width;
    public int Heigth;
    public String ImageUrl;
    public boolean showTitle;
    public List<ProductBean> List;
}
