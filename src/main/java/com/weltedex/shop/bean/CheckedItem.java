/*
 * One selected cart line, given as product id and quantity, sent inside ConfirmRequestPara.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

/**
 * 我的购物车选中状态商品信息
 *
 */
public class CheckedItem extends BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;
    public int ItemInfoId; // 商品id
    public int Quantity; // 商品数量
}
