/*
 * A region record: id, name, freight as a float, sort index, cash-on-delivery text and the
 * creation time as a String.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

public class RegionInfo extends BaseObject {
    public int RegionId;
    public String Name;
    public float Freight;
    public int SortIndex;
    public String CashOnDelivery;
    public String CreatedAt;
    
}
