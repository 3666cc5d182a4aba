/*
 * Holds one line's item id, name, attribute text, unit price, quantity and image; ReturnAmount is
 * a string, while UnitPrice is a float.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class DetailsBean extends BaseObject {
    public int ItemInfoId;
    public String Name;
    public String GroupAttr;
    public float UnitPrice;
    public int Quantity;
    public String ImageUrl;
    public String ReturnAmount;
    public int ReturnProId;
}
