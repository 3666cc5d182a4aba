/*
 * Holds the Type, Title, Source and location strings of one entry in an ActivesBean.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class ActiveDataBean extends BaseObject {

    public String Type;
    public String Title;
    public String Source;
    public String location;
    
}
