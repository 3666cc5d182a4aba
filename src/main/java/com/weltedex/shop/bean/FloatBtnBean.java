/*
 * Describes a floating button: id, image, GoType code, image link and MP_APPUserName.
 */
package com.weltedex.shop.bean;

public class FloatBtnBean {
    public int Id;
    public String ImageUrl;
    public int GoType;
    public String ImageUrlLink;
    public String MP_APPUserName;
}
