/*
 * Wraps a Products list of CategoryItemBean entries on BaseObject, with no status fields.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.util.ArrayList;

public class JoinSingleResp extends BaseObject {
    public ArrayList<CategoryItemBean> Products;


}
