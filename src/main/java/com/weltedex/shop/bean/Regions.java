/*
 * Describes a region as a Serializable bean that can nest, because Details holds child Regions of
 * the same type and so a tree of any depth fits in one object.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Regions extends BaseObject implements Serializable{

	/**
	 * Fixed so that serialized Regions stay readable after the class changes, as long as the field
	 * changes remain compatible.
	 */
	private static final long serialVersionUID = 3295367729331291928L;

	public int RegionId;
	
	public String Name;
	
	public boolean COD;
	
	public int FreeLimit;
	
	public ArrayList<Regions> Details;
}
