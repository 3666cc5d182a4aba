/*
 * Describes a category node whose Children list holds nested CategoryBean values, so a tree of any
 * depth fits in one object.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class CategoryBean extends BaseObject {

    public String Name;
    public String SpecialCode;
    public String Icon;
    
    public int ItemIndexId;
	
    public List<CategoryBean> Children;
    
}
