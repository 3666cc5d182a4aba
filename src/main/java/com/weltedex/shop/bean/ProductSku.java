/*
 * Pairs an infoId with an int sale value as a Serializable bean with no logic.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class ProductSku extends BaseObject implements Serializable {

	public int infoId;
	public int sale;
}
