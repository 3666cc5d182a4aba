/*
 * Holds a list of AfterSaleBean entries plus a loadMore flag.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AfterSaleData {
    public List<AfterSaleBean> list;
    public boolean loadMore;
}
