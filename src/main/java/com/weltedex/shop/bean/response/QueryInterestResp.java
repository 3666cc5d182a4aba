/*
 * Holds two CategoryItemBean lists, Items and item, whose names differ only in letter case.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.util.ArrayList;

public class QueryInterestResp extends BaseObject {
    public ArrayList<CategoryItemBean> Items;
    public ArrayList<CategoryItemBean> item;

}
