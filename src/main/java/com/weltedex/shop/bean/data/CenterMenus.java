/*
 * Wraps a list of MenuGroup values in a field that has the same name as the class.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class CenterMenus extends BaseObject implements Serializable {

    public List<MenuGroup> CenterMenus;

    @Override
    public String toString() {
        // Prints the list through its own toString, so a null list shows as CenterMenus=null.
        return "CenterMenus{" +
                "CenterMenus=" + CenterMenus +
                '}';
    }
}
