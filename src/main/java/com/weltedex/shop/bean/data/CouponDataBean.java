/*
 * Groups a list of CouponBean values with a HasPagination flag and a PaginationBean.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

/**
 * 优惠券数据类
 */
public class CouponDataBean extends BaseObject {

    public List<CouponBean> Coupons;
	public boolean HasPagination;
    public PaginationBean Pagination;

}
