/*
 * Holds one page of StrollBean items with the current page number and the total page count.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.StrollBean;

import java.util.List;

public class StrollPage {

    public int CurrentPageNo;
    public List<StrollBean> StrollItemList;
    public int TotalPageCount;
}
