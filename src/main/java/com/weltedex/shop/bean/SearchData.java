/*
 * Holds search results, with headerState set to 1, the product-list header, until changed.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

public class SearchData {
    public List<ProductBean> likeList;
    public int headerState = 1;//1商品列表 2TITLE 3文章搜索TITLE
    public int searchCount;
}
