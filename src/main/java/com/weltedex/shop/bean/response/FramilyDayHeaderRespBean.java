/*
 * A header holding a title, content text and a Uri.
 */
package com.weltedex.shop.bean.response;

public class FramilyDayHeaderRespBean {
    public String Title;
    public String Content;
    public String Uri;
   
}
