/*
 * Holds a More flag and a list of NavItemData entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 * banner区域-首页滚动广告
 */
public class NavItem {
    public boolean More;
    public List<NavItemData> List;
}
