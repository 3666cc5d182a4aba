/*
 * Describes one tab: int id, TabName, IsDefault stored as an int, and its AssemItem list.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AssemData implements Serializable{
    public int Id;//87,
    public String TabName;//口腔",
    public int IsDefault;//0,
    public ArrayList<AssemItem> items;
}
