/*
 * User level data: an Icon string and a Uri string.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

/**
 * @描述： 用户等级 
 */
public class UserLevel  extends BaseObject{
	public String Icon ; 
	public String Uri ; 
 
}
