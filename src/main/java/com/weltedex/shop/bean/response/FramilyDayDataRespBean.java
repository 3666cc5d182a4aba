/*
 * Describes one data block: its type, source, location, title and a nested topic.
 */
package com.weltedex.shop.bean.response;

public class FramilyDayDataRespBean {


    public String Type;
    public String Source;
    public String location;
    public String Title;
    public FramilyDayTopicRespBean Topic;
   
}
