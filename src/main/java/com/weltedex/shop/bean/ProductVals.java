/*
 * Holds one value of a ProductProps property as an int id and a name.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class ProductVals extends BaseObject implements Serializable {

	public int vid;
	public String vname;
}
