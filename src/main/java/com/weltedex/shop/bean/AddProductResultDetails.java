package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车商品明细
 *
 */
public class AddProductResultDetails extends BaseObject implements Serializable {
    public boolean EnableAdd; // 是否可以增加商品数量
    public boolean CanRemove; // 是否可以删除
    public String DisplayTag; //该商品标签 未使用
    public ArrayList<FormattedIconText> DisplayItemTags; //积分商品标签
    public int Quantity; // 购买数量
    public String ImageUrl; // 商品图片地址
    public String StockNotice; // 商品库存提示
    public ArrayList<ReplaceListItem> ReplaceList;  //换购商品附属品
    public boolean Checked; // 是否选中
    public int ItemInfoId; // 商品id
    public String ItemInfoName; // 商品名称
    public int MaxCount; // 限购数量
    /**
     * SalePrice is display text, while UnitPrice is a float, so only UnitPrice suits arithmetic.
     */
    public String SalePrice; // 商品单价
    public float UnitPrice; // 商品原售价单价
    public String UnitPriceLabel; // 商品售价单价提示
    public String Image; // 商品图片
    /**
     * SubTotal is a double, unlike the float amounts in AddProductResult.
     */
    public double SubTotal; //金额
    public String GroupAttr;    //商品组合属性
    public int PromotionId;     //PromotionId为0不显示满赠提示
    public boolean IsGift;     //是否是赠品
    public ProductGroupAttrs GroupAttrs; // 商品属性组
    public boolean StockOut; // 是否断货
    public boolean DeliveryRestrict; //此地区是否禁售
}
