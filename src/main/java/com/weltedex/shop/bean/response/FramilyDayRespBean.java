/*
 * The top-level payload: a title, location and image plus a list of data blocks, which starts as
 * null.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

import java.util.List;

public class FramilyDayRespBean extends BaseObject {
    
    public String Title;
    public String location;
    public String ImageUrl;
    public List<FramilyDayDataRespBean> Data=null;
   
}
