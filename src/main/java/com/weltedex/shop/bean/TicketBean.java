package com.weltedex.shop.bean;

/**
 * One gift or experience coupon (customer/{cid}/giftcoupons and experiencecoupons), with the
 * gift item it gives.
 */
public class TicketBean {
    public String Code;
    public String StatusName;
    public String EndDate;
    public String ActivityDesc;
    public int GoodsId;
    public String GoodsName;
    public String GoodsSpec;
    public String GoodsImgWhite;
    public double GiftPrice;
    public double Price;
    public int PromotionId;
    public int SalableInventory;
    public boolean InShoppingCart;
    public String JumpLinkOfGift;

    public String getCode() {
        return Code;
    }
}
