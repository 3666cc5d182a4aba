/*
 * Wraps the gift tabs as a List of GiftTabBean entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 * 赠品列表
 */
public class GiftData {
    public List<GiftTabBean> List;
}
