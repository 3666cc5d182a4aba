/*
 * Pairs a GiftTitleBean with its ProductBean items, plus two extra booleans that default to false
 * until set.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

/**
 * 赠品TAB
 */
public class GiftTabBean {

    public GiftTitleBean Title;
    public List<ProductBean> Items;

    public boolean isEnd;//是否最后一个tab，视觉处理
    public boolean showTitle;//视觉处理
}
