/*
 * Holds a More flag and a list of HomeNavItemBean entries, and implements Serializable.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页导航栏
 */
public class HomeNavBean implements Serializable{

    public boolean More;
    public List<HomeNavItemBean> List;

}
