/*
 * Holds one delivery address with its contact, phone and int ids. getCompletAddress builds a
 * single address string from the four address parts.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class DeliveryBean implements Serializable {

    public int CustomerDeliveryId;
    public int CustomerId;
    public String Consignee;
    public String Province;
    public String City;
    public String County;
    public String Street;
    public String CellPhone;
    public int RegionId;

    /**
     * Concatenates Province, City, County and Street with no separator. A null part becomes the
     * text "null", e.g. "A" + "B" + null + "C" gives "ABnullC".
     */
    public String getCompletAddress() {
        return Province + City + County + Street;
    }

}
