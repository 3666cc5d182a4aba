/*
 * Carries one advert's int id, image address and link address, with no behavior.
 */
package com.weltedex.shop.bean;

public class AdvertInfoBean {

    public int Id;//1,
    public String ImageUrl;
    public String LinkUrl;
}
