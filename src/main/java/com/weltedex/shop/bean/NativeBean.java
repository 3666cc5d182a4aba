/*
 * Holds four strings: type, title, page and param.
 */
package com.weltedex.shop.bean;

/**
 * 原生栏目跳转信息
 */
public class NativeBean {
    public String type;
    public String title;
    public String page;
    public String param;
}
