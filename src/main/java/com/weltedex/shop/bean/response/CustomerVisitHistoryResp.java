/*
 * Holds one page of visit-history items as CategoryItemBean entries, with the page number and
 * LoadMore flag. It extends BaseObject and is Serializable.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerVisitHistoryResp extends BaseObject implements Serializable {


    /**
     * PageNum : 1
     * LoadMore : false
     */

    public int PageNum;
    public boolean LoadMore;
    public ArrayList<CategoryItemBean> Items;


}
