/*
 * Order items split into three lists named Failed, Processing and Success.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class OrderBean extends BaseObject {
    public List<OrderItemBean>    Failed;
    public List<OrderItemBean> Processing;
    public List<OrderItemBean>    Success;
}
