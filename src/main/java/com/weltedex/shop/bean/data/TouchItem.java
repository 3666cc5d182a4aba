/*
 * One banner touch hotspot: begin and end X and Y floats, and the Uri tied to it.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

/**
 * 触摸banner 热点 
 *
 */
public class TouchItem extends BaseObject implements Serializable {
	 
	public float BeginXP ; 
	public float BeginYP ; 
	public float EndXP;
	public float EndYP; 
	public String Uri ; 
 
}
