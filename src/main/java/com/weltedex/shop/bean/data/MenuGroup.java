/*
 * Serializable group of menus with head and foot margins.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class MenuGroup extends BaseObject implements Serializable{
    public int HeadMargin;
    public int FootMargin;
    public List<Menu> Menus;

    /**
     * Menus prints through List.toString, which calls Menu.toString on each entry.
     */
    @Override
    public String toString() {
        return "MenuGroup{" +
                "HeadMargin=" + HeadMargin +
                ", FootMargin=" + FootMargin +
                ", Menus=" + Menus +
                '}';
    }
}
