/*
 * Holds a More flag and the ProductBean list for one block.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

/**
 * 首页-商品
 * 商品数量超过3
 */
public class HomeItemBean {

    public boolean More;
    public List<ProductBean> List;

}
