/*
 * Describes one image with its size, a list of TouchItem entries and countdown fields. The list is
 * named TouchElem but holds TouchItem values, not instances of the TouchElem class.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CombinationChartABean extends BaseObject implements Serializable {

    public String Title;
    public int ImageWidth;
    public int ImageHeight;
    public String ImageUrl;
    public ArrayList<TouchItem> TouchElem;
    public String CountdownTag;
    public int CountdownTime;
}
