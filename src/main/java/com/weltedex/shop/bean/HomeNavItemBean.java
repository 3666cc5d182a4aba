/*
 * Holds a Type string, a Url and an untyped Object Data, whose runtime value must be Serializable
 * for serialization to succeed.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 首页导航栏-子项
 */
public class HomeNavItemBean implements Serializable {

    public String Type;//"Statement",
    public String Url;
    public Object Data;
}
