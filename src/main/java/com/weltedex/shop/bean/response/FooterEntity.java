/*
 * A plain holder for a footer's Uri and content text.
 */
package com.weltedex.shop.bean.response;

public class FooterEntity {
    public String Uri;
    public String Content;
}
