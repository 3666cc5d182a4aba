/*
 * Holds the AreaList of titled AreaListBean groups.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AreaListData {
    public List<AreaListBean> AreaList;
}
