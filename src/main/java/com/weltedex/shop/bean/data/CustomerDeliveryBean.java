/*
 * Holds one saved delivery address with its id, consignee, gender, phone and the parts from
 * province to street; it is Serializable, and CustomerDeliveryBeanView extends it.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class CustomerDeliveryBean extends BaseObject implements Serializable {

    public int CustomerDeliveryId;
    public String Gender;
    public String Consignee;
    public String Province;
    public String City;
    public String County;
    public String Street;
    public String CellPhone;
    public int RegionId;
    public int DeliveryTimeId;

    public String areaStr;

}
