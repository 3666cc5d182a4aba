/*
 * Holds an item's ItemInfoId and Name as a Serializable bean with no logic.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class ReplaceListItem extends BaseObject implements Serializable {

	public int ItemInfoId;
	public String Name;
}
