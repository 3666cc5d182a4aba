/*
 * Holds consignee, phone, name and a province, city, county and street address, with int region
 * and delivery time ids.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class AddressBean extends BaseObject {

    public String Consignee;
    public String Province;
    public String City;
    public String County;
    public String Street;
    public String CellPhone;
    public String Name;
    public int RegionId;
    public int DeliveryTimeId;

    public String areaStr;
}
