/*
 * Loads one page of comments for an item on a background thread and delivers the list, possibly
 * null, to the array callback under code 0.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.ProductComment;

import external.base.BaseBusiness;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class ProductCommentBis extends BaseBusiness {
	@Background
	public void load(int itemInfoId , int page) {
		ArrayList<ProductComment> commentList = handleResponse(lvcApp.getComment(itemInfoId, page));
		if(arrayListCallbackInterface != null){
			arrayListCallbackInterface.arrayCallBack(0, commentList);
		}
	}
}
