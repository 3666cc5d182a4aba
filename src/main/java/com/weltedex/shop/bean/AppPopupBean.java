/*
 * Describes a popup: image address, GoType code, two link strings and an MP_AppId string.
 */
package com.weltedex.shop.bean;

public class AppPopupBean {
    public String ImageUrl;
    public int GoType;
    public String LinkUrl;
    public String Url;
    public String MP_AppId;
}
