/*
 * Holds one child category's display fields plus isAllChildCategory, which
 * ParentCategory.addParentToChildCategory sets on the entry it appends.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;

public class ChildrenCategory implements Serializable {

    public String Children;
    public String CategoryTag;
    public String Uri;
    public String Name;
    public String Icon;
    public String SpecialCode;
    public int ItemIndexId;

    public boolean isAllChildCategory = false;
}
