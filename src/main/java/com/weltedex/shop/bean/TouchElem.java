/*
 * Holds four int values, a begin and an end for each of X and Y, plus a Uri string.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class TouchElem extends BaseObject implements Serializable {

    public int BeginXP;
    public int BeginYP;
    public int EndXP;
    public int EndYP;
    public String Uri;
}
