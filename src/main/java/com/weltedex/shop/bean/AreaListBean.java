/*
 * Groups StoreLinkBean entries under one Title string.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AreaListBean {
    public String Title;
    public List<StoreLinkBean> List;
}
