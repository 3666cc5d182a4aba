/*
 * One detail group of an order: express number and status, item count and the items.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class MyOrderInfoDetailBean extends BaseObject {
    public int TotalItemCount;
    public String ExpressNum;
    public String ExpressStatusName;
    public List<DetailsBean> Details;
}
