/*
 * Serializable floating home image with its size, a code, a ShowTimes count and a list of touch
 * elements.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.bean.data.TouchItem;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeFloat extends BaseObject implements Serializable {
    public String ImageUrl;
    public String Code;
    public int ShowTimes;
    public int ImageWidth;
    public int ImageHeight;
    public ArrayList<TouchItem> TouchElem;
}
