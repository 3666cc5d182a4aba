/*
 * Holds one item shown in category and listing views, and mixes data fields with view state such
 * as the adapter view type, the chosen flags and index markers. Two fields are transient and so
 * are left out of Java serialization. toString prints every field, including those two, for
 * logging.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.entity.CategoryBase;

import external.base.BaseObject;

import java.io.Serializable;

public class CategoryItemBean extends BaseObject  implements Serializable,CategoryBase{

    public int ItemInfoId;
    public String Name;
    public String ImageUrl;
    public String Code;
    public float SalePrice;
    public String PriceTag;
    public int CommentCount;

    public SortIndexBean SortIndex;
    
    public float ActivityPrice;
    public String ActivityTag;
    public boolean IsEmpty;
    public boolean IsPotter;
    public String Uri;
    public String potterImageUrl;
    public String urlPosition;
    public int viewTypeInAdapter = 0;
    public int TargetId;
	public String Appeal;
    public String CountdownTag;
    public int CountdownTime;
    public String Title;

    public boolean isChose = false;

     /**
      * Starts at -1, but because the field is transient and this class is Serializable, Java
      * deserialization leaves it at 0, not -1.
      */
     public transient int tag = -1;

    public boolean isModifyChose = false;

    public String MaskImageUrl;
    
	// 用来表示显示第几组数据
	public transient int itemIndex;
	
    @Override
	public String toString() {
		return "CategoryItemBean{ItemInfoId=" + ItemInfoId + ", Name='" + Name
				+ "', ImageUrl='" + ImageUrl + "', Code='" + Code + "', SalePrice="
				+ SalePrice + ", PriceTag='" + PriceTag + "', CommentCount="
				+ CommentCount + ", SortIndex=" + SortIndex + ", ActivityPrice="
				+ ActivityPrice + ", ActivityTag='" + ActivityTag
				+ "', IsEmpty=" + IsEmpty + ", Appeal='" + Appeal + "', IsPotter="
				+ IsPotter + ", Uri='" + Uri + "', potterImageUrl='"
				+ potterImageUrl + "', urlPosition='" + urlPosition
				+ "', viewTypeInAdapter=" + viewTypeInAdapter + ", TargetId="
				+ TargetId + ", CountdownTag='" + CountdownTag
				+ "', CountdownTime=" + CountdownTime + ", Title='" + Title
				+ "', isChose=" + isChose
				+ ", tag=" + tag + ", isModifyChose="
				+ isModifyChose + ", MaskImageUrl='" + MaskImageUrl
				+ "', itemIndex=" + itemIndex + "}";
	}
}
