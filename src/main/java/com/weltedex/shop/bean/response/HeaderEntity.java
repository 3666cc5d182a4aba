/*
 * Holds a Uri, content text and a styled TitleEntity title.
 */
package com.weltedex.shop.bean.response;

public class HeaderEntity {
    public String Uri;
    public String Content;
    public TitleEntity Title;
}
