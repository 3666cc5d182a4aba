/*
 * One navigation entry parsed from a NAVIGATE home section.
 */
package com.weltedex.shop.bean.data;

public class NavigateBean {
    public String Icon;
    public String Name;
    public String SpecialCode;
    public String Children;
    public int ItemIndexId;
}
