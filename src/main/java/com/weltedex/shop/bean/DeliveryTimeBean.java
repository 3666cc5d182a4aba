/*
 * Holds one delivery-time choice as an int id and a display name.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class DeliveryTimeBean implements Serializable{
    public int Id;//": 1,
    public String Name;//": "不限送货时间"
}
