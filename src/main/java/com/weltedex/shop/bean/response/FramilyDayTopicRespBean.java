/*
 * A topic that pairs a structured header with a footer kept as plain text.
 */
package com.weltedex.shop.bean.response;

public class FramilyDayTopicRespBean {


    public FramilyDayHeaderRespBean Header;
    public String Footer;
   
}
