/*
 * Describes one coupon: id and code, names, a description with prefix and suffix parts, a status
 * text, dates, group and receive links, remarks, and usage flags with a NoUsedReason. Every field
 * is public and the class has no behavior.
 */
package com.weltedex.shop.bean;

public class CouponInfosSort {
    public int CouponInfoId;//195163,
    public String Code;
    public String Name;//29元现金券",
    public String GroupNameNew;
    public String Description;//1件起送，上不封顶",
    public String DescriptionPrefix;
    public String DescriptionSuffix;
    public String Status;//可使用",
    public String CreatedAt;
    public String EndDate;
    public String CouponGroupName;
    public String CouponGroupUrl;
    public String ReceiveUrl;
    public String AdditionalRemarks;//非线下，不可同类合并",
    public String ThresholdDescription;//1件起送，上不封顶",
    public String NoUsedReason;
    /**
     * Used and IsUsable are separate booleans, and each stays at the Java default false until it
     * is set.
     */
    public boolean Used;
    public boolean IsUsable;
}
