/*
 * Holds a delivery record: consignee and phone numbers, an address from province to zip, a
 * delivery time with its id, date and extra text, elevator and floor fields, gender and creation
 * time. Dates and times are kept as strings, and nothing here parses or checks them.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class DeliveryBean extends BaseObject implements Serializable{

    public int CustomerId;
    public String Consignee;
    public String CellPhone;
    public String Tel;
    public String Usercall;
    public String Province;
    public String City;
    public String County;
    public String Street;
    public String Zip;
    public String DeliveryTime;
    public int DeliveryTimeId;
    public String DeliveryDate;
    public String DeliveryTimeOtherInfo;
    public boolean WithElevator;
    public int Floor;
    public int Gender;
    public String CreatedAt;
    public int RegionId;
}
