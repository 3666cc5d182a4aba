/*
 * Delivery-time holder for a region, pairing the time and area text with an undeliverable flag and
 * description strings.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ArrivingTime extends BaseObject {
    public String Time;
    public int Region;
    public String Area;
    public boolean Undeliverable;
    public String DeliveAreaDes;
    public String DeliveDes;
    public String AreaName;
    public String FreeShopping;
}
