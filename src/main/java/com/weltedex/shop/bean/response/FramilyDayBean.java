/*
 * An envelope that declares Status, Message and Result itself and wraps one FramilyDayRespBean.
 */
package com.weltedex.shop.bean.response;

public class FramilyDayBean{
   
    public int Status;
    public String Message;
    
    public FramilyDayRespBean InnerData;
    public boolean Result;

}
