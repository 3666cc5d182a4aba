/*
 * Carries a paged list of OrderItemBean entries, with the page number and a LoadMore flag. It
 * extends BaseObject and is Serializable.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.OrderItemBean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class AbleReturnOrderResp extends BaseObject implements Serializable {
    public int PageNum;
    public boolean LoadMore;
    public List<OrderItemBean> AbleReturnOrders;
}
