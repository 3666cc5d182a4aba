/*
 * Groups a block's title and image with its list of ActiveDataBean entries.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class ActivesBean extends BaseObject {

    public String Title;
    public String ImageUrl;
    public List<ActiveDataBean> Data;
    public String location;
}
