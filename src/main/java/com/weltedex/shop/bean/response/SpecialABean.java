/*
 * A special block with title, subtitle, image, Uri, countdown tag and an int countdown time, plus
 * a Sub list of SubDataBean entries.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.SubDataBean;

import external.base.BaseObject;

import java.util.ArrayList;

public class SpecialABean extends BaseObject {
    public String CountdownTag;
    public String Title;
    public String ImageUrl;
    public String SubTitle;
    public int CountdownTime;
    public String Uri;
    public ArrayList<SubDataBean> Sub;
    
}
