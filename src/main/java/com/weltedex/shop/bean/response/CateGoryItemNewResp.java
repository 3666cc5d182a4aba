/*
 * Pairs a category name with its list of CategoryItemBean items. It extends BaseObject directly,
 * not MyResponse.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.util.List;

public class CateGoryItemNewResp extends BaseObject {
    public String CategoryName;
    public List<CategoryItemBean> Items;

}
