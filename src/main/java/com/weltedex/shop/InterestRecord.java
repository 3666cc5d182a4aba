package com.weltedex.shop;

/**
 * An item the user looked at while not logged in (greenDAO entity, table INTEREST_RECORD).
 */
public class InterestRecord {

    Long id;
    Integer groupId;
    Integer goodsId;
    String visitTime;

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getVisitTime() {
        return visitTime;
    }
}
