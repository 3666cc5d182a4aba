/*
 * Holds one Name and Value pair of strings with no logic.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ProductSpecifications extends BaseObject {

	public String Name;
	public String Value;

	
}
