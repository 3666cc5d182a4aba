/*
 * Groups DBItem products under a title, a category image and an int index id.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class DBCategory {
    public String Title;//: "牙齿护理",
    public String CategoryImageUrl;
    public int ItemIndexId;//": 100018,
    public List<DBItem> Items;
}
