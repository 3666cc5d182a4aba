/*
 * Tab page block: title, subtitle, image and Uri, with Sub holding the SubDataBean images beneath
 * it.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.ArrayList;

/**
 * @描述：排行
 */
public class TabPageBean extends BaseObject {
	public String Title ; 
	public String SubTitle ; 
	public String ImageUrl ; 
	public String Uri ; 
	public ArrayList<SubDataBean> Sub ;
	/**
	 * Unlike the other fields, reached only through its getter and setter.
	 */
	private String Location;
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	
}
