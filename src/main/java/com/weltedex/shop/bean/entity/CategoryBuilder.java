/*
 * Factory methods that build CategoryBase items: a CategoryItemBean copied into a new Exhibition,
 * or a bare title or Uri wrapped in a CategoryTitle or CategoryImage.
 */
package com.weltedex.shop.bean.entity;

import com.weltedex.shop.bean.data.CategoryItemBean;

public class CategoryBuilder {

	/**
	 * Copies field by field, so any CategoryItemBean field not listed here keeps its default in
	 * the Exhibition, and itemIndexId and position stay 0; a null b throws NullPointerException.
	 */
	public static CategoryBase getExhibition(CategoryItemBean b) {
		Exhibition e = new Exhibition();
		e.ItemInfoId = b.ItemInfoId;
		e.Name = b.Name;
		e.ImageUrl = b.ImageUrl;
		e.Code = b.Code;
		e.SalePrice = b.SalePrice;
		e.PriceTag = b.PriceTag;
		e.CommentCount = b.CommentCount;
		e.SortIndex = b.SortIndex;
		e.ActivityPrice = b.ActivityPrice;
		e.ActivityTag = b.ActivityTag;
		e.IsEmpty = b.IsEmpty;
		e.Appeal = b.Appeal;
		e.IsPotter = b.IsPotter;
		e.Uri = b.Uri;
		e.potterImageUrl = b.potterImageUrl;
		e.urlPosition = b.urlPosition;
		e.viewTypeInAdapter = b.viewTypeInAdapter;
		e.TargetId = b.TargetId;
		e.CountdownTag = b.CountdownTag;
		e.CountdownTime = b.CountdownTime;
		e.Title = b.Title;
		
		e.isChose = b.isChose;
		e.tag = b.tag;
		e.isModifyChose = b.isModifyChose;
		
		e.MaskImageUrl = b.MaskImageUrl;

		return e;
	}

	public static CategoryBase getCategoryTitle(String title) {
		CategoryTitle ct = new CategoryTitle();
		ct.setTitle(title);

		return ct;
	}

	public static CategoryBase getCategoryImage(String Uri) {
		CategoryImage ci = new CategoryImage();
		ci.setUri(Uri);

		return ci;
	}

}
