/*
 * Holds one link's id, icon, target Link and service name.
 */
package com.weltedex.shop.bean;

/**
 * 快速链接
 */
public class LinkBean {

    public int Id;
    public String ServiceIcon;
    public String Link;
    public String ServiceName;
}
