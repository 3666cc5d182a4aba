/*
 * A top-level category with display fields, ad banners, child categories and links.
 * addParentToChildCategory appends one extra child that points at a category's own index id, Uri
 * and special code, and flags it with isAllChildCategory.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.FormattedIconText;
import com.weltedex.shop.bean.data.CombinationChartABean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentCategory extends BaseObject implements Serializable {

    public String CategoryTag;
    public String Uri;
    public String Name;
    public String Icon;
    public String SpecialCode;
    public int ItemIndexId;
    public ArrayList<CombinationChartABean> AdBanners;
    public ArrayList<ChildrenCategory> Children;
    public ArrayList<FormattedIconText> Links;

    public boolean isShowAll = false;  // 本地专用的


    /**
     * Creates Children when it is null, then always appends; calling it twice adds two entries
     * because nothing checks for duplicates. Values are copied from parentItem, not from this
     * object. A null parentItem throws NullPointerException only after Children has been created.
     * CategoryTag, Icon and the child's Children field are left unset.
     */
    public void addParentToChildCategory(ParentCategory parentItem) {
        if (Children == null) {
            Children = new ArrayList<>();
        }
        ChildrenCategory childItem = new ChildrenCategory();
        childItem.Name = "全部产品";
        childItem.ItemIndexId = parentItem.ItemIndexId;
        childItem.SpecialCode = parentItem.SpecialCode;
        childItem.Uri = parentItem.Uri;
        childItem.SpecialCode = parentItem.SpecialCode;
        childItem.isAllChildCategory = true;
        Children.add(childItem);
    }

}
