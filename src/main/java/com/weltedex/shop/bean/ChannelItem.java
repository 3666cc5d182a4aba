/*
 * Serializable channel entry.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class ChannelItem implements Serializable {
    public String Name;
    public int ItemIndexId;
    public String Code;
    public String Uri;

    /**
     * Sets only Name, ItemIndexId and Code, so Uri stays null until it is assigned directly.
     */
    public ChannelItem(String name, int itemIndexId, String code) {
        Name = name;
        ItemIndexId = itemIndexId;
        Code = code;
    }

    /**
     * Name is the only field with a getter and setter; the other fields are read and written
     * directly.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
